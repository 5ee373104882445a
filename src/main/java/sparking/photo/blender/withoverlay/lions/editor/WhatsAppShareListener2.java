/*
 * Button handler that passes a target app's package name to ShareImageActivity.shareImage to share
 * the image.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class WhatsAppShareListener2 implements View.OnClickListener {
    final ShareImageActivity owner;

    WhatsAppShareListener2(ShareImageActivity a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        owner.shareImage("com.whatsapp");
    }

}
