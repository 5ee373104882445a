package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.AdListener;

class CreationAdListener extends AdListener {
	final MyCreationActivity activity;

	CreationAdListener(MyCreationActivity cActivity) {
		this.activity=cActivity;
	}

	@Override
	public void onAdFailedToLoad(int error) {
	}

	@Override
	public void onAdLoaded() {
	}

	/**
	 * onAdClosed() is the only callback that acts here; it loads another interstitial.
	 */
	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
	}

}
