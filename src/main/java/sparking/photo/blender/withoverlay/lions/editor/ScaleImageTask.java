/*
 * Shows a progress dialog, then on the UI thread fits EditEffectActivity's static sourceBitmap to
 * the screen and lays out a square preview area. The background step returns processBitmap's
 * result, which showResult does not read, because it works directly on the static sourceBitmap.
 * Scaling happens only when CropImageActivity.lastCropPath is "crop". Afterwards, in every case,
 * imageFrame, previewImage and overlayLayout are sized to a screenWidth square, the preview is
 * shown, a working bitmap is chosen and applyScaledBitmap is called.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.IOException;

public class ScaleImageTask extends AsyncTask<Bitmap, String, Bitmap> {
	final EditEffectActivity activity;

	int index = 0;

	public ScaleImageTask(EditEffectActivity cActivity) {
		activity=cActivity;
	}

	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		return processBitmap(params);
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Dialog id 0 is dismissed again in showResult.
		activity.showDialog(0);

	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showResult(result);
	}

	protected Bitmap processBitmap(Bitmap... arg0) {
		return null;
	}

	protected void updateProgress(String... progress) {
		// progress[0] must be a decimal integer string, or parseInt throws NumberFormatException.
		activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	protected void showResult(Bitmap result) {
		// Dialog 0 and the activity's progressDialog are both closed before any early return, so
		// neither stays on screen.
		activity.dismissDialog(0);
		activity.progressDialog.dismiss();
		// Without a source bitmap, as after a process restart, there is nothing to edit.
		if (EditEffectActivity.sourceBitmap == null) {
			activity.finish();
			return;
		}

		// A cropped image is scaled down so that it fits the screen
		if (CropImageActivity.lastCropPath.equalsIgnoreCase("crop")) {
			Log.d("tag", "height" + EditEffectActivity.sourceBitmap.getHeight());
			Log.d("tag", "width" + EditEffectActivity.sourceBitmap.getWidth());
			Log.d("tag", "screen height" + activity.screenHeight);
			Log.d("tag", "screen width" + activity.screenWidth);
			// Both sides exceed the screen: a landscape image fits the width, a portrait one is
			// divided by the larger of the two ratios, and a square one becomes screenWidth on
			// both sides.
			if (EditEffectActivity.sourceBitmap.getHeight() > activity.screenHeight
					&& EditEffectActivity.sourceBitmap.getWidth() > activity.screenWidth) {
				if (EditEffectActivity.sourceBitmap.getWidth() > EditEffectActivity.sourceBitmap.getHeight()) {
					// E.g. a 4000x2500 image on a 1080x1920 screen: 4000/1080 ≈ 3.704, height
					// (int)(2500/3.704) = 675, so the result is 1080x675.
					float scaleValue = (float) EditEffectActivity.sourceBitmap.getWidth() / (float) activity.screenWidth;
					int actualHeight = (int) (EditEffectActivity.sourceBitmap.getHeight() / scaleValue);
					EditEffectActivity.sourceBitmap = EditEffectActivity.scaleBitmapTo(EditEffectActivity.sourceBitmap, activity.screenWidth,
							actualHeight);

					Log.d("tag", "width ratio");

				} else if (EditEffectActivity.sourceBitmap.getWidth() < EditEffectActivity.sourceBitmap.getHeight()) {
					// The larger of the two ratios, so that the height fits as well.
					float scaleValue = Math.max((float) EditEffectActivity.sourceBitmap.getWidth() / (float) activity.screenWidth,
							(float) EditEffectActivity.sourceBitmap.getHeight() / (float) activity.screenHeight);
					// E.g. 3000x4000 on 1080x1920: the ratios are 2.778 and 2.083, the max is
					// 2.778, and the result is 1080x1440; the int casts truncate.
					int actualHeight = (int) (EditEffectActivity.sourceBitmap.getHeight() / scaleValue);
					EditEffectActivity.sourceBitmap = EditEffectActivity.scaleBitmapTo(EditEffectActivity.sourceBitmap,
							(int) (EditEffectActivity.sourceBitmap.getWidth() / scaleValue), actualHeight);
					Log.d("tag", "width ratio");
					Log.d("tag", "height ratio ");

				} else {
					// A square image becomes screenWidth by screenWidth, whatever screenHeight is.
					EditEffectActivity.sourceBitmap = EditEffectActivity.scaleBitmapTo(EditEffectActivity.sourceBitmap, activity.screenWidth, activity.screenWidth);
					Log.d("tag", "both ratio ");

				}
				Log.d("tag", "height & width ");

			} else if (EditEffectActivity.sourceBitmap.getHeight() > activity.screenHeight) {
				// Only the height exceeds the screen: the image is fitted to screenHeight, e.g.
				// 1000x2400 on 1080x1920 gives a ratio of 1.25 and 800x1920.
				float scaleValue = (float) EditEffectActivity.sourceBitmap.getHeight() / (float) activity.screenHeight;

				int actualWidth = (int) (EditEffectActivity.sourceBitmap.getWidth() / scaleValue);

				EditEffectActivity.sourceBitmap = EditEffectActivity.scaleBitmapTo(EditEffectActivity.sourceBitmap, actualWidth, activity.screenHeight);
				Log.d("tag", "screen Height");
			} else if (EditEffectActivity.sourceBitmap.getWidth() > activity.screenWidth) {

				// Only the width exceeds the screen: e.g. 2160x1000 on a 1080-wide screen gives a
				// ratio of 2 and 1080x500. If neither side exceeds the screen, no branch runs and
				// the bitmap keeps its size.
				float scaleValue = (float) EditEffectActivity.sourceBitmap.getWidth() / (float) activity.screenWidth;
				int actualWidth = activity.screenWidth;
				int actualHeight = (int) (EditEffectActivity.sourceBitmap.getHeight() / scaleValue);
				EditEffectActivity.sourceBitmap = EditEffectActivity.scaleBitmapTo(EditEffectActivity.sourceBitmap, actualWidth,
						actualHeight);

				Log.d("tag", "screen width");
			}
			// The frame, preview and overlay all get the same screenWidth square, with the frame
			// centred horizontally; the else branch sets the same layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenWidth);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			activity.imageFrame.setLayoutParams(params);
			activity.previewImage.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, activity.screenWidth));
			activity.overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, activity.screenWidth));

		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenWidth);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			activity.imageFrame.setLayoutParams(params);
			activity.previewImage.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, activity.screenWidth));
			activity.overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(activity.screenWidth, activity.screenWidth));

		}
		// The preview gets a bitmap stretched to the square with filtering off; sourceBitmap
		// itself is not replaced here and keeps the aspect ratio computed above.
		activity.previewImage.setImageBitmap(Bitmap.createScaledBitmap(EditEffectActivity.sourceBitmap, activity.screenWidth, activity.screenWidth, false));
		// With no selected image, workingBitmap is cleared so that the first asset from the "Back"
		// folder replaces it below.
		if (AppState.selectedImage == null)
			EditEffectActivity.workingBitmap = null;
		Bitmap bk = null;
		// assetBackNames needs at least one entry, or get(0) throws; if loading throws
		// IOException, bk stays null and workingBitmap can stay null.
		try {
			bk = activity.loadAssetBitmap("Back", (String) activity.assetBackNames.get(0));

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (EditEffectActivity.workingBitmap == null) {
			EditEffectActivity.workingBitmap = bk;
		}

		activity.applyScaledBitmap();

	}

}
