/*
 * Sends a click to shareToPackage with WhatsApp's package name, so the share goes straight to that
 * app.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class WhatsAppShareListener implements View.OnClickListener {
    final DisplayFinalImageActivity activity;

    WhatsAppShareListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onClick(View view) {
        this.activity.shareToPackage("com.whatsapp");
    }
}
