package sparking.photo.blender.withoverlay.lions.editor;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work, which posts back to the main looper. */
final class TestUtil {

    /** Runs the main looper, 300 ms of its clock at a time, until done holds or about 5 s pass. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
