package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Starts the gallery picker for request code 4, which the picker screens handle.
 */
class PhotoBlendGalleryClick implements View.OnClickListener {
	final Activity activity;

	PhotoBlendGalleryClick(Activity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 4);
	}

}
