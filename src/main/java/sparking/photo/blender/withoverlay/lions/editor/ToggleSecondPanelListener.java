/*
 * Toggles the left blend panel. Opening it hides the right panel and the strength controls, and
 * closing it shows the strength controls again.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class ToggleSecondPanelListener implements View.OnClickListener {
    final AdjustBlender owner;

    ToggleSecondPanelListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        if (owner.leftBlendLayout.getVisibility() == RelativeLayout.GONE) {
            owner.leftBlendLayout.setVisibility(RelativeLayout.VISIBLE);
            if (owner.rightBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
                owner.rightBlendLayout.setVisibility(RelativeLayout.GONE);
            if (owner.strengthLayout.getVisibility() == RelativeLayout.VISIBLE)
                owner.strengthLayout.setVisibility(RelativeLayout.GONE);
        } else {
            // Closing always brings back the strength layout, even if it was already hidden before
            // the panel opened.
            owner.leftBlendLayout.setVisibility(RelativeLayout.GONE);
            owner.strengthLayout.setVisibility(RelativeLayout.VISIBLE);
        }

    }

}
