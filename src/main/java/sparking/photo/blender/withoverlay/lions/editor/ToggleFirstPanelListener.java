/*
 * Toggles the right blend panel. Opening it hides the left panel and the strength controls, and
 * closing it shows the strength controls again.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class ToggleFirstPanelListener implements View.OnClickListener {
    final AdjustBlender owner;

    ToggleFirstPanelListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        if (owner.rightBlendLayout.getVisibility() == RelativeLayout.GONE) {
            owner.rightBlendLayout.setVisibility(RelativeLayout.VISIBLE);
            if (owner.leftBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
                owner.leftBlendLayout.setVisibility(RelativeLayout.GONE);
            if (owner.strengthLayout.getVisibility() == RelativeLayout.VISIBLE)
                owner.strengthLayout.setVisibility(RelativeLayout.GONE);
        } else {
            // Closing always makes the strength layout visible, whether or not it was visible
            // before the panel opened.
            owner.rightBlendLayout.setVisibility(RelativeLayout.GONE);
            owner.strengthLayout.setVisibility(RelativeLayout.VISIBLE);
        }

    }

}
