/*
 * Robolectric tests of MainActivity's torch: camera permission requests under code 101, starting
 * FlashService, holding a wake lock from start to stop, picking torch mode or flash-on with
 * autofocus by the camera's supported modes, and swapping the power button drawable. The private
 * camera field is read by reflection, and giveFlashModes rewrites the camera's parameters before a
 * tap so each test chooses its branch.
 */
package com.bravevo.flashlightm19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Granting must come before setup(), which runs create, start and resume; the tests find a
     * camera open afterwards only when granted.
     */
    private static MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Camera camera(MainActivity activity) {
        // null means the activity holds no camera at that moment.
        return ReflectionHelpers.getField(activity, "camera");
    }

    private static Button tap(MainActivity activity) {
        Button power = activity.findViewById(R.id.button1);
        power.performClick();
        return power;
    }

    private static int background(Button button) {
        // Gives the drawable id the background came from: R.drawable.powerhover while lit,
        // R.drawable.power while off.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /**
     * The parameters are written back with setParameters so later getParameters calls see both the
     * supported list and the mode.
     */
    private static void giveFlashModes(Camera camera, String mode, String... supported) {
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(supported);
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    @Test
    public void startsWithItsViews() {
        MainActivity activity = start(false);
        Button power = activity.findViewById(R.id.button1);
        assertEquals("POWER", power.getText().toString());
        assertNotNull(activity.findViewById(R.id.PREVIEW));
        assertNotNull(activity.findViewById(R.id.linearLayout_advertisement));
    }

    @Test
    public void startAsksForCameraStartsServiceAndHoldsWakeLockUntilStop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The same request code 101 is fed back to onRequestPermissionsResult in the later tests.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(FlashService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Pause then stop, in lifecycle order; the wake lock must be released once stop returns.
        controller.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void tapLightsTorchThenNextTapTurnsItOff() {
        MainActivity activity = start(true);
        Camera camera = camera(activity);
        // Torch is listed and off is current, so the first tap lights in torch mode.
        giveFlashModes(camera, Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);

        Button power = tap(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(R.drawable.powerhover, background(power));

        // Second tap is the off path: mode off, preview stopped, camera released and the field
        // nulled.
        tap(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(camera(activity));
        assertEquals(R.drawable.power, background(power));
    }

    @Test
    public void tapWithoutTorchModeUsesFlashOnWithAutofocus() {
        MainActivity activity = start(true);
        Camera camera = camera(activity);
        // No modes were set, so torch is not listed and the tap falls back to FLASH_MODE_ON plus
        // an autofocus request.
        tap(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // A successful autofocus result sets autoFocusState to 1 and leaves the torch on.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertEquals(1, activity.autoFocusState);
        assertTrue(activity.isTorchOn());
    }

    @Test
    public void stopGivesBackAnUnlitCameraAndStartOpensItAgainButKeepsALitOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Camera unlit = camera(activity);
        // An unlit camera is released on stop, and restart plus resume opens a new one.
        controller.pause().stop();
        assertTrue(shadowOf(unlit).isReleased());
        assertNull(camera(activity));

        controller.restart().resume();
        Camera lit = camera(activity);
        assertNotNull(lit);
        tap(activity);
        // A lit camera is kept through stop, so the torch stays on in the background.
        controller.pause().stop();
        assertFalse(shadowOf(lit).isReleased());
        assertTrue(activity.isTorchOn());
    }

    @Test
    public void tapOnAMatchedDeviceWhoseHardwareServiceFailsLeavesTheButtonOff() {
        // Only the manufacturer changes; per the assertions, a tap on this device ends with the
        // torch off and the off drawable.
        ShadowBuild.setManufacturer("motorola");
        MainActivity activity = start(true);
        Button power = tap(activity);
        assertFalse(activity.isTorchOn());
        assertEquals(R.drawable.power, background(power));
    }

    @Test
    public void tapWithoutPermissionAsksAndChangesNothing() {
        MainActivity activity = start(false);
        // Kept so the test can tell the tap made a new permission request rather than leaving the
        // one from start.
        Object onStartRequest = shadowOf(activity).getLastRequestedPermission();
        Button power = tap(activity);
        assertNotSame(onStartRequest, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isTorchOn());
        assertNull(camera(activity));
        assertEquals(R.drawable.power, background(power));
    }

    @Test
    public void grantedResultStartsPreviewAndMatchesButtonToFlashMode() {
        MainActivity activity = start(true);
        Camera camera = camera(activity);
        Button power = activity.findViewById(R.id.button1);
        giveFlashModes(camera, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_TORCH);
        // Two granted results under different current modes: torch gives powerhover and isTorchOn
        // true with a preview display set, off gives power and false.
        activity.onRequestPermissionsResult(101, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(R.drawable.powerhover, background(power));
        assertTrue(activity.isTorchOn());
        assertNotNull(shadowOf(camera).getPreviewDisplay());

        giveFlashModes(camera, Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_OFF);
        activity.onRequestPermissionsResult(101, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(R.drawable.power, background(power));
        assertFalse(activity.isTorchOn());
    }

    @Test
    public void deniedOrEmptyResultStartsNothing() {
        MainActivity activity = start(false);
        activity.onRequestPermissionsResult(101, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(camera(activity));
        // An empty result, as Android gives for an interrupted request, must not count as granted.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertNull(camera(activity));
    }
}
