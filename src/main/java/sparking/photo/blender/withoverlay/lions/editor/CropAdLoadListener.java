package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the crop screen's interstitial when it closes.
 */
class CropAdLoadListener extends AdListener {
	final CropImageActivity activity;

	CropAdLoadListener(CropImageActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onAdClosed() {
		activity.reloadAd();
	}

}
