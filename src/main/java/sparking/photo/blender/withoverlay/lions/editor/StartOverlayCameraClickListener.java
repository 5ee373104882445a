/*
 * Click handler on the main screen that sets the shared AppState.isBlendMode flag to false before
 * opening PhotoOverLay_Camera, then requests MainActivity's interstitial ad.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.view.View;

class StartOverlayCameraClickListener implements View.OnClickListener{

	final MainActivity activity;

	StartOverlayCameraClickListener(MainActivity cActivity)
	{
		activity=cActivity;
	}
	@Override
	public void onClick(View v) {
		AppState.isBlendMode = false;
		Intent mainIntent = new Intent(activity,PhotoOverLay_Camera.class);
		activity.startActivity(mainIntent);
		activity.showInterstitialAd();

	}

}
