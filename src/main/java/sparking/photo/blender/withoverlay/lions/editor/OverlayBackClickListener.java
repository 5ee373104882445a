/*
 * Click handler on the overlay camera screen that sends every click to
 * PhotoOverLay_Camera.onBackPressed, like the Back key.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class OverlayBackClickListener implements View.OnClickListener {
	final PhotoOverLay_Camera activity;

	OverlayBackClickListener(PhotoOverLay_Camera cActivity)
	{
		activity=cActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}


}
