/*
 * Drives the overlay editor through Robolectric with native graphics. Each test starts from the
 * main screen's Mix button, takes a camera picture, crops it and opens EditEffectActivity on the
 * result. It then clicks the editor's buttons and checks pixels, panel visibility, toasts and
 * started intents. Results of picking, capturing and cropping are fed back by hand through the
 * shadow activity, so the order of clicks and delivered results in each test follows the app's own
 * flow. Pixel checks sample bitmap centres, or the left edge where the red half of the picture
 * written by PickAndCropTest lies.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStandInProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditEffectActivityTest {
    /**
     * The editor opened in setup; every test acts on this one instance.
     */
    private EditEffectActivity editor;
    /**
     * The row of overlay thumbnails; tests read its children 0 to 2, each expected to be a
     * LinearLayout whose first child is an ImageView.
     */
    private LinearLayout thumbnails;

    /** Mix, a camera picture, the crop: the overlay editor opens on it. */
    @Before
    public void openFromTheCrop() throws Exception {
        // The gallery flag is a static field that outlives a test, so it is cleared before the
        // flow starts again.
        TestUtil.forgetFileProviderFolders();
        MainActivity.isGalleryPending = false;
        CropImageActivity crop = PickAndCropTest.takePicture(
                PickAndCropTest.picker(R.id.btnMix, PhotoOverLay_Camera.class), R.id.btnCamera1);
        PickAndCropTest.crop(crop);
        editor = PickAndCropTest.next(crop, EditEffectActivity.class);
        thumbnails = (LinearLayout) editor.findViewById(R.id.myLinear);
        // Setup waits with idleUntil rather than asserting at once, so tests begin only after the
        // first overlay is drawn and exactly three thumbnails exist.
        TestUtil.idleUntil(() -> overlay() != null && thumbnails.getChildCount() == 3);
    }

    /**
     * Returns null before any overlay is set; the cast assumes the top view holds a
     * BitmapDrawable.
     */
    private Bitmap overlay() {
        BitmapDrawable shown = (BitmapDrawable) editor.topImageView.getDrawable();
        return shown == null ? null : shown.getBitmap();
    }

    /**
     * Centre pixel, e.g. (200, 100) for a 400 x 200 overlay; tests use it as a fingerprint to tell
     * overlays and recolourings apart.
     */
    private int overlayCentre() {
        return overlay().getPixel(overlay().getWidth() / 2, overlay().getHeight() / 2);
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void opensOnTheCropAsAScreenWideSquareWithTheFirstOverlay() throws Exception {
        // The frame's width and height both equal the display width, so it is a square as wide as
        // the screen.
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, editor.findViewById(R.id.frame).getLayoutParams().width);
        assertEquals(width, editor.findViewById(R.id.frame).getLayoutParams().height);
        Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        assertEquals(width, preview.getWidth());
        // Column 2 at mid-height falls in the red left half of the cropped picture, so the preview
        // shows the crop.
        assertTrue(PickAndCropTest.isRed(preview.getPixel(2, width / 2)));
        // The first name in assetBackNames, read from the Back asset folder, must be the overlay
        // shown on opening.
        Bitmap first = BitmapFactory.decodeStream(editor.getAssets().open("Back/" + editor.assetBackNames.get(0)));
        assertEquals(first.getPixel(first.getWidth() / 2, first.getHeight() / 2), overlayCentre());
    }

    @Test
    public void withoutACropAsAfterAProcessRestartTheEditorCloses() {
        // With both the shared bitmap and the last crop path cleared the editor has no picture to
        // edit, and it must finish itself.
        AppState.sharedBitmap = null;
        CropImageActivity.lastCropPath = null;
        EditEffectActivity restarted = Robolectric.buildActivity(EditEffectActivity.class).setup().get();
        TestUtil.idleUntil(restarted::isFinishing);

        assertTrue(restarted.isFinishing());
    }

    @Test
    public void theBackgroundButtonShowsAThumbnailPerOverlayAndATapLaysItOver() {
        // The bgImage button toggles the thumbnail panel: the first tap shows it and the tap at
        // the end hides it.
        editor.findViewById(R.id.bgImage).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.include_filter_sliderview).getVisibility());

        // After each tap the overlay centre must equal that thumbnail's centre.
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) ((LinearLayout) thumbnails.getChildAt(i)).getChildAt(0);
            thumbnail.performClick();
            assertEquals(centre(thumbnail), overlayCentre());
        }
        // The third overlay is now shown, so the first thumbnail must differ from it; the overlay
        // really changes per tap and does not match every thumbnail by chance.
        assertNotEquals(centre((ImageView) ((LinearLayout) thumbnails.getChildAt(0)).getChildAt(0)), overlayCentre());

        editor.findViewById(R.id.bgImage).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.include_filter_sliderview).getVisibility());
    }

    @Test
    public void brightnessRecoloursTheOverlayFromItsBase() {
        // Progress goes 5, then 75, then 5 again; the second 5 must give the same centre as the
        // first, so brightness is applied to the unchanged base overlay each time, not stacked on
        // the last result.
        int before = overlayCentre();
        editor.findViewById(R.id.brightness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sliderview).getVisibility());
        SeekBar slider = (SeekBar) editor.findViewById(R.id.slider_view_seek_bar);

        slider.setProgress(5);
        // After each setProgress the test calls onStopTrackingTouch by hand, as a finished drag
        // would.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        int once = overlayCentre();
        assertNotEquals(before, once);
        slider.setProgress(75);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertNotEquals(once, overlayCentre());
        slider.setProgress(5);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(once, overlayCentre());
    }

    @Test
    public void ownPhotoFromTheGalleryBecomesTheOverlay() throws Exception {
        // MediaStandInProvider is registered for the media authority, and own.jpg is written into
        // the public Pictures folder, so the content URI returned below names a picture that
        // exists.
        Robolectric.setupContentProvider(MediaStandInProvider.class, "media");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        PickAndCropTest.writePicture(new FileOutputStream(new File(folder, "own.jpg")));

        editor.findViewById(R.id.gallery).performClick();
        // The gallery button opens a dialog; its btnGallery starts an ACTION_PICK whose result is
        // delivered by hand with the picture's content URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/own.jpg")));

        // The editor then starts the crop for a result; the test runs that crop screen itself and
        // passes back an empty OK intent, so the editor has to take the cropped picture from
        // shared state, not from the result's data.
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
        PickAndCropTest.crop(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent());

        // The overlay is now the picked picture: red near the left edge, blue three pixels from
        // the right.
        assertTrue(PickAndCropTest.isRed(overlay().getPixel(2, overlay().getHeight() / 2)));
        assertTrue(PickAndCropTest.isBlue(overlay().getPixel(overlay().getWidth() - 3, overlay().getHeight() / 2)));
    }

    @Test
    public void theDialogsCameraStartsTheCaptureIntoTempJpg() {
        editor.findViewById(R.id.gallery).performClick();
        // The dialog's camera button must request a capture with CODE_CAMERA_REQUEST into a file
        // named temp.jpg, and raise the static gallery flag that setup cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();

        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(EditEffectActivity.CODE_CAMERA_REQUEST, capture.requestCode);
        assertTrue(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().endsWith("temp.jpg"));
        assertTrue(MainActivity.isGalleryPending);
    }

    @Test
    public void okSavesTheFrameAndOpensTheFinalScreen() {
        editor.findViewById(R.id.okbtn).performClick();

        // OK must start DisplayFinalImageActivity with the saved file's path in the ImagePath
        // extra.
        Intent finalScreen = shadowOf(editor).getNextStartedActivity();
        assertEquals(DisplayFinalImageActivity.class.getName(), finalScreen.getComponent().getClassName());
        File saved = new File(finalScreen.getStringExtra("ImagePath"));
        // The file lies in PhotoBlender under external storage and is named Blender_ plus digits,
        // e.g. Blender_12345.jpg; decoding it shows the red left edge of the crop.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoBlender"), saved.getParentFile());
        assertTrue(saved.getName().matches("Blender_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(PickAndCropTest.isRed(jpeg.getPixel(2, jpeg.getHeight() / 2)));
    }

    @Test
    public void aFailedSaveShowsTheErrorToast() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoBlender");
        // Files are deleted first because File.delete does not remove a non-empty directory;
        // createNewFile then puts an ordinary file at that path, so the save cannot write into it.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        folder.createNewFile();

        editor.findViewById(R.id.okbtn).performClick();

        // The toast text, trailing space included, must match exactly.
        assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAPanelAndASecondBackWithinTwoSecondsLeaves() {
        // The first back only closes the open brightness panel. After 2.1 s the next back arms the
        // exit, and the one after another 2.1 s must not finish because the two-second window has
        // passed. The last back, with no idling, lands inside the window and finishes.
        editor.findViewById(R.id.brightness).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.sliderview).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);

        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
