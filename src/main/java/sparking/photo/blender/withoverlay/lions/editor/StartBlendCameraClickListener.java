/*
 * Click handler on the main screen that sets the shared AppState.isBlendMode flag to true before
 * opening PhotoBlend_Camera, then requests MainActivity's interstitial ad.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.view.View;

class StartBlendCameraClickListener implements View.OnClickListener{


	final MainActivity activity;

	StartBlendCameraClickListener(MainActivity cActivity) {
		activity=cActivity;
	}

	@Override
	public void onClick(View v) {
		AppState.isBlendMode = true;
		Intent mainIntent = new Intent(activity, PhotoBlend_Camera.class);
		activity.startActivity(mainIntent);
		activity.showInterstitialAd();
	}


}
