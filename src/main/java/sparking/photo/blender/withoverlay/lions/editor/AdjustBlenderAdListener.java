package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.AdListener;

class AdjustBlenderAdListener extends AdListener {
	final AdjustBlender blender;

	AdjustBlenderAdListener(AdjustBlender cBlender) {
		blender=cBlender;
	}

	@Override
	public void onAdFailedToLoad(int error) {
	}

	@Override
	public void onAdLoaded() {
	}

	/**
	 * onAdClosed() is the only callback that acts; it reloads the blender's ad.
	 */
	@Override
	public void onAdClosed() {
		blender.reloadAd();
	}

}
