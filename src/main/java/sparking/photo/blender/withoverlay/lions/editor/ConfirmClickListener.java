/*
 * Confirms the blend screen: it clears the static preview bitmap, returns RESULT_OK with an empty
 * Intent to the caller, then finishes AdjustBlender.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AdjustBlender owner;

    ConfirmClickListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        AdjustBlender.previewBitmap = null;
        owner.setResult(Activity.RESULT_OK, new Intent());
        owner.finish();
    }

}
