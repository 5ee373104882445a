/*
 * Loads the asset whose index is held in the clicked view's Integer tag into
 * EditEffectActivity.workingBitmap, then calls applyScaledBitmap. The overlay layout is made
 * visible first if it is gone. A failed asset read is printed and ignored, and the working bitmap
 * stays unchanged.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

import java.io.IOException;

class EffectClickListener implements View.OnClickListener {
    final EditEffectActivity activity;

    EffectClickListener(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        try {
            // The overlay appears on the first pick.
            if (activity.overlayLayout.getVisibility() == View.GONE) {
                activity.overlayLayout.setVisibility(View.VISIBLE);
            }
            EditEffectActivity.workingBitmap = activity.loadAssetBitmap("Back", (String) activity.assetBackNames.get(intValue));
            activity.applyScaledBitmap();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
}
