/*
 * Closes one AlertDialog, fixed at construction, when any of its buttons is clicked.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final Sparking_Back_Activity owner;
    private final AlertDialog alert;

    AlertDismissListener(Sparking_Back_Activity a, AlertDialog d) {
        owner = a;
        alert = d;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismisses the stored dialog rather than the interface passed in, and ignores which
        // button was pressed, so every button closes it.
        alert.dismiss();
    }

}
