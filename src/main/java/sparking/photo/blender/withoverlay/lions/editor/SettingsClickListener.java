/*
 * Toggles the seek-bar panel on the adjust screen: a GONE panel becomes VISIBLE, and a panel in
 * any other state becomes GONE.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class SettingsClickListener implements View.OnClickListener {
    final AdjustBlender owner;

    SettingsClickListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        // Opening the seek-bar panel hides both blend panels, so only one panel shows.
        if (owner.strengthLayout.getVisibility() == RelativeLayout.GONE) {
            owner.strengthLayout.setVisibility(RelativeLayout.VISIBLE);
            owner.leftBlendLayout.setVisibility(RelativeLayout.GONE);
            owner.rightBlendLayout.setVisibility(RelativeLayout.GONE);
        } else {
            // An INVISIBLE panel also lands here, so it becomes GONE rather than VISIBLE.
            owner.strengthLayout.setVisibility(RelativeLayout.GONE);
        }
    }

}
