package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.a_2;

/**
 * Only c() acts, by calling reloadAd. The other callbacks do nothing.
 */
class EditAdListener extends a_2 {
    final EditEffectActivity activity;

    EditAdListener(EditEffectActivity editEffectActivity) {
        this.activity = editEffectActivity;
    }

    public void a(int errorCode) {
    }

    public void a() {
    }

    public void c() {
        this.activity.reloadAd();
    }
}
