package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class OverlayCaptureClickListener implements View.OnClickListener {

	final PhotoOverLay_Camera activity;

	OverlayCaptureClickListener(PhotoOverLay_Camera cActivity)
	{
		activity=cActivity;
	}
	@Override
	public void onClick(View v) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// EXTRA_OUTPUT makes the camera write the full image to photoUri. Request code 1 must
		// match the activity's result handling.
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
		activity.startActivityForResult(intent, 1);

	}

}
