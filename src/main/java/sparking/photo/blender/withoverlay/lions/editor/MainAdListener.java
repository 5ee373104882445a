package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	final MainActivity activity;

	MainAdListener(MainActivity cActivity) {
		this.activity=cActivity;

	}

	@Override
	public void onAdFailedToLoad(int error) {
	}

	@Override
	public void onAdLoaded() {
	}

	/**
	 * onAdClosed() is the only callback that acts; it loads another interstitial.
	 */
	@Override
	public void onAdClosed() {
		activity.reloadAd();
	}

}
