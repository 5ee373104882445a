/*
 * Exercises the path from a picker screen, through the camera or the gallery, to CropImageActivity
 * and on to the editors, and provides the helpers the editor tests reuse. The helpers run in
 * order: picker opens MainActivity and clicks a mode button, takePicture answers the camera intent
 * by writing a red-left, blue-right JPEG, and crop clicks the crop button and idles until the
 * screen finishes. Results land in static fields, AdjustBlender.sourceBitmap for Blend and
 * AppState.sharedBitmap for Mix. Setup clears these and the gallery flag, so no test sees an
 * earlier test's picture. Colours are matched with loose thresholds, since JPEG compression shifts
 * pixel values.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStandInProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {

    @Before
    public void startFromTheMainFlow() throws Exception {
        TestUtil.forgetFileProviderFolders();
        MainActivity.isGalleryPending = false;
        AdjustBlender.sourceBitmap = null;
        AppState.sharedBitmap = null;
    }

    /** A picture red on its left half and blue on its right. */
    static Bitmap redLeftBlueRight(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Half the width by integer division: for 400, columns 0-199 are red and 200-399 blue; an
        // odd width gives its extra column to blue.
        canvas.drawRect(0, 0, width / 2, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2, 0, width, height, paint);
        return picture;
    }

    /** A 400 x 200 JPEG, red on its left half and blue on its right. */
    static void writePicture(OutputStream out) throws Exception {
        // Quality 95 keeps the halves close to pure colour; the stream is closed here, so callers
        // hand over a stream meant only for this picture.
        redLeftBlueRight(400, 200).compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
    }

    static boolean isRed(int pixel) {
        // Thresholds instead of equality allow for compression and scaling; e.g. red 250 with blue
        // 10 counts as red.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    /**
     * Asserts the next started intent targets the given screen, then builds that screen from the
     * same intent and runs setup, so the new activity sees the extras its caller sent.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Activity picker(int button, Class<? extends Activity> screen) {
        // A fresh MainActivity each time; the mode button decides which picker is started and
        // returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return next(main, screen);
    }

    /** Plays the camera app: writes the picture where it is asked to and answers RESULT_OK. */
    static CropImageActivity takePicture(Activity picker, int cameraButton) throws Exception {
        picker.findViewById(cameraButton).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must be the FileProvider URI for MainActivity.tempFile under the app's
        // authority; writing through the content resolver puts the picture where the picker will
        // read it.
        assertEquals(FileProvider.getUriForFile(picker,
                "sparking.photo.blender.withoverlay.lions.llc.fileprovider", MainActivity.tempFile), output);
        writePicture(picker.getContentResolver().openOutputStream(output));

        // The result carries no data, so the picker has to use the file it named in EXTRA_OUTPUT.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        CropImageActivity crop = next(picker, CropImageActivity.class);
        // The camera extra tells the crop where the picture came from; the gallery path sends
        // gallery instead.
        assertEquals("cameraimage", crop.getIntent().getStringExtra("camera"));
        return crop;
    }

    static void crop(CropImageActivity crop) {
        crop.findViewById(R.id.click).performClick();
        // Cropping may end after the click returns, so this idles until the crop screen finishes.
        TestUtil.idleUntil(() -> crop.isFinishing());
    }

    @Test
    public void blendWithTheCameraOpensTheBlendEditorOnASquareCrop() throws Exception {
        CropImageActivity crop = takePicture(picker(R.id.btnBlend, PhotoBlend_Camera.class), R.id.btnCamera);
        crop(crop);

        Bitmap square = AdjustBlender.sourceBitmap;
        // The crop must be square; at one eighth and seven eighths of the width, e.g. columns 50
        // and 350 of a 400-wide square, it is red then blue, so the crop spans both halves.
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(isRed(square.getPixel(square.getWidth() / 8, square.getHeight() / 2)));
        assertTrue(isBlue(square.getPixel(square.getWidth() * 7 / 8, square.getHeight() / 2)));
        assertEquals(AdjustBlender.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mixWithTheCameraReachesTheCrop() throws Exception {
        // Only takePicture's own assertions apply: the Mix picker's camera button reaches the
        // crop.
        takePicture(picker(R.id.btnMix, PhotoOverLay_Camera.class), R.id.btnCamera1);
    }

    @Test
    public void mixWithTheGalleryOpensTheOverlayEditorOnTheCrop() throws Exception {
        Robolectric.setupContentProvider(MediaStandInProvider.class, "media");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        writePicture(new FileOutputStream(new File(folder, "photo.jpg")));
        Activity picker = picker(R.id.btnMix, PhotoOverLay_Camera.class);

        picker.findViewById(R.id.btnGallery1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI's last segment names photo.jpg, written above; AppState.selectedImagePath
        // must become that file's absolute path.
        Uri picked = Uri.parse("content://media/external/images/media/photo.jpg");
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        CropImageActivity crop = next(picker, CropImageActivity.class);
        assertEquals("gallery", crop.getIntent().getStringExtra("camera"));
        assertEquals(new File(folder, "photo.jpg").getAbsolutePath(), AppState.selectedImagePath);
        crop(crop);

        Bitmap square = AppState.sharedBitmap;
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(isRed(square.getPixel(square.getWidth() / 8, square.getHeight() / 2)));
        assertEquals(EditEffectActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGalleryPictureThatCannotBeReadClosesTheCrop() {
        Robolectric.setupContentProvider(MediaStandInProvider.class, "media");
        // The URI names a picture that was never written, so the crop cannot load it and must
        // finish during setup.
        AppState.selectedImageUri = Uri.parse("content://media/external/images/media/removed.jpg");
        Intent picked = new Intent().putExtra("isFromMain", true).putExtra("camera", "gallery");

        assertTrue(Robolectric.buildActivity(CropImageActivity.class, picked).setup().get().isFinishing());
    }

    @Test
    public void rotateTurnsThePictureAQuarterTurn() throws Exception {
        CropImageActivity crop = takePicture(picker(R.id.btnBlend, PhotoBlend_Camera.class), R.id.btnCamera);
        crop.findViewById(R.id.iv_Rotate).performClick();
        crop(crop);

        Bitmap square = AdjustBlender.sourceBitmap;
        // After one rotation the halves sit above and below each other: red at one eighth of the
        // height and blue at seven eighths, both in the middle column.
        assertTrue(isRed(square.getPixel(square.getWidth() / 2, square.getHeight() / 8)));
        assertTrue(isBlue(square.getPixel(square.getWidth() / 2, square.getHeight() * 7 / 8)));
    }

    @Test
    public void thePlaceholderHidesAfterHalfASecondAndBackReturnsToMain() throws Exception {
        CropImageActivity crop = takePicture(picker(R.id.btnBlend, PhotoBlend_Camera.class), R.id.btnCamera);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.mydumy).getVisibility());
        // The mydumy view is visible at first and must be gone once 500 ms of main-looper time
        // have passed.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, crop.findViewById(R.id.mydumy).getVisibility());

        crop.findViewById(R.id.btnback).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void startedByTheOverlayEditorTheCropAnswersOkWithTheCrop() throws Exception {
        CropImageActivity crop = takePicture(picker(R.id.btnMix, PhotoOverLay_Camera.class), R.id.btnCamera1);
        // The first crop is closed unused. A copy of its intent with isFromMain false, plus the
        // raised gallery flag, makes a second crop act as if the overlay editor had started it.
        crop.finish();
        MainActivity.isGalleryPending = true;
        Intent fromEditor = new Intent(crop.getIntent()).putExtra("isFromMain", false);
        CropImageActivity editorCrop = Robolectric.buildActivity(CropImageActivity.class, fromEditor).setup().get();
        crop(editorCrop);

        // In that mode the crop answers RESULT_OK, leaves the picture in
        // EditEffectActivity.workingBitmap with red at its left edge, and also sets
        // AppState.sharedBitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(editorCrop).getResultCode());
        assertTrue(isRed(EditEffectActivity.workingBitmap.getPixel(2, EditEffectActivity.workingBitmap.getHeight() / 2)));
        assertTrue(AppState.sharedBitmap != null);
    }
}
