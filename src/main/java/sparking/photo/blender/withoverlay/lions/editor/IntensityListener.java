/*
 * Handles changes to the intensity seek bar. It stores a brightness level in effectValue and maps
 * progress to a factor. When no overlay bitmap is set, it repaints the top image from
 * lastBlendedBitmap using that factor minus 1 and the brightness bar offset by 50.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.SeekBar;

class IntensityListener implements SeekBar.OnSeekBarChangeListener {
    final EditEffectActivity activity;

    IntensityListener(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.effectValue = activity.toBrightnessLevel(progress);
        float f = (float) progress;
        // Progress 0 to 49 falls from 1 toward 0. Progress 50 to 99 gives 1+9p/100, so 50 jumps to
        // 5.5 and 99 gives 9.91. Progress 100 passes through unchanged as 100.
        if (f < 50.0f) {
            f = 1.0f - (f / 50.0f);
        } else if (f < 100.0f) {
            f = 1.0f + ((f / 100.0f) * 9.0f);
        }
        if (EditEffectActivity.overlayBitmap == null) {
            activity.topImageView.setImageBitmap(EditEffectActivity.applyColorMatrix(EditEffectActivity.lastBlendedBitmap, f - 1.0f, ((float) activity.brightnessSeekBar.getProgress()) - 50.0f));
            // Resets the base to workingBitmap, so the next change starts from it.
            EditEffectActivity.lastBlendedBitmap = EditEffectActivity.workingBitmap;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
