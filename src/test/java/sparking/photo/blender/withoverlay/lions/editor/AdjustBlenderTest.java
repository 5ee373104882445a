/*
 * Robolectric tests, with native graphics, of the adjust screen opened on a 200x200 crop that is
 * red on the left and blue on the right. They check the initial sizing, shift and opacity; the
 * opacity bar; the shift direction of each of the four styles; the rule that only one panel shows
 * at a time; the back result; and the pixels of the saved JPEG.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustBlenderTest {
    private AdjustBlender blender;

    @Before
    public void openOnACrop() {
        // The static source bitmap is set before the activity is built, since the screen opens on
        // this bitmap.
        AdjustBlender.sourceBitmap = PickAndCropTest.redLeftBlueRight(200, 200);
        blender = Robolectric.buildActivity(AdjustBlender.class).setup().get();
    }

    /**
     * The overlay's left margin is how these tests measure its horizontal shift: negative means
     * left, positive means right.
     */
    private int overlayLeftMargin() {
        return ((RelativeLayout.LayoutParams) blender.blendedImage.getLayoutParams()).leftMargin;
    }

    private void click(int id) {
        blender.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return blender.findViewById(id).getVisibility();
    }

    @Test
    public void opensOnTheCropTwiceWithTheOverlayShiftedLeftAndSeeThrough() {
        int width = blender.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, blender.mainImage.getLayoutParams().width);
        assertEquals(width, blender.blendedImage.getLayoutParams().height);
        // At start the overlay sits 150 pixels to the left. Its alpha and the opacity bar both
        // start at 150, out of a bar maximum of 200.
        assertEquals(-150, overlayLeftMargin());
        assertEquals(150, blender.blendedImage.getImageAlpha());
        assertEquals(150, blender.strengthBar.getProgress());
        assertEquals(200, blender.strengthBar.getMax());
    }

    @Test
    public void theOpacityBarSetsTheOverlaysAlpha() {
        blender.strengthBar.setProgress(60);

        assertEquals(60, blender.blendedImage.getImageAlpha());
    }

    @Test
    public void eachStyleShiftsTheOverlayItsWayAndHidesItsPanel() {
        // Each row gives the panel button, the style button, the panel expected to be hidden
        // afterwards, and the sign of the shift: -1 for the left styles, +1 for the right styles.
        int[][] styles = {{R.id.blenderleft, R.id.blenderLeftButton, R.id.left_blend, -1},
                {R.id.blenderleft, R.id.blenderLeft2Button, R.id.left_blend, -1},
                {R.id.blenderright, R.id.blenderRightButton, R.id.right_blend, 1},
                {R.id.blenderright, R.id.blenderRight2Button, R.id.right_blend, 1}};
        SeekBar shift = (SeekBar) blender.findViewById(R.id.seekBar2);
        for (int[] style : styles) {
            click(style[0]);
            // Moving the opacity to 20 before choosing a style shows that the style resets alpha
            // to 150.
            blender.strengthBar.setProgress(20);
            click(style[1]);
            assertEquals(View.GONE, visibility(style[2]));
            assertEquals(150, blender.blendedImage.getImageAlpha());

            // seekBar2 drives the shift, and the margin equals progress times the sign. For
            // example, 40 gives -40 for a left style and 40 for a right style.
            shift.setProgress(40);
            assertEquals(40 * style[3], overlayLeftMargin());
            shift.setProgress(70);
            assertEquals(70 * style[3], overlayLeftMargin());
        }
    }

    @Test
    public void thePanelButtonsShowOnePanelAtATime() {
        click(R.id.blenderleft);
        assertEquals(View.VISIBLE, visibility(R.id.left_blend));
        assertEquals(View.GONE, visibility(R.id.blenderSeekBarLayout));

        click(R.id.blenderright);
        assertEquals(View.VISIBLE, visibility(R.id.right_blend));
        assertEquals(View.GONE, visibility(R.id.left_blend));

        // A second click on the right panel's button closes that panel and brings the seek-bar
        // panel back.
        click(R.id.blenderright);
        assertEquals(View.GONE, visibility(R.id.right_blend));
        assertEquals(View.VISIBLE, visibility(R.id.blenderSeekBarLayout));

        click(R.id.blenderSettingsButton);
        assertEquals(View.GONE, visibility(R.id.blenderSeekBarLayout));
        // Reopening the seek-bar panel while the left panel is open must hide the left panel.
        click(R.id.blenderleft);
        click(R.id.blenderSettingsButton);
        assertEquals(View.VISIBLE, visibility(R.id.blenderSeekBarLayout));
        assertEquals(View.GONE, visibility(R.id.left_blend));
    }

    @Test
    public void backAnswersOkAndCloses() {
        // Back must both set RESULT_OK and finish; finishing alone would leave the caller without
        // an OK result.
        click(R.id.blenderBack);

        assertEquals(Activity.RESULT_OK, shadowOf(blender).getResultCode());
        assertTrue(blender.isFinishing());
    }

    @Test
    public void applySavesTheFrameAsAJpegAndOpensTheFinalScreen() {
        // With no style chosen, Apply saves the initial frame as PhotoBlender/Blender_<digits>.jpg
        // under external storage.
        click(R.id.blenderApply);

        Intent finalScreen = shadowOf(blender).getNextStartedActivity();
        assertEquals(DisplayFinalImageActivity.class.getName(), finalScreen.getComponent().getClassName());
        File saved = new File(finalScreen.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoBlender"), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches("Blender_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The right edge shows the picture's blue over the yellow gradient, whose own blue is 53.
        assertTrue(Color.blue(jpeg.getPixel(jpeg.getWidth() - 5, jpeg.getHeight() / 2)) > 100);
        // Left of the middle the overlay, shifted by 150, shows blue over the main copy's red; right of
        // it, blue over blue. The main copy shows through only if the overlay's background lets it.
        int overRed = jpeg.getPixel(20, jpeg.getHeight() / 2);
        int overBlue = jpeg.getPixel(jpeg.getWidth() / 2 + 5, jpeg.getHeight() / 2);
        // The check passes only when the left sample's red exceeds the middle sample's red by more
        // than 15; the message prints both values on failure.
        assertTrue(Color.red(overRed) + " vs " + Color.red(overBlue), Color.red(overRed) > Color.red(overBlue) + 15);
    }

    @Test
    public void aSaveThatFailsAfterAStyleIsNotReportedAsSaved() {
        click(R.id.blenderleft);
        click(R.id.blenderLeftButton);
        // Clearing blendBitmap after a style removes what the save writes, so saveBlendedImage
        // must return false.
        blender.blendBitmap = null;

        assertFalse(blender.saveBlendedImage());
    }
}
