package sparking.photo.blender.withoverlay.lions.editor;

import android.support.v4.content.FileProvider;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work, which posts back to the main looper. */
final class TestUtil {

    /**
     * FileProvider keeps the folders it serves in a static cache, while Robolectric gives each
     * test new ones: forget the cached ones.
     */
    static void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper, 300 ms of its clock at a time, until done holds or about 8 s pass. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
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
