/*
 * Click handler on the main screen; MyCreationActivity is started first and only afterwards is
 * MainActivity asked for its interstitial ad.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.view.View;

/**
 * Opens the saved-creations screen, then calls showInterstitialAd.
 */
class OpenCreationsClickListener implements View.OnClickListener{
	final MainActivity activity;

	OpenCreationsClickListener(MainActivity cActivity)
	{
		this.activity=cActivity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyCreationActivity.class));
		activity.showInterstitialAd();
	}

}
