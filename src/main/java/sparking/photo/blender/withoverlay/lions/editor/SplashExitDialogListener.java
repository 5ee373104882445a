/*
 * Handles the splash screen's two-button dialog. The negative button requests garbage collection
 * and closes the activity, and the positive button runs checkPermissions again. Other buttons are
 * ignored.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity owner;

    SplashExitDialogListener(SplashActivity a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int pickedButton) {
        switch (pickedButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                /*
                 * Quit
                 */
                System.gc();
                owner.finish();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                /*
                 * Retry Permissions
                 */
                owner.checkPermissions();
                break;
        }
    }

}
