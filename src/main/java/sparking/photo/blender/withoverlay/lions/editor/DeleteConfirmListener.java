/*
 * Handles the Yes answer of the delete dialog. It reads a path from the share activity's launch
 * intent and deletes that file; on success it starts MyCreationActivity with clearing flags, and
 * on every path it finishes the share activity.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "imageID" extra is used directly as a file path, not as a numeric id.
        String imageId = this.deleteListener.activity.getIntent().getExtras().getString("imageID");
        File file = new File(imageId);
        if (file.exists()) {
            if (file.delete()) {
                Log.e("-->", "file Deleted :" + imageId);
                this.deleteListener.activity.finish();
                Intent intent = new Intent(this.deleteListener.activity.getApplicationContext(), MyCreationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.deleteListener.activity.startActivity(intent);
            } else {
                Log.e("-->", "file not Deleted :" + imageId);
            }
        }
        // Reached whether the file was missing, failed to delete or was deleted, so the share
        // screen closes in every case; after a successful delete this repeats the earlier finish()
        // call.
        this.deleteListener.activity.finish();
        dialog.dismiss();
    }
}
