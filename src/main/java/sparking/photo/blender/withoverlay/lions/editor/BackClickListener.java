/*
 * Turns a click into the activity's onBackPressed(), so the view acts like the system back key for
 * that screen.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DisplayFinalImageActivity activity;

    BackClickListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
