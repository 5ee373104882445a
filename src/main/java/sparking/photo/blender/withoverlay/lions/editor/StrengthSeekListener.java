/*
 * Sets the overlay ImageView's alpha directly from the opacity bar's progress, for user drags and
 * programmatic changes alike; touch start and stop do nothing.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.SeekBar;

/**
 * The opacity bar: the overlay's alpha follows its progress.
 */
class StrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
	final AdjustBlender owner;

	StrengthSeekListener(AdjustBlender a) {
		owner = a;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.blendedImage.setAlpha(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
