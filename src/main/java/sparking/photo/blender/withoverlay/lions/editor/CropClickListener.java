package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

/**
 * Crops the picture: the only start of CropTask.
 */
class CropClickListener implements View.OnClickListener {
	final CropImageActivity activity;

	CropClickListener(CropImageActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onClick(View v) {
		new CropTask(activity).execute();
	}

}
