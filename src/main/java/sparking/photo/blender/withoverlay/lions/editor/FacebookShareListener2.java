/*
 * Button handler that asks ShareImageActivity to share the image with the app whose package name
 * is passed to shareImage.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class FacebookShareListener2 implements View.OnClickListener {
    final ShareImageActivity owner;

    FacebookShareListener2(ShareImageActivity a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        owner.shareImage("com.facebook.katana");
    }

}
