package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.a_2;

class MainAdListener extends a_2 {
	final MainActivity activity;

	MainAdListener(MainActivity cActivity) {
		this.activity=cActivity;

	}

	@Override
	public void a(int error) {
	}

	@Override
	public void a() {
	}

	/**
	 * c() is the only callback that acts; it loads another interstitial.
	 */
	@Override
	public void c() {
		activity.loadInterstitialAd();
	}

}
