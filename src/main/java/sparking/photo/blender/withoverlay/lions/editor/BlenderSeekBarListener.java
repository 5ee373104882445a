package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Reads activity.scaledBitmap and activity.blendedImage on every change, so both must be set
 * before the bar can first be moved.
 */
class BlenderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AdjustBlender activity;

    BlenderSeekBarListener(AdjustBlender adjustBlender) {
        this.activity = adjustBlender;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shift the blended image horizontally by the progress value
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.activity.scaledBitmap.getWidth(), this.activity.scaledBitmap.getHeight());
        // The view's width is fixed, and no horizontal rule is set, so the left margin decides
        // where it sits. For example, progress 40 gives left -40 and right 40, which puts the
        // image 40 px to the left of where it sits at progress 0.
        params.setMargins(-progress, 0, progress, 0);
        // These new params replace the view's old ones, so any rules from the layout file are
        // dropped and only this one remains.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.height = this.activity.scaledBitmap.getHeight();
        params.width = this.activity.scaledBitmap.getWidth();
        this.activity.blendedImage.setLayoutParams(params);
    }

    /**
     * Required by the interface. The offset is applied on every progress change, so nothing needs
     * to happen when touch starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
