/*
 * Only onAdClosed acts: closing the interstitial starts MainActivity with clear-top and clear-task
 * flags, then finishes this screen.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed() acts. The other two callbacks are deliberately empty overrides.
 */
class FinalAdListener extends AdListener {
    final DisplayFinalImageActivity activity;

    FinalAdListener(DisplayFinalImageActivity displayFinalImageActivity) {
        this.activity = displayFinalImageActivity;
    }

    public void onAdFailedToLoad(int n) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The screen is finished after the start, so it does not stay below MainActivity.
        activity.finish();
    }
}
