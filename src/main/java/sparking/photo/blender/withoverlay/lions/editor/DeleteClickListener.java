/*
 * Asks before deleting: a click on the bound view opens a Yes/No dialog over the share activity,
 * and both button listeners are built around this object.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShareImageActivity activity;

    DeleteClickListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built and shown at once and no reference is kept; each button listener
        // reaches the activity through this object's activity field.
        new AlertDialog.Builder(this.activity, R.style.CustomDialogTheme).setTitle("Delete Image").setMessage("Are you sure you want to delete this Image?").setPositiveButton("Yes", new DeleteConfirmListener(this)).setNegativeButton("No", new DismissDialogListener(this)).show();
    }
}
