/*
 * Closes the app-confirmation dialog when No is pressed, whatever the button argument is; it keeps
 * the StickerItemClickListener that created it.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;

class ItemDialogCancelListener implements DialogInterface.OnClickListener {
    final StickerItemClickListener owner;

    ItemDialogCancelListener(StickerItemClickListener s) {
        owner = s;
    }

    @Override
    public void onClick(DialogInterface appsDialog, int arg1) {
        appsDialog.dismiss();
    }

}
