/*
 * Keeps the overlay of the first gradient preset in step with the alpha slider by rebuilding its
 * layout params, sized to the scaled bitmap, on every progress change.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

class GradientOneSeekListener implements SeekBar.OnSeekBarChangeListener {
    final GradientOneListener owner;

    GradientOneSeekListener(GradientOneListener p) {
        owner = p;
    }

    @Override
    public void onProgressChanged(SeekBar strengthBar, int progress,
            boolean fromUser) {
        RelativeLayout.LayoutParams blendedParams = new RelativeLayout.LayoutParams(
                owner.owner.scaledBitmap.getWidth(), owner.owner.scaledBitmap.getHeight());
        // Margins of -progress and +progress slide the overlay left: progress 0 centres it, and
        // progress 50 moves it 50 pixels left.
        blendedParams.setMargins(-progress, 0, progress, 0);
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
