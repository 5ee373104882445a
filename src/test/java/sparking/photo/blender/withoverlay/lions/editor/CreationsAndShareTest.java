/*
 * Robolectric tests of the final screen, the creations list and the share screen, run against real
 * JPEG files in the PhotoBlender folder on external storage. Helpers write solid-colour 60x60
 * JPEGs, open each screen with the extra that screen reads, and wait until the list's grid has an
 * adapter. The tests cover chooser and targeted sharing through FileProvider, back navigation,
 * newest-first listing, the empty and unlistable folder cases, and deletion behind a confirm
 * dialog.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsAndShareTest {
    private File folder;

    @Before
    public void freshFolderAndLoader() throws Exception {
        TestUtil.forgetFileProviderFolders();
        // The loader is a singleton that keeps the first test's context: let each test set it up anew.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // The folder is only named here; each test decides whether to create it, which the
        // empty-folder test relies on.
        folder = new File(Environment.getExternalStorageDirectory(), "PhotoBlender");
    }

    /**
     * Writes one solid colour at JPEG quality 95, creating the folder first; the names used match
     * the app's Blender_<digits>.jpg pattern.
     */
    private File save(String name, int color) throws Exception {
        folder.mkdirs();
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(folder, name);
        picture.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(file));
        return file;
    }

    /**
     * The path goes in "ImagePath", the extra the final screen reads in onCreate.
     */
    private static DisplayFinalImageActivity finalScreen(File saved) {
        Intent intent = new Intent().putExtra("ImagePath", saved.getPath());
        return Robolectric.buildActivity(DisplayFinalImageActivity.class, intent).setup().get();
    }

    /**
     * The grid's adapter is set only after the activity has started, so this returns only once the
     * adapter exists.
     */
    private static MyCreationActivity creations() {
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestUtil.idleUntil(() -> grid(list).getAdapter() != null);
        return list;
    }

    private static GridView grid(MyCreationActivity list) {
        return (GridView) list.findViewById(R.id.gridView1);
    }

    /**
     * The adapter's items are the file paths as strings, which is why the tests compare them with
     * getPath().
     */
    private static List<Object> listed(MyCreationActivity list) {
        List<Object> paths = new ArrayList<>();
        for (int i = 0; i < grid(list).getAdapter().getCount(); i++) {
            paths.add(grid(list).getAdapter().getItem(i));
        }
        return paths;
    }

    private static ShareImageActivity shareScreen(File creation) {
        Intent intent = new Intent().putExtra("imageID", creation.getPath());
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    @Test
    public void theFinalScreenSharesTheSavedFileThroughAChooser() throws Exception {
        File saved = save("Blender_1.jpg", Color.RED);
        DisplayFinalImageActivity screen = finalScreen(saved);
        // Reads the bitmap back from the ImageView to confirm that the saved red file is what the
        // screen shows.
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) screen.findViewById(R.id.displayimage)).getDrawable()).getBitmap();
        assertTrue(PickAndCropTest.isRed(shown.getPixel(30, 30)));

        screen.findViewById(R.id.ic_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream must equal the FileProvider content URI for this authority and file.
        assertEquals(FileProvider.getUriForFile(screen, "sparking.photo.blender.withoverlay.lions.llc.fileprovider", saved),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aTargetedShareGoesToThatAppOrToastsWhenItIsMissing() throws Exception {
        DisplayFinalImageActivity screen = finalScreen(save("Blender_1.jpg", Color.RED));
        // In a bare Robolectric package manager nothing resolves for the ic_what target, so the
        // toast shows and no activity starts.
        screen.findViewById(R.id.ic_what).performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Registering a resolve entry for an image/jpeg SEND intent aimed at the ic_face package
        // lets resolveActivity find it, so that share starts directly instead of showing a toast.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "Share";
        Intent toFacebook = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage("com.facebook.katana");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(toFacebook, facebook);
        screen.findViewById(R.id.ic_face).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    @Test
    public void backFromTheFinalScreenGoesToMainWithTheTaskCleared() throws Exception {
        DisplayFinalImageActivity screen = finalScreen(save("Blender_1.jpg", Color.RED));
        screen.findViewById(R.id.back).performClick();

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flag is checked by bit mask because other flags may be set alongside it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCreationsListShowsTheSavedFilesNewestFirstAndOpensTheOneTapped() throws Exception {
        // The second file is newer both by the number in its name and by write order, so the list
        // must show it first.
        File older = save("Blender_1000.jpg", Color.RED);
        File newer = save("Blender_2000.jpg", Color.BLUE);
        MyCreationActivity list = creations();
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), listed(list));
        // Thumbnails arrive after the adapter is set, so the test also waits for both cells and
        // the older cell's drawable.
        TestUtil.idleUntil(() -> grid(list).getChildCount() == 2
                && ((ImageView) grid(list).getChildAt(1).findViewById(R.id.ivImageThumb)).getDrawable() != null);
        ImageView olderThumb = (ImageView) grid(list).getChildAt(1).findViewById(R.id.ivImageThumb);
        assertTrue(olderThumb.getDrawable() != null);

        // The older file sits in the second cell because of the newest-first order; tapping its
        // thumbnail must pass its path as "imageID".
        olderThumb.performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(older.getPath(), share.getStringExtra("imageID"));
    }

    @Test
    public void aMissingEmptyOrUnlistableFolderGivesAnEmptyList() throws Exception {
        // Covers three cases: no folder, an empty folder, and a plain file at the folder's path.
        // Each must give a zero-count adapter.
        assertEquals(0, grid(creations()).getAdapter().getCount());
        folder.mkdirs();
        assertEquals(0, grid(creations()).getAdapter().getCount());
        // A file in the folder's place exists, but lists nothing.
        folder.delete();
        folder.createNewFile();
        MyCreationActivity list = creations();
        assertEquals(0, grid(list).getAdapter().getCount());
        // Even when listing fails, the progress dialog must be closed afterwards.
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void backClosesTheCreationsListAndTheShareScreen() throws Exception {
        MyCreationActivity list = creations();
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());

        ShareImageActivity share = shareScreen(save("Blender_1.jpg", Color.RED));
        share.findViewById(R.id.back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void deleteYesRemovesTheFileFromTheListAndNoKeepsIt() throws Exception {
        File kept = save("Blender_1000.jpg", Color.RED);
        File deleted = save("Blender_2000.jpg", Color.BLUE);

        ShareImageActivity share = shareScreen(kept);
        share.findViewById(R.id.ic_delete).performClick();
        assertEquals("Are you sure you want to delete this Image?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No is answered first, on the older file, and that file must survive.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dialog's handlers and any work they post before the file
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.exists());

        share = shareScreen(deleted);
        share.findViewById(R.id.ic_delete).performClick();
        // Yes on a second share screen must delete that file and restart MyCreationActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!deleted.exists());
        Intent reopened = shadowOf(share).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), reopened.getComponent().getClassName());
        // A freshly opened list then shows only the kept file.
        assertEquals(Arrays.asList(kept.getPath()), listed(creations()));
    }
}
