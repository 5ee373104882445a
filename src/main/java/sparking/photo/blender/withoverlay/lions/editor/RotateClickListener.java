package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

/**
 * Turns the picture in the crop view by 90 degrees.
 */
class RotateClickListener implements View.OnClickListener {
	final CropImageActivity activity;

	RotateClickListener(CropImageActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onClick(View v) {
		activity.cropImageView.rotateImage(90);
	}

}
