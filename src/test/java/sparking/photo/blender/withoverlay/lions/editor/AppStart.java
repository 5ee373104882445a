/*
 * Runs a walk through app launch rather than checking any result. It resolves the launcher intent
 * and builds that activity, then grants the last permissions it requested and reports the grant
 * back to it. It advances the main looper by ten seconds, builds whichever activity was started
 * next, and prints the resource names of that screen's views that have click listeners.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as a user taps its icon, grants the permissions it asks for,
 * lets the splash run its course and prints the screen it reaches with that screen's buttons.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        System.out.println("Launched " + splash.getClass().getSimpleName());

        // Only the most recent permission request is answered; when there is none, the grant step
        // is skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Asked for " + Arrays.toString(request.requestedPermissions) + ": granted");
            // Granting in the shadow application and then calling onRequestPermissionsResult means
            // both later permission checks and the activity's own callback see the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Ten seconds of looper time lets delayed posts, such as a splash timer, run. If nothing
        // is started, getNextStartedActivity returns null and the next start call fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = start(next);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ", buttons:");
        printButtons(screen, screen.getWindow().getDecorView());
    }

    /**
     * Builds whatever activity class the intent names, passes it that intent, and runs setup so
     * the activity is created and resumed.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void printButtons(Activity screen, View view) {
        // Views without an id are skipped even when they are clickable, since they have no entry
        // name to print.
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            System.out.println("  " + screen.getResources().getResourceEntryName(view.getId()));
        }
        // Walks the whole view tree depth first, so buttons nested in layouts are printed too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
