/*
 * Applies GradientOneListener's style first, then gives the alpha bar a listener that shifts
 * right. Finally it closes the right panel if that panel is visible.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The right panel's second style: GradientOneListener's style, with the overlay shifted right as
 * GradientThreeListener shifts it.
 */
class Right2ClickListener implements View.OnClickListener {
    final AdjustBlender owner;

    Right2ClickListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        new GradientOneListener(owner).onClick(v);
        GradientThreeSeekListener rightShift = new GradientThreeSeekListener(new GradientThreeListener(owner));
        // Calling onProgressChanged by hand applies the shift at the bar's current progress
        // straight away; setting the listener alone would act only on the next change.
        rightShift.onProgressChanged(owner.alphaBar, owner.alphaBar.getProgress(), false);
        owner.alphaBar.setOnSeekBarChangeListener(rightShift);

        if (owner.rightBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
            owner.rightBlendLayout.setVisibility(RelativeLayout.GONE);
    }

}
