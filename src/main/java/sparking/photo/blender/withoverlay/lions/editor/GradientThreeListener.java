/*
 * Applies the third gradient blend preset to AdjustBlender. It sets blend mode 1, shows the
 * strength controls, resets alpha to defaultAlpha and swaps the two drawables onto gradient
 * backgrounds. It then shifts the overlay right by the alpha bar's progress and installs
 * GradientThreeSeekListener so later slider moves keep that direction. Finally it hides the right
 * blend panel.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class GradientThreeListener implements View.OnClickListener {
    final AdjustBlender owner;

    GradientThreeListener(AdjustBlender s) {
        owner = s;
    }

    @Override
    public void onClick(View v) {
        owner.viewCount++;
        owner.blendMode = 1;
        if (owner.strengthLayout.getVisibility() == RelativeLayout.GONE) {
            owner.strengthLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        owner.saved = true;
        owner.blendedImage.setAlpha(owner.defaultAlpha);
        owner.strengthBar.setProgress(owner.defaultAlpha);
        owner.mainImage.setBackgroundDrawable(owner.getResources()
                .getDrawable(R.drawable.gradient4));
        owner.mainImage.setImageDrawable(owner.blendDrawable);
        owner.blendedImage.setImageDrawable(owner.mainDrawable);
        owner.blendedImage.setBackgroundDrawable(owner.getResources()
                .getDrawable(R.drawable.gradient3));
        RelativeLayout.LayoutParams blendedParams = new RelativeLayout.LayoutParams(
                owner.scaledBitmap.getWidth(), owner.scaledBitmap.getHeight());
        // A positive left and negative right margin move the overlay right: at progress 20 it sits
        // 20 pixels right of its centred place.
        blendedParams.setMargins(owner.alphaBar.getProgress(), 0,
                -owner.alphaBar.getProgress(), 0);
        blendedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        blendedParams.height = owner.scaledBitmap.getHeight();
        blendedParams.width = owner.scaledBitmap.getWidth();
        owner.blendedImage.setLayoutParams(blendedParams);
        // Sets the slider to its own value, so the slider stays put; the offset was already
        // applied from the same progress above.
        owner.alphaBar.setProgress(owner.alphaBar.getProgress());
        owner.settingsButton.setClickable(true);
        owner.alphaBar.setOnSeekBarChangeListener(new GradientThreeSeekListener(
                this));

        if (owner.rightBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
            owner.rightBlendLayout.setVisibility(RelativeLayout.GONE);

    }

}
