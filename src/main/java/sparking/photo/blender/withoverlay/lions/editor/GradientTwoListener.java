/*
 * Applies the second gradient blend preset. It sets blend mode 1, marks the state saved, shows the
 * strength controls at defaultAlpha and swaps the drawables between the two images over gradient
 * backgrounds. It then offsets the overlay left by the alpha bar's progress and hands later slider
 * changes to GradientTwoSeekListener. Finally it hides the left blend panel.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class GradientTwoListener implements View.OnClickListener {
    final AdjustBlender owner;

    GradientTwoListener(AdjustBlender g) {
        owner = g;
    }

    @Override
    public void onClick(View arg0) {
        // viewCount rises on every click, so repeated taps on this preset are each counted.
        owner.viewCount++;
        owner.blendMode = 1;
        if (owner.strengthLayout.getVisibility() == RelativeLayout.GONE) {
            owner.strengthLayout.setVisibility(RelativeLayout.VISIBLE);
        }

        owner.saved = true;
        owner.blendedImage.setAlpha(owner.defaultAlpha);
        owner.strengthBar.setProgress(owner.defaultAlpha);
        owner.mainImage.setBackgroundDrawable(owner.getResources()
                .getDrawable(R.drawable.gradient2));
        owner.mainImage.setImageDrawable(owner.blendDrawable);
        owner.blendedImage.setImageDrawable(owner.mainDrawable);
        owner.blendedImage.setBackgroundDrawable(owner.getResources()
                .getDrawable(R.drawable.gradient1));
        RelativeLayout.LayoutParams blendedParams = new RelativeLayout.LayoutParams(
                owner.scaledBitmap.getWidth(), owner.scaledBitmap.getHeight());
        blendedParams.setMargins(-owner.alphaBar.getProgress(), 0,
                owner.alphaBar.getProgress(), 0);
        blendedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        blendedParams.height = owner.scaledBitmap.getHeight();
        blendedParams.width = owner.scaledBitmap.getWidth();
        owner.blendedImage.setLayoutParams(blendedParams);
        owner.alphaBar.setProgress(owner.alphaBar.getProgress());
        owner.settingsButton.setClickable(true);
        // A fresh seek listener replaces whichever preset's listener was set before, so the slider
        // direction follows the last preset picked.
        owner.alphaBar.setOnSeekBarChangeListener(new GradientTwoSeekListener(
                this));

        if (owner.leftBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
            owner.leftBlendLayout.setVisibility(RelativeLayout.GONE);

    }

}
