/*
 * Forwards a click to EditEffectActivity.showImageSourceDialog(); the only state kept is the
 * activity reference.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final EditEffectActivity activity;

    UndoClickListener(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void onClick(View view) {
        activity.showImageSourceDialog();
    }
}
