/*
 * Click handler that forwards every click to the blend camera screen's onBackPressed, so the
 * button behaves like the system Back key.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class BlendBackClickListener implements View.OnClickListener {
	final PhotoBlend_Camera activity;

	BlendBackClickListener(PhotoBlend_Camera cActivity)
	{
		activity=cActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
