/*
 * Closes the store-confirmation dialog when No is pressed, for any button value; it keeps the
 * StoreButtonListener that built it.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;

class StoreDialogCancelListener implements DialogInterface.OnClickListener {
    final StoreButtonListener owner;

    StoreDialogCancelListener(StoreButtonListener q) {
        owner = q;
    }

    @Override
    public void onClick(DialogInterface storeDialog, int arg1) {
        storeDialog.dismiss();
    }

}
