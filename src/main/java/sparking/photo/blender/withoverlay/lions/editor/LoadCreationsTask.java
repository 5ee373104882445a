/*
 * Lists saved JPEG files from the app's folder on external storage in the background and shows
 * them in the creations grid. onPreExecute opens a Loading dialog on the UI thread that cannot be
 * cancelled. doInBackground fills activity.creations through loadImagePaths, and onPostExecute
 * dismisses the dialog and binds a ThumbnailAdapter to gridView. Paths are appended to the
 * activity's list, which is not cleared first.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.Collections;

class LoadCreationsTask extends AsyncTask<Void, Void, Boolean> {
	ThumbnailAdapter adapter;
	final MyCreationActivity activity;
	Cursor cursor=null;


	LoadCreationsTask(MyCreationActivity cActivity) {
		activity=cActivity;
	}

	protected Boolean loadImagePaths(Void... arg0) {

		// The folder is named by the app_name string and sits directly under the external storage
		// root; if it does not exist, the list is left unchanged and true is still returned.
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + activity.getResources().getString(R.string.app_name));
		if (dir.exists()) {
			String[] children = dir.list();
			// list() gives null when the folder can't be read.
			for (int i = 0; children != null && i < children.length; i++) {
				String imageName = children[i];
				File file = new File(dir.getPath() + "/" + imageName);
				// The suffix check is case-sensitive: "a.jpg" is kept, but "a.JPG" and "a.jpeg"
				// are not.
				if (file.getName().endsWith("jpg")) {
					activity.creations.add(file.getPath());
					// Sorting again after each add keeps the list in descending string order, e.g.
					// ".../b.jpg" before ".../a.jpg".
					Collections.sort(activity.creations, Collections.reverseOrder());
				}
			}

		}
		return true;

	}

	protected void showImages(Boolean result) {
		activity.progressDialog.dismiss();
		adapter = new ThumbnailAdapter(activity, activity.creations, activity.imageLoader);
		activity.gridView.setAdapter(adapter);
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {

		return loadImagePaths(arg0);
	}

	@Override
	protected void onPostExecute(Boolean result) {

		showImages(result);
	}

	@Override
	protected void onPreExecute() {

		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
