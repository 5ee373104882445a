package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

/**
 * Hides the placeholder over the crop view once the crop screen has settled.
 */
class DelayedStartTask implements Runnable {
	final CropImageActivity activity;

	DelayedStartTask(CropImageActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void run() {
		activity.dummyView.setVisibility(View.GONE);
	}

}
