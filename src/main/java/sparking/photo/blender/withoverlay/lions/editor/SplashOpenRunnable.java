/*
 * Opens MainActivity and finishes the splash activity once, guarded by adLoaded, which is cleared
 * first so that other opening paths do nothing.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;

class SplashOpenRunnable implements Runnable {
    final SplashActivity owner;

    SplashOpenRunnable(SplashActivity a) {
        owner = a;
    }

    @Override
    public void run() {
        if (owner.adLoaded) {
            Intent retryOpenIntent = new Intent(owner, MainActivity.class);
            owner.adLoaded=false;
            owner.startActivity(retryOpenIntent);
            owner.finish();
        }
    }
}
