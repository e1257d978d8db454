/*
 * Lights the camera torch while this started service runs and turns it off when the service is
 * destroyed. onStart takes a partial wake lock and, on devices reporting a camera flash, opens the
 * static camera, gives it a throwaway preview surface, starts the preview and sets torch mode.
 * onDestroy turns the light off, then releases the wake lock and cancels the timer. On devices
 * whose manufacturer contains "motorola", the off path goes through the reflective
 * ServiceLegacyFlash rather than the camera.
 */
package com.bravevo.flashlightm19;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Timer;

/**
 * The Class FlashService.
 */
public class FlashService extends Service {

    static String versionName = "";
    /**
     * Lowercased once when the class loads, so the "motorola" test matches whatever case
     * Build.MANUFACTURER uses.
     */
    static String manufacturer = Build.MANUFACTURER.toLowerCase();
    static boolean torchOn = false;
    /**
     * Static, so it outlives a single service instance; turnOnFlash opens it only when null and
     * turnOffFlash releases it and sets it back to null.
     */
    static Camera camera;
    static boolean torchReady = false;
    static int autoFocusState = 0;

    Timer timer;
    /** One partial wake lock, held while the service runs and released on destroy. */
    PowerManager.WakeLock wakeLock;

    /**
     * The app context.
     */
    Context appContext;

    /**
     * Clears both preview targets before stopping the preview, then releases the camera so
     * MainActivity or Widget4 can open it. When a camera call throws, the camera is still released.
     */
    private void turnOffFlash() {
        // A new ServiceLegacyFlash is built on each call; if its constructor throws, the trace is
        // printed and the LED is left as it is. This branch never touches the camera field.
        if (manufacturer.contains("motorola")) {
            try {
                ServiceLegacyFlash legFlash = new ServiceLegacyFlash();
                legFlash.setFlashlight(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                if (camera != null) {
                    autoFocusState = 0;
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.setPreviewDisplay(null);
                    camera.setPreviewTexture(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception ex) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Opens the default camera only when none is held. The holder comes from a SurfaceView that is
     * never added to a layout, so setPreviewDisplay has a target before startPreview runs; torch
     * mode is set only after the preview starts.
     */
    private void turnOnFlash(Context context) {
        if (camera == null) {
            camera = Camera.open();
        }
        // Turn on the flash
        SurfaceView dummy = new SurfaceView(this);
        // An IOException here is printed and the preview is started anyway.
        try {
            camera.setPreviewDisplay(dummy.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {

        Log.d("MyService", "onCreate");

        appContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {

        // Steps run in a fixed order: flash off, wake lock release, timer cancel. An exception
        // from one of them skips the ones after it without any report.
        try {
            Log.d("MyService", "onDestroy");

            PackageManager pm = this.getPackageManager();
            // Same feature check as onStart, so the off path runs only on devices where the on
            // path could have run.
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                turnOffFlash();
            }
            if (wakeLock != null) {
                // With reference counting off, this single release frees the lock however many
                // times onStart acquired it.
                wakeLock.release();
            }
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Runs on every startService call, which MainActivity makes from each onStart. The static
     * camera is reused if it is still open. The one partial wake lock is taken on the first call and
     * is not counted up by later ones.
     */
    @Override
    public void onStart(Intent intent, int startid) {

        Log.d("MyService", "onStart");

        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();

        PackageManager pm = this.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            turnOnFlash(this);
        }
    }

    /**
     * Toggles the LED through the hidden IHardwareService; used on Motorola devices.
     */
    class ServiceLegacyFlash {
        private Object hardwareService = null;
        private Method flashlightGetter = null;
        private Method flashlightSetter = null;


        /**
         * Looks up ServiceManager.getService("hardware"), wraps the binder with
         * IHardwareService.Stub.asInterface, then finds the getter and setter on the resulting
         * proxy class. Any failure, including a null proxy, becomes one generic exception that
         * drops the cause.
         */
        public ServiceLegacyFlash() throws Exception {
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
                        "setFlashlightEnabled", boolean.class);
            } catch (Exception e) {
                throw new Exception("LED could not be initialized");

            }
        }

        public void setFlashlight(boolean on) {
            try {
                // Invocation errors are swallowed, so callers cannot tell whether the LED changed;
                // ActivityLegacyFlash and WidgetLegacyFlash rethrow instead.
                flashlightSetter.invoke(hardwareService, on);
            } catch (Exception e) {

            }

        }

    }
}
