package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

import java.io.IOException;

/**
 * The view tag is the asset index set when the thumbnail was added.
 */
class EffectClickListener implements View.OnClickListener {
    final EditEffectActivity activity;

    EffectClickListener(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        try {
            // 8 is GONE and 0 is VISIBLE, so the overlay appears on the first pick.
            if (activity.overlayLayout.getVisibility() == 8) {
                activity.overlayLayout.setVisibility(0);
            }
            EditEffectActivity.workingBitmap = activity.loadAssetBitmap("Back", (String) activity.assetBackNames.get(intValue));
            activity.applyScaledBitmap();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
}
