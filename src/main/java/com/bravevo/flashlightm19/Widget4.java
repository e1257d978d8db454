/*
 * Toggles the camera torch from a home-screen widget. onUpdate points both button views at a
 * MYCLICK_ACTION broadcast; onReceive then checks the camera permission, switches the light, holds
 * a full wake lock while lit, swaps which button view is shown, and posts or cancels an ongoing
 * notification. Tapping that notification broadcasts MYCLICK2, which only turns the light off. The
 * system makes a new provider instance for each broadcast, so the torch flag, camera, wake lock
 * and notification live in static fields. On "motorola" devices the light goes through the
 * reflective WidgetLegacyFlash.
 */
package com.bravevo.flashlightm19;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.lang.reflect.Method;
import java.util.List;

public class Widget4 extends AppWidgetProvider {
    /**
     * Empty means not yet computed; before Gingerbread the result is empty too, so it is
     * recomputed on every call.
     */
    static String cachedSdkName = "";
    /**
     * Used for both the builder and the NotificationChannel, so posted notifications land in that
     * channel.
     */
    static String channelId = "1003";
    static String channelName = "myChannel";
    static String channelDescription = "myChannelDescription";
    static String manufacturer = Build.MANUFACTURER.toLowerCase();
    /**
     * Flipped in onReceive only after a toggle completes without an exception.
     */
    static boolean torchOn = false;
    static Camera camera;
    static int autoFocusState = 0;
    static Notification notification;
    /**
     * Static so the lock taken on one broadcast can be released on a later one; reference counted
     * by default, with one acquire per turn-on and one release per turn-off.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Example: API 21 gives "honeycomb", API 10 gives "gingerbread", older versions give an empty
     * name.
     */
    private String getSdkCodename() {
        if (cachedSdkName.length() > 0)
            return cachedSdkName;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            cachedSdkName = "honeycomb";
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            cachedSdkName = "gingerbread";
        else
            cachedSdkName = "";
        return cachedSdkName;
    }

    private void releaseWakeLock() {
        if (wakeLock != null)
            wakeLock.release();
    }

    private void showNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // The icon is looked up by name, for example notification_honeycomb; getIdentifier returns
        // 0 when no drawable has that name.
        builder.setSmallIcon(context.getResources().getIdentifier("notification_" + getSdkCodename(), "drawable",
                context.getPackageName()));
        Intent notifyReceive = new Intent(context, Widget4.class);
        // A tap on the notification sends MYCLICK2 back to this provider, where onReceive turns
        // the light off.
        notifyReceive.setAction("org.zeronemobile.widget.MYCLICK2");
        PendingIntent pendingIntentNotify = PendingIntent.getBroadcast(context, 0, notifyReceive,
                PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_PACKAGE);

        builder.setContentIntent(pendingIntentNotify);
        builder.setContentText(context.getString(R.string.air_plane_warn_positive_button));
        builder.setTicker(context.getString(R.string.air_plane_warn_positive_button));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setAutoCancel(false);
        notification = builder.build();
        notification.tickerText = context.getText(R.string.app_name);
        // Ongoing and no-clear keep the user from swiping it away; cancelNotification is what
        // removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        postNotification(context);

    }

    /**
     * Camera calls here are not wrapped, so their exceptions reach the catch in onReceive, which
     * releases the camera.
     */
    private void turnOffFlash() {
        if (manufacturer.contains("motorola")) {
            try {
                WidgetLegacyFlash legFlash = new WidgetLegacyFlash();
                legFlash.setFlashlight(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (camera != null) {
                autoFocusState = 0;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * A receiver cannot show the permission dialog, so MainActivity is launched and its onStart
     * asks for it; NEW_TASK is needed to start an activity from a non-activity context. The false
     * return stops the toggle.
     */
    private boolean checkCameraPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Intent permissionIntent = new Intent(context, MainActivity.class);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(permissionIntent);
            return false;
        }
        return true;
    }

    /**
     * Full wake lock, acquired after each turnOnFlash that does not throw.
     */
    private void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "TORCH_WAKE_LOCK");
        }
        wakeLock.acquire();
    }

    /**
     * The error callback is attached only right after a fresh open. If Camera.open throws or
     * returns null, or the camera has no flash, the exception reaches the catch in onReceive,
     * which leaves the torch off.
     */
    private void turnOnFlash(final Context context) throws Exception {
        if (manufacturer.contains("motorola")) {
            try {
                WidgetLegacyFlash legFlash = new WidgetLegacyFlash();
                legFlash.setFlashlight(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex;
            }
        } else {
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.setErrorCallback(new Camera.ErrorCallback() {
                        @Override
                        public void onError(int error, Camera camera) {
                            Log.d("error", "" + error);
                            // The camera parameter shadows the static field, so Widget4.camera is
                            // cleared by name. On a camera error the light is treated as off:
                            // camera and wake lock are released, torchOn is reset, the widget
                            // shows the off button and the notification is cancelled.
                            camera.release();
                            Widget4.camera = null;
                            releaseWakeLock();
                            torchOn = false;
                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                            ComponentName watchWidget = new ComponentName(context, Widget4.class);

                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

                            remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
                            appWidgetManager.updateAppWidget(watchWidget, remoteViews);

                            cancelNotification(context);

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                }
            }
            if (camera != null) {
                final Camera.Parameters params = camera.getParameters();
                List<String> flashModes = params.getSupportedFlashModes();
                // Check if camera flash exists
                if (flashModes == null || flashModes.isEmpty() ||
                        flashModes.size() == 1 && flashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    throw new Exception("Camera has no flash");
                } else {
                    // As in MainActivity, with autoFocusState 0 the mode is set to off and the
                    // preview started, so the check below sees "off" and sets torch; here a
                    // startPreview failure propagates to onReceive.
                    if (autoFocusState == 0) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(params);
                        camera.startPreview();
                    }

                    if (!Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(params);
                        } else {
                            // Without torch mode the flash is set to "on" and an autofocus run
                            // starts, whose callback sets autoFocusState to 1; an autofocus
                            // failure is only printed.
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            camera.setParameters(params);
                            try {
                                camera.autoFocus(new Camera.AutoFocusCallback() {
                                    @Override
                                    public void onAutoFocus(boolean success, Camera camera) {
                                        autoFocusState = 1;
                                    }
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until showNotification has built the notification. On Android O and later the
     * channel is created on every post; creating a channel that already exists only updates its
     * name and description.
     */
    public void postNotification(Context context) {
        if (notification == null)
            return;

        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_MAX);
            mChannel.setDescription(channelDescription);
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The fixed id 1 means each post replaces the previous one.
        notificationManager.notify(1, notification);
    }

    public boolean isEnabled() {
        return true;
    }

    public void cancelNotification(Context context) {
        Log.d("flashlight", "CancelNotify");
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app posted, not only id 1.
        nMgr.cancelAll();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("info", "onDisabled");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        Log.i("info", "onReceive:" + action);
        if (action.equals("org.zeronemobile.widget.MYCLICK_ACTION")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            ComponentName watchWidget = new ComponentName(context, Widget4.class);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            appWidgetManager.updateAppWidget(watchWidget, remoteViews);
            // Without the permission MainActivity is launched and nothing else happens for this
            // tap.
            if (checkCameraPermission(context)) {

                try {
                    if (torchOn) {
                        Log.i("info", "lightOn");
                        if (isEnabled()) {
                            turnOffFlash();
                            releaseWakeLock();
                        }

                        remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);

                        //Cancel perpetual notification
                        cancelNotification(context);
                    } else {
                        if (isEnabled()) {
                            // turnOnFlash runs before the wake lock and the notification, so when
                            // it throws neither is taken and the catch below resets the widget.
                            turnOnFlash(context);
                            acquireWakeLock(context);
                        }

                        remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.GONE);
                        remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.VISIBLE);
                        showNotification(context);
                    }
                    // Reached only when the branch above did not throw; the widget views are
                    // pushed after the flag flips.
                    torchOn = !torchOn;
                    appWidgetManager.updateAppWidget(watchWidget, remoteViews);
                } catch (Exception ex) {
                    Log.d("error", ex.getMessage());
                    // Example: a tap on a camera without flash makes turnOnFlash throw "Camera has
                    // no flash"; the camera is released, torchOn stays false, and the widget and
                    // notification return to the off state.
                    if (camera != null) {
                        camera.release();
                    }
                    camera = null;
                    remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
                    cancelNotification(context);
                    appWidgetManager.updateAppWidget(watchWidget, remoteViews);
                }
            }
        } else if (!action.equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            if (action.equalsIgnoreCase("org.zeronemobile.widget.MYCLICK2")) {
                try {
                    // MYCLICK2 acts only while lit; when the torch is already off it does nothing,
                    // and failures are dropped silently.
                    if (torchOn) {
                        if (isEnabled()) {
                            turnOffFlash();
                            releaseWakeLock();
                        }

                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        ComponentName watchWidget = new ComponentName(context, Widget4.class);
                        remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);

                        //Cancel perpetual notification
                        cancelNotification(context);

                        appWidgetManager.updateAppWidget(watchWidget, remoteViews);
                        // Flips only if turnOffFlash did not throw.
                        torchOn = !torchOn;
                    }
                } catch (Exception ex) {

                }

            }
        }
        // The base class dispatches the standard widget actions, such as update to onUpdate and
        // disabled to onDisabled.
        super.onReceive(context, intent);
    }

    /**
     * Toggles the LED through the hidden IHardwareService; used on Motorola devices.
     */
    class WidgetLegacyFlash {
        private Object hardwareService = null;
        private Method flashlightGetter = null;
        private Method flashlightSetter = null;


        /**
         * Same lookup as the other legacy classes; Boolean.TYPE is the same class as
         * boolean.class.
         */
        public WidgetLegacyFlash() throws Exception {
            try {
                Class<?> sm = Class.forName("android.os.ServiceManager");
                Method getServiceMtd = sm.getMethod("getService", String.class);
                Object hardwareObj = getServiceMtd.invoke(null, "hardware");
                Class<?> hardwareServiceStub = Class
                        .forName("android.os.IHardwareService$Stub");
                Method asInterfaceMtd = hardwareServiceStub.getMethod(
                        "asInterface", IBinder.class);

                hardwareService = asInterfaceMtd.invoke(null, hardwareObj);
                Class<?> hardwareServiceCls = hardwareService.getClass();
                flashlightGetter = hardwareServiceCls
                        .getMethod("getFlashlightEnabled");
                flashlightSetter = hardwareServiceCls.getMethod(
                        "setFlashlightEnabled", Boolean.TYPE);
            } catch (Exception e) {
                throw new Exception("LED could not be initialized");
            }
        }

        /**
         * Rethrows invocation errors, so turnOnFlash can pass them on to the catch in onReceive.
         */
        public void setFlashlight(boolean on) throws Exception {
            try {
                flashlightSetter.invoke(hardwareService, on);
            } catch (Exception e) {
                throw new Exception("LED could not be set");
            }

        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {

        /* Attach an on-click listener to the icon */
        for (int i = 0; i < ids.length; i++) {
            // Every widget id gets the same broadcast with request code 0, so all instances share
            // one PendingIntent; both the off view and the lit view carry it, so a tap toggles
            // whichever one is shown.
            int appWidgetId = ids[i];
            Intent intent = new Intent(context, Widget4.class);
            intent.setAction("org.zeronemobile.widget.MYCLICK_ACTION");
            PendingIntent pendingIntentWidget = PendingIntent.getBroadcast(context, 0, intent, 0);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidget, pendingIntentWidget);
            remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, pendingIntentWidget);

            /* Update appwidget */
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

    }

}
