package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed() acts, by calling reloadAd. The other callbacks do nothing.
 */
class EditAdListener extends AdListener {
    final EditEffectActivity activity;

    EditAdListener(EditEffectActivity editEffectActivity) {
        this.activity = editEffectActivity;
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
        this.activity.reloadAd();
    }
}
