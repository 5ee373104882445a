/*
 * Sends a click on its view to DisplayFinalImageActivity.shareImage(), using the activity it was
 * built with.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final DisplayFinalImageActivity activity;

    ActionClickListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onClick(View view) {
        this.activity.shareImage();
    }
}
