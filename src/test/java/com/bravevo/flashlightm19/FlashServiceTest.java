/*
 * Robolectric tests of FlashService: with the flash feature present, start commands must light the
 * torch on the camera kept in FlashService's static field and hold a wake lock, and destroy must
 * switch it off and release both; without the feature no camera is opened.
 */
package com.bravevo.flashlightm19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FlashServiceTest {
    @Before
    public void noCameraHeld() {
        // The field is static and outlives a test, so it is cleared before each one.
        FlashService.camera = null;
    }

    private static void flashFeature(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
    }

    @Test
    public void lightsTorchWhenStartedAndTurnsItOffWhenDestroyed() {
        flashFeature(true);
        // Two start commands run before the checks, so a repeated start must still leave the torch
        // lit.
        ServiceController<FlashService> service = Robolectric.buildService(FlashService.class).create()
                .startCommand(0, 1).startCommand(0, 2);
        Camera camera = FlashService.camera;
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        service.destroy();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(FlashService.camera);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void withoutFlashFeatureDoesNothing() {
        flashFeature(false);
        Robolectric.buildService(FlashService.class).create().startCommand(0, 1).destroy();
        // With no flash feature, create, start and destroy run without ever filling the static
        // field.
        assertNull(FlashService.camera);
    }
}
