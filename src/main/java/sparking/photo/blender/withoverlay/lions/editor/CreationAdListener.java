package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.a_2;

class CreationAdListener extends a_2 {
	final MyCreationActivity activity;

	CreationAdListener(MyCreationActivity cActivity) {
		this.activity=cActivity;
	}

	@Override
	public void a(int error) {
	}

	@Override
	public void a() {
	}

	/**
	 * c() is the only callback that acts here; it loads another interstitial.
	 */
	@Override
	public void c() {
		activity.loadInterstitialAd();
	}

}
