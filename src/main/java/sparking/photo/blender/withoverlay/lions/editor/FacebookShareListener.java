/*
 * Sends a click to shareToPackage with the Facebook app's package name, so the share goes straight
 * to that app.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {
    final DisplayFinalImageActivity activity;

    FacebookShareListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onClick(View view) {
        this.activity.shareToPackage("com.facebook.katana");
    }
}
