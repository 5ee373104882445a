/*
 * Applies a gradient blend preset to AdjustBlender. It sets blend mode 1, shows the strength
 * controls and resets the overlay alpha to defaultAlpha. It puts gradient backgrounds behind both
 * images and shifts the overlay left by the alpha bar's progress. It then installs
 * GradientOneSeekListener so later slider moves keep shifting the overlay the same way, and hides
 * the left blend panel.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;
import android.widget.RelativeLayout;

class GradientOneListener implements View.OnClickListener {
    final AdjustBlender owner;

    GradientOneListener(AdjustBlender a) {
        owner = a;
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
                .getDrawable(R.drawable.gradient6));
        // The main image now shows the blend drawable and the overlay shows the main drawable, the
        // reverse of what their names suggest.
        owner.mainImage.setImageDrawable(owner.blendDrawable);
        owner.blendedImage.setImageDrawable(owner.mainDrawable);
        owner.blendedImage.setBackgroundDrawable(owner.getResources()
                .getDrawable(R.drawable.gradient5));
        RelativeLayout.LayoutParams blendedParams = new RelativeLayout.LayoutParams(
                owner.scaledBitmap.getWidth(), owner.scaledBitmap.getHeight());
        // A negative left and positive right margin move the overlay left: at progress 30 it sits
        // 30 pixels left of centre.
        blendedParams.setMargins(-owner.alphaBar.getProgress(), 0,
                owner.alphaBar.getProgress(), 0);
        blendedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        blendedParams.height = owner.scaledBitmap.getHeight();
        blendedParams.width = owner.scaledBitmap.getWidth();
        owner.blendedImage.setLayoutParams(blendedParams);
        owner.alphaBar.setProgress(owner.alphaBar.getProgress());
        owner.settingsButton.setClickable(true);
        owner.alphaBar.setOnSeekBarChangeListener(new GradientOneSeekListener(
                this));

        if (owner.leftBlendLayout.getVisibility() == RelativeLayout.VISIBLE)
            owner.leftBlendLayout.setVisibility(RelativeLayout.GONE);
    }

}
