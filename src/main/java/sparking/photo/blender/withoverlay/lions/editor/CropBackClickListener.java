/*
 * Makes a click, such as on the crop screen's back button, act like the system Back key by calling
 * the activity's onBackPressed.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
	final CropImageActivity activity;

	CropBackClickListener(CropImageActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
