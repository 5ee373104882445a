/*
 * Closes whichever dialog fires the click, for any button; it keeps the DeleteClickListener that
 * built it.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DismissDialogListener(DeleteClickListener c) {
        owner = c;
    }

    @Override
    public void onClick(DialogInterface deleteDialog, int which) {
        deleteDialog.dismiss();
    }

}
