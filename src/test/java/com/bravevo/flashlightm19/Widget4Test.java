/*
 * Robolectric tests of the Widget4 widget, which keeps its state in static fields: torchOn,
 * camera, autoFocusState, notification and wakeLock. A click broadcast toggles the flash, swaps
 * which of two buttons is visible and posts or clears an ongoing notification whose tap sends a
 * second action; without the camera permission the click opens MainActivity instead. placeWidget
 * resets every static and places one widget, and send delivers a broadcast and idles the main
 * looper so the receiver has run before the assertions. Shadows supply a provider-wide update, a
 * camera that cannot be opened and a camera whose preview throws.
 */
package com.bravevo.flashlightm19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Widget4Test.ProviderUpdates.class)
public class Widget4Test {
    /**
     * Compared exactly with the actions on Widget4's intents, so a change there must be mirrored
     * here.
     */
    private static final String CLICK = "org.zeronemobile.widget.MYCLICK_ACTION";
    private static final String NOTIFICATION_CLICK = "org.zeronemobile.widget.MYCLICK2";

    /** Robolectric updates widgets by id only; a launcher updates every widget of the provider. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Expands the provider to all its widget ids, so the widget placed by placeWidget gets
            // views that the receiver pushes by component name.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** A camera that another app holds. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // As when another app holds the camera; the click must then leave everything off.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** A camera whose preview cannot start. */
    @Implements(Camera.class)
    public static class PreviewFails extends ShadowCamera {
        @Implementation
        protected void startPreview() {
            throw new RuntimeException("startPreview failed");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private int widgetId;

    @Before
    public void placeWidget() {
        // Static state outlives a test, so each field is reset to all-off here.
        Widget4.torchOn = false;
        Widget4.camera = null;
        Widget4.autoFocusState = 0;
        Widget4.notification = null;
        // wakeLock is private, so it is cleared through reflection.
        ReflectionHelpers.setStaticField(Widget4.class, "wakeLock", null);
        // The returned id is used by assertShows and the wiring test.
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget4.class, R.layout.widget);
    }

    private void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action).setClass(app, Widget4.class));
        // sendBroadcast only queues delivery; idling runs the receiver before the caller reads any
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShows(boolean on) {
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        // Exactly one button shows: the plain one while off, the hover one while lit.
        assertEquals(on ? View.GONE : View.VISIBLE, widget.findViewById(R.id.btn_buttonwidget).getVisibility());
        assertEquals(on ? View.VISIBLE : View.GONE, widget.findViewById(R.id.btn_buttonwidgetHover).getVisibility());
    }

    /** The off path: flash off, camera released, wake lock released, buttons back, no notification. */
    private void assertAllOff(Camera camera) {
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(Widget4.camera);
        assertFalse(Widget4.torchOn);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertShows(false);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void updateWiresBothButtonsToTheClickBroadcast() {
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        for (int button : new int[]{R.id.btn_buttonwidget, R.id.btn_buttonwidgetHover}) {
            widget.findViewById(button).performClick();
            // The newest broadcast is the one this click sent.
            Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(CLICK, sent.getAction());
            assertEquals(Widget4.class.getName(), sent.getComponent().getClassName());
        }
    }

    @Test
    public void tapLightsTorchWithNotificationThenNextTapTurnsAllOff() {
        grantCamera();
        send(CLICK);
        Camera camera = Widget4.camera;
        // No modes were set, so the widget takes the flash-on path with autofocus; the torch test
        // covers the other path.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertShows(true);
        // Id 1, channel, icon, title and text are pinned, so any change in how the widget builds
        // the notification shows here.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("1003", shown.getChannelId());
        assertEquals(R.drawable.notification_honeycomb, shown.getSmallIcon().getResId());
        assertEquals("Flashlight", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.air_plane_warn_positive_button),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Both ongoing and no-clear must be set, so the notification stays while the torch is lit;
        // other flags are masked away.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR,
                shown.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));
        PendingIntent tapNotification = shown.contentIntent;
        assertTrue(shadowOf(tapNotification).isBroadcast());
        assertEquals(NOTIFICATION_CLICK, shadowOf(tapNotification).getSavedIntent().getAction());

        send(CLICK);
        assertAllOff(camera);
    }

    @Test
    public void tapUsesTorchModeWhereTheCameraHasIt() {
        grantCamera();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        // Plants a camera whose parameters list torch; the assertions show the widget lights this
        // one rather than opening another.
        Widget4.camera = camera;
        send(CLICK);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // Torch mode takes no autofocus request.
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void notificationTapTurnsOffOnlyWhileLit() {
        grantCamera();
        // While off, the notification action is ignored and no camera is opened.
        send(NOTIFICATION_CLICK);
        assertNull(Widget4.camera);
        assertFalse(Widget4.torchOn);

        send(CLICK);
        Camera camera = Widget4.camera;
        send(NOTIFICATION_CLICK);
        assertAllOff(camera);
    }

    @Test
    public void tapWithoutCameraPermissionOpensMainActivityToAsk() {
        send(CLICK);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(Widget4.camera);
        assertFalse(Widget4.torchOn);
        assertShows(false);
    }

    @Test
    public void cameraErrorPutsWidgetBackToOff() {
        grantCamera();
        send(CLICK);
        Camera camera = Widget4.camera;
        // Read from the platform Camera's private field to show the widget registered an error
        // callback when it lit.
        Camera.ErrorCallback onError = ReflectionHelpers.getField(camera, "mErrorCallback");
        assertNotNull(onError);
        // A died camera service must bring everything to off, wake lock and notification included.
        onError.onError(Camera.CAMERA_ERROR_SERVER_DIED, camera);
        assertFalse(Widget4.torchOn);
        assertNull(Widget4.camera);
        assertShows(false);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * BusyCamera makes Camera.open throw; the widget must end off with no notification.
     */
    @Test
    @Config(shadows = BusyCamera.class)
    public void tapWhileTheCameraIsBusyLeavesAllOff() {
        grantCamera();
        send(CLICK);
        assertFalse(Widget4.torchOn);
        assertNull(Widget4.camera);
        assertShows(false);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /**
     * The camera is held before startPreview throws, so the widget must release it and clear the
     * field.
     */
    @Test
    @Config(shadows = PreviewFails.class)
    public void tapWhosePreviewFailsReleasesTheCamera() {
        grantCamera();
        Camera camera = Camera.open();
        Widget4.camera = camera;
        send(CLICK);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(Widget4.camera);
        assertFalse(Widget4.torchOn);
    }
}
