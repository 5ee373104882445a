/*
 * Tests the splash screen's permission flow and its timed hand-off to MainActivity. With storage
 * and camera both granted the splash requests nothing; otherwise it requests only what is missing.
 * A denial leads to a dialog or to a settings toast, depending on the rationale answer. Timing is
 * checked by advancing the main looper: MainActivity must start exactly once, at 3 seconds, and
 * not again over the next 10.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Both permissions the splash needs, in the same order as its request.
     */
    private static final String[] BOTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** Counts and drops the starts of MainActivity so far; permission requests are starts too. */
    private static int startsOfMain(SplashActivity splash) {
        int starts = 0;
        // Each getNextStartedActivity call removes one intent, so this drains the queue and the
        // next count starts from zero.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                starts++;
            }
        }
        return starts;
    }

    private static void assertOpensMainOnce(SplashActivity splash) {
        // At 2900 ms nothing has started; 100 ms more reaches 3000 ms and exactly one start; ten
        // further seconds must add none, so the hand-off is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertEquals(0, startsOfMain(splash));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(1, startsOfMain(splash));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(0, startsOfMain(splash));
    }

    private static SplashActivity deniedWithRationale(boolean rationale) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (String permission : BOTH) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, rationale);
        }
        // Both permissions are reported denied under the request code the splash actually used,
        // taken from its last request.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, BOTH,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        return splash;
    }

    @Test
    public void withBothPermissionsTheSplashOpensMainOnceAfterTheAdFails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // With both granted the splash must not ask for anything.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpensMainOnce(splash);
    }

    @Test
    public void asksForTheMissingPermissionOnlyAndGoesOnWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is delivered with request code 100, which the splash must accept as its own.
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpensMainOnce(splash);
    }

    @Test
    public void aDenialShowsTheDialogWhoseCancelClosesAndWhoseOkAsksAgain() {
        SplashActivity splash = deniedWithRationale(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());

        // OK must ask for both permissions again; Cancel must then finish the splash without
        // opening MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(BOTH, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(0, startsOfMain(splash));
    }

    @Test
    public void aDenialWithoutRationaleSendsTheUserToSettings() {
        // Without a rationale the splash shows a settings toast and no dialog.
        deniedWithRationale(false);

        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
