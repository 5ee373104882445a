/*
 * Moves the overlay of the third gradient preset as the alpha slider changes, rebuilding its
 * layout params each time at the scaled bitmap's full width and height.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

class GradientThreeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final GradientThreeListener owner;

    GradientThreeSeekListener(GradientThreeListener g) {
        owner = g;
    }

    @Override
    public void onProgressChanged(SeekBar blendSeekBar, int progress,
            boolean fromUser) {
        RelativeLayout.LayoutParams blendedParams = new RelativeLayout.LayoutParams(
                owner.owner.scaledBitmap.getWidth(), owner.owner.scaledBitmap.getHeight());
        // This is the mirror of the other presets: progress 40 gives left margin 40 and right
        // margin -40, so the overlay shifts 40 pixels right.
        blendedParams.setMargins(progress, 0, -progress, 0);
        blendedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        blendedParams.height = owner.owner.scaledBitmap.getHeight();
        blendedParams.width = owner.owner.scaledBitmap.getWidth();
        owner.owner.blendedImage.setLayoutParams(blendedParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {

    }

}
