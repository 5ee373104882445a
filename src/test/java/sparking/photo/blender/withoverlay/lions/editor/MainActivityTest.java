/*
 * Checks where each main-screen button leads. A test clicks a button, takes the next intent the
 * activity started and compares its target class or data. Blend and Mix also set the static
 * AppState.isBlendMode, so their tests first set the opposite value to show that the click changes
 * it.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks the button and returns the next intent the activity started, or null if it started
     * none.
     */
    private static Intent click(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void blendOpensTheBlendPickerInBlendMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Preset to false so that the assertion below proves the Blend click sets it.
        AppState.isBlendMode = false;

        assertEquals(PhotoBlend_Camera.class.getName(), click(main, R.id.btnBlend).getComponent().getClassName());
        assertTrue(AppState.isBlendMode);
    }

    @Test
    public void mixOpensTheOverlayPickerWithBlendModeOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Preset to true so that the assertion below proves the Mix click clears it.
        AppState.isBlendMode = true;

        assertEquals(PhotoOverLay_Camera.class.getName(), click(main, R.id.btnMix).getComponent().getClassName());
        assertFalse(AppState.isBlendMode);
    }

    @Test
    public void myCreationOpensTheCreationsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(MyCreationActivity.class.getName(), click(main, R.id.btn_creation).getComponent().getClassName());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent store = click(main, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=sparking.photo.blender.withoverlay.lions.editor", store.getDataString());
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not simply close: it must start the exit screen and finish the main one.
        main.onBackPressed();

        assertEquals(Sparking_Back_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
