/*
 * Click handler on the creations screen that routes every click to
 * MyCreationActivity.onBackPressed, acting like the Back key.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class CreationBackClickListener implements View.OnClickListener {
	final MyCreationActivity activity;

	CreationBackClickListener(MyCreationActivity cActivity)
	{
		activity=cActivity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
