/*
 * Drives the splash screen from interstitial ad events. It shows the ad once it has loaded and
 * adLoaded is set, opens MainActivity 3000 milliseconds after a load failure, and opens
 * MainActivity when the ad is closed.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity owner;

    SplashAdListener(SplashActivity a) {
        owner = a;
    }

    @Override
    public void onAdLoaded() {
        if (owner.interstitialAd.isLoaded() && owner.adLoaded)
            owner.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        new Handler().postDelayed(new SplashDelayedOpenTask(this), 3000);
    }

    @Override
    public void onAdClosed() {
        if (owner.adLoaded) {
            Intent retryOpenIntent = new Intent(owner, MainActivity.class);
            // adLoaded is cleared before starting the activity, so only the first opening path to
            // run proceeds and any later one does nothing.
            owner.adLoaded=false;
            owner.startActivity(retryOpenIntent);
            owner.finish();
        }
    }

}
