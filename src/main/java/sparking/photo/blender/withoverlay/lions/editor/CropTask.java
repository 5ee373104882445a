package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Crops off the UI thread and stores the result in static fields chosen by
 * MainActivity.isGalleryPending and AppState.isBlendMode, then moves to the next screen.
 */
class CropTask extends AsyncTask<Void, Void, Void> {
    final CropImageActivity activity;

    CropTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The dialog cannot be cancelled, so input stays blocked until onPostExecute dismisses it.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setIndeterminateDrawable(this.activity.getResources().getDrawable(R.drawable.progress_dialogue));
        this.activity.progressDialog.setInverseBackgroundForced(true);
        this.activity.progressDialog.setMessage("Progress......");
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Blend mode always fills AdjustBlender.sourceBitmap. Otherwise edit mode sets both the
        // working and shared bitmaps, and plain mode sets the shared bitmap.
        if (MainActivity.isGalleryPending) {
            if (AppState.isBlendMode) {
                AdjustBlender.sourceBitmap = this.activity.cropImageView.getCroppedImage();
            } else {
                EditEffectActivity.workingBitmap = this.activity.cropImageView.getCroppedImage();
                AppState.sharedBitmap = this.activity.cropImageView.getCroppedImage();
            }
        } else if (AppState.isBlendMode) {
            AdjustBlender.sourceBitmap = this.activity.cropImageView.getCroppedImage();
        } else {
            AppState.sharedBitmap = this.activity.cropImageView.getCroppedImage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.activity.progressDialog.dismiss();
        // RESULT_OK goes back to the caller that started this crop.
        if (!this.activity.isFromMain) {
            this.activity.setResult(Activity.RESULT_OK, new Intent());
            this.activity.finish();
        } else if (AppState.isBlendMode) {
            this.activity.finish();
            this.activity.startActivity(new Intent(this.activity, AdjustBlender.class));
            this.activity.showAd();
            this.activity.finish();
        } else {
            this.activity.finish();
            Intent intent = new Intent(this.activity, EditEffectActivity.class);
            // Set before the editor starts.
            CropImageActivity.lastCropPath = "crop";
            this.activity.startActivity(intent);
            this.activity.showAd();
            this.activity.finish();
        }
        super.onPostExecute(result);
    }
}
