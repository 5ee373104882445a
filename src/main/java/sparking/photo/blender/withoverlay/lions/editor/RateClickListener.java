package sparking.photo.blender.withoverlay.lions.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's own store page, on the web when no store app can take the market: address.
 */
class RateClickListener implements View.OnClickListener {
	final MainActivity activity;

	RateClickListener(MainActivity cActivity) {
		activity = cActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}

}
