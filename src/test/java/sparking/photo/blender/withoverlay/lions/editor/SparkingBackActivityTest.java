/*
 * Tests the exit screen against a local CrossPromoServer that serves app lists from a JSON file: a
 * grid built from the exit list and one featured app drawn from the top list. The open helper
 * points the activity's exitUrl and exitTopUrl at the server before setup, so onCreate already
 * sees them. Loading ends asynchronously, so tests idle until the grid has rows, the icons are set
 * or a featured name appears. The app's own package, OWN, must not appear among the exit apps, and
 * must not be featured.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import crosspromo.CrossPromoServer;
import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class SparkingBackActivityTest {
    /**
     * The app's own package name; the screen must leave it out of what it shows.
     */
    private static final String OWN = "sparking.photo.blender.withoverlay.lions.editor";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CrossPromoServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server reading the stub apps.json; stopServer closes it after
        // each test.
        server = new CrossPromoServer(new File("stubs/crosspromo/apps.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Sparking_Back_Activity open(CrossPromoServer from) {
        ActivityController<Sparking_Back_Activity> controller = Robolectric.buildActivity(Sparking_Back_Activity.class);
        // Set on the activity before it is created, so onCreate and the loads it starts use the
        // test server and not the built-in URLs.
        controller.get().exitUrl = from.url(CrossPromoServer.EXIT_PATH);
        controller.get().exitTopUrl = from.url(CrossPromoServer.TOP_PATH);
        return controller.setup().get();
    }

    private static GridView grid(Sparking_Back_Activity activity) {
        return (GridView) activity.findViewById(R.id.nice_gridlist);
    }

    private static boolean gridShown(Sparking_Back_Activity activity) {
        // Shown means an adapter is set and at least one row has been laid out.
        return grid(activity).getAdapter() != null && grid(activity).getChildCount() > 0;
    }

    private static List<String> gridNames(Sparking_Back_Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid(activity).getChildCount(); i++) {
            // Reads the name text of each laid-out row only, not every item in the adapter.
            names.add(((TextView) grid(activity).getChildAt(i).findViewById(R.id.txtname)).getText().toString());
        }
        return names;
    }

    /**
     * True only when every laid-out row has an icon drawable and at least one row exists; an empty
     * grid gives false through gridShown.
     */
    private static boolean gridIconsShown(Sparking_Back_Activity activity) {
        for (int i = 0; i < grid(activity).getChildCount(); i++) {
            if (((ImageView) grid(activity).getChildAt(i).findViewById(R.id.imglogo)).getDrawable() == null) {
                return false;
            }
        }
        return gridShown(activity);
    }

    @Test
    public void gridAndFeaturedAppComeFromTheServerWithoutThisApp() {
        Sparking_Back_Activity activity = open(server);
        ImageView featuredIcon = (ImageView) activity.findViewById(R.id.superb_icon);
        TestUtil.idleUntil(() -> gridIconsShown(activity) && featuredIcon.getDrawable() != null);

        // Compared as sets because row order is not asserted; the featured app may be either of
        // two top-list apps.
        assertEquals(new HashSet<>(Arrays.asList("Sun Notes", "Leaf Garden", "Wave Radio")), new HashSet<>(gridNames(activity)));
        String featured = ((TextView) activity.findViewById(R.id.superb_appname)).getText().toString();
        assertTrue(featured, Arrays.asList("Berry Puzzle", "Ember Chess").contains(featured));
        for (Object app : activity.exitApps) {
            assertFalse(OWN.equals(((AppInfo) app).getPackageName()));
        }
    }

    @Test
    public void gridAppAsksThenYesOpensItsStorePage() {
        Sparking_Back_Activity activity = open(server);
        TestUtil.idleUntil(() -> gridShown(activity));
        // The first adapter item is the expected target; tapping its row must ask, naming that
        // app, before anything starts.
        AppInfo first = (AppInfo) grid(activity).getAdapter().getItem(0);

        grid(activity).performItemClick(grid(activity).getChildAt(0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to open " + first.getAppName() + " in Google Play Store?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + first.getPackageName(), store.getDataString());
    }

    @Test
    public void featuredAppAsksThenYesOpensItsStorePage() {
        Sparking_Back_Activity activity = open(server);
        TextView name = (TextView) activity.findViewById(R.id.superb_appname);
        TestUtil.idleUntil(() -> name.getText().length() > 0);

        activity.findViewById(R.id.superb_lay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The featured app may be either candidate, so the expected package follows the name
        // shown.
        String expected = name.getText().toString().equals("Berry Puzzle") ? "com.example.berrypuzzle" : "com.example.emberchess";
        assertEquals("market://details?id=" + expected, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noGoesBackToTheMainScreen() {
        Sparking_Back_Activity activity = open(server);
        activity.findViewById(R.id.btnNo).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkOnlyTheAlertShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must only show the connect alert, and both lists must
        // stay empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Sparking_Back_Activity activity = open(server);
        // A condition that never holds makes idleUntil run the looper until its limit, giving any
        // load the full time to happen before the lists are checked.
        TestUtil.idleUntil(() -> false);

        assertEquals("Please Connect Internet !!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(activity.exitApps.isEmpty());
        assertTrue(activity.topApps.isEmpty());
    }

    @Test
    public void aTopListWithOneOtherAppFeaturesItAndBlocksNoLaterTask() throws Exception {
        File data = new File(folder.getRoot(), "apps.json");
        // The top list holds OWN plus one other app, so after OWN is removed Berry Puzzle is the
        // only app that can be featured.
        Files.write(data.toPath(), ("{\"exit\":[{\"AppName\":\"Sun Notes\",\"PkgName\":\"com.example.sunnotes\",\"AppIcon\":\"sun.png\"}],"
                + "\"top\":[{\"AppName\":\"Self\",\"PkgName\":\"" + OWN + "\",\"AppIcon\":\"self.png\"},"
                + "{\"AppName\":\"Berry Puzzle\",\"PkgName\":\"com.example.berrypuzzle\",\"AppIcon\":\"berry.png\"}]}").getBytes());
        CrossPromoServer single = new CrossPromoServer(data);
        try {
            Sparking_Back_Activity activity = open(single);
            boolean[] laterTaskRan = {false};
            // AsyncTask.execute runs tasks one at a time on a shared executor, so this later task
            // runs only if the screen's own tasks end, even with a single candidate to feature.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    laterTaskRan[0] = true;
                    return null;
                }
            }.execute();
            TextView featured = (TextView) activity.findViewById(R.id.superb_appname);
            TestUtil.idleUntil(() -> laterTaskRan[0] && gridShown(activity) && featured.getText().length() > 0);

            assertTrue(laterTaskRan[0]);
            assertEquals(Arrays.asList("Sun Notes"), gridNames(activity));
            assertEquals("Berry Puzzle", featured.getText().toString());
        } finally {
            // The extra server is stopped in finally, so it is closed even when an assertion
            // fails.
            single.stop();
        }
    }
}
