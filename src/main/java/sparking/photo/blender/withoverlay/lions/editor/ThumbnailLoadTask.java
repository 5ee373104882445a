/*
 * Fills the activity's thumbnail strip. The constructor shows a loading dialog that cannot be
 * cancelled, and onPreExecute empties mainLayout and bitmapList. The background step resets
 * loadCount and posts one ThumbnailAddRunnable per asset name.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final EditEffectActivity activity;

    public ThumbnailLoadTask(EditEffectActivity editEffectActivity) {
        // Building the task already shows a dialog, so it has to be created on the UI thread.
        activity = editEffectActivity;
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage("Loading...");
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }

    @Override
    protected void onPreExecute() {
        activity.mainLayout.removeAllViewsInLayout();
        activity.mainLayout.refreshDrawableState();
        activity.bitmapList.clear();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        activity.loadCount = 0;
        // Each posted runnable adds the next thumbnail on the UI thread
        for (int i = 0; i < activity.assetBackNames.size(); i += 1) {
            activity.runOnUiThread(new ThumbnailAddRunnable(this));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Posting does not wait, so the dialog may close before every thumbnail runnable has run.
        activity.loadingDialog.dismiss();
    }
}
