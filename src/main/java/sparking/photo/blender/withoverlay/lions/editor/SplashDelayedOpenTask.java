/*
 * Runs after the delay set when the ad fails to load. It opens MainActivity and finishes the
 * splash activity only if adLoaded is still true, clearing the flag first.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;

class SplashDelayedOpenTask implements Runnable {
    final SplashAdListener owner;

    SplashDelayedOpenTask(SplashAdListener a) {
        owner = a;
    }

    @Override
    public void run() {
        if (owner.owner.adLoaded) {
            Intent retryOpenIntent = new Intent(owner.owner, MainActivity.class);
            owner.owner.adLoaded=false;
            owner.owner.startActivity(retryOpenIntent);
            owner.owner.finish();
        }
    }
}
