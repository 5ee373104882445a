/*
 * Forwards a click to EditEffectActivity.clearPendingBitmap(); the only state kept is the activity
 * reference.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final EditEffectActivity activity;

    ResetClickListener(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void onClick(View view) {
        activity.clearPendingBitmap();
    }
}
