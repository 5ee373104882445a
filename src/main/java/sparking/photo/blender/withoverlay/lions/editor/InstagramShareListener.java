package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

/**
 * Calls shareToPackage with this package name. The view argument goes unused.
 */
class InstagramShareListener implements View.OnClickListener {
    final DisplayFinalImageActivity activity;

    InstagramShareListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onClick(View view) {
        this.activity.shareToPackage("com.instagram.android");
    }
}
