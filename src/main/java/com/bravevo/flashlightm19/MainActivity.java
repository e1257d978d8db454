/*
 * Runs the flashlight screen: a power button switches the camera torch, and the button image
 * follows the torchOn flag through setTorchState. onStart asks for the camera permission (or, when
 * it is already granted, opens the camera and syncs the button with its current flash mode),
 * starts FlashService and takes a full wake lock. onStop releases the lock and gives back a camera
 * that is not lit. A SurfaceView preview, skipped on three named device models, supplies the
 * holder through the SurfaceHolder callbacks. On "motorola" devices the light goes through the
 * reflective ActivityLegacyFlash.
 */
package com.bravevo.flashlightm19;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.valbeto.ads.common.AdFormat;
import com.valbeto.ads.common.AdHelper;
import com.valbeto.ads.common.AdNetwork;
import com.valbeto.ads.common.AdSpec;
import com.valbeto.analytics.AnalyticsTracker;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Lowercased in onCreate and tested with contains("motorola") by both flash methods.
     */
    String manufacturer;
    float savedBrightness;
    /**
     * Written only by setTorchState, so the flag and the button image change together.
     */
    private boolean torchOn = false;
    /**
     * Opened lazily by startCameraPreview or turnOnFlash; released by turnOffFlash, by onStop when
     * the torch is off, and by onDestroy.
     */
    private Camera camera;
    private Button powerButton;
    private PowerManager.WakeLock wakeLock;
    Activity activity = this;
    /**
     * Set in onCreate unless the device model is excluded, replaced in surfaceCreated and cleared
     * in surfaceDestroyed, so it can be null when handed to the camera.
     */
    SurfaceHolder previewHolder;
    AdHelper adHelper;
    AnalyticsTracker analytics;
    /**
     * At 0, turnOnFlash resets the flash mode and starts the preview; an autofocus callback sets
     * it to 1, and turnOffFlash puts it back to 0.
     */
    int autoFocusState = 0;

    /**
     * When the permission is missing, the answer arrives in onRequestPermissionsResult, which
     * calls startCameraPreview on a grant; otherwise the camera is set up at once.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            startCameraPreview();
        }
    }

    /**
     * Sends the same request but returns false, so a tap without the permission only asks for it
     * and the user must tap again after granting.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Opens the camera if needed, sets the button from its current flash mode and attaches the
     * preview holder; it never calls startPreview. A flash mode other than off or torch leaves the
     * button unchanged.
     */
    private void startCameraPreview() {
        try {
            if (this.camera == null)
                camera = Camera.open();
            // check the state of light for button image
            if (camera != null) {
                // getFlashMode returns null on a camera without flash; the NullPointerException
                // then lands in the catch below and no display is attached.
                if (camera.getParameters().getFlashMode().equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF))
                    setTorchState(false);
                else if (camera.getParameters().getFlashMode().equalsIgnoreCase(Camera.Parameters.FLASH_MODE_TORCH))
                    setTorchState(true);
            }

            if (camera != null)
                camera.setPreviewDisplay(previewHolder);
        } catch (Exception ex) {
            // String.valueOf keeps a null exception message from reaching Log.d.
            Log.d("flshlight", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Each AdSpec names a network, the Banner format and the string resources holding its codes;
     * AdHelper shows them in linearLayout_advertisement and is destroyed in onDestroy.
     */
    private void setupAds() {
        List<AdSpec> listAd = new ArrayList<>();
        listAd.add(new AdSpec(R.string.facebookBannerCode, R.string.facebookIntCode, AdNetwork.Facebook, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.unityAdBannerCode, AdNetwork.UnityAd, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.tappxBannerCode, AdNetwork.Tappx, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.addmobAppCode, AdNetwork.Admob, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.inmobiAppCode, R.string.inmobiBannerCode, R.string.inmobiIntCode, AdNetwork.Inmobi, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.myTargetBannerCode, AdNetwork.MyTarget, AdFormat.Banner));
        listAd.add(new AdSpec(R.string.flurryAppCode, AdNetwork.Flurry, AdFormat.Banner));
        adHelper = new AdHelper(this, R.id.linearLayout_advertisement, listAd);
        adHelper.loadAds();
    }

    /**
     * Wake locks are reference counted by default, so each acquire here needs one release; onStart
     * and onStop call this pair once each.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "TORCH_WAKE_LOCK");
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null)
            wakeLock.release();
    }

    /**
     * Matched devices use the reflective service, where failures are printed. Returns whether the
     * light came on; the click handler sets the button from it.
     */
    private boolean turnOnFlash() {
        if (manufacturer.contains("motorola")) {
            try {
                ActivityLegacyFlash legFlash = new ActivityLegacyFlash();
                legFlash.setFlashlight(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } else {
            // Camera.open returns null without a back-facing camera and throws while another
            // client holds it, for example FlashService, which onStart launches. In both cases
            // camera stays null, nothing lights and false is returned.
            if (camera == null) {
                try {
                    camera = Camera.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (camera != null) {

                final Camera.Parameters params = camera.getParameters();
                List<String> flashModes = params.getSupportedFlashModes();
                // Check if camera flash exists
                if (flashModes == null || flashModes.isEmpty() ||
                        flashModes.size() == 1 && flashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    // Returns false when no usable flash exists: a null list, an empty list, or
                    // only "off". The preview display is not attached in that case.
                    return false;
                } else {
                    // Example: on the first tap autoFocusState is 0, so the mode is set to off and
                    // the preview started; params then holds "off", the check below passes and
                    // torch is set. After an autofocus callback has set 1, this reset is skipped.
                    if (autoFocusState == 0) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(params);
                        try {
                            camera.startPreview();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (!Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                        // Cameras without torch mode get flash mode "on" and an autofocus run,
                        // whose callback sets autoFocusState to 1; for example, supported modes
                        // off, on and auto lead here.
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(params);
                        } else {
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
        // Reached from both branches; previewHolder may be null on excluded models or after
        // surfaceDestroyed.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(previewHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // For a motorola device this is true only when the reflective call did not throw, since
        // that failure returns early; otherwise it is true whenever a camera is held.
        return camera != null || manufacturer.contains("motorola");
    }

    /**
     * Resets autoFocusState so the next turnOnFlash restarts the preview, then releases and clears
     * the camera; a failure is only logged.
     */
    private void turnOffFlash() {
        if (manufacturer.contains("motorola")) {
            try {
                ActivityLegacyFlash legFlash = new ActivityLegacyFlash();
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
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception ex) {
                Log.d("flashlight", ex.getMessage());
            }
        }
    }

    /**
     * Flag and background change together: powerhover while on, power while off.
     */
    public void setTorchState(boolean torchState) {
        torchOn = torchState;
        if (torchOn) {
            powerButton.setBackgroundResource(R.drawable.powerhover);
        } else {
            powerButton.setBackgroundResource(R.drawable.power);
        }
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    /**
     * @return If device has Camera.
     */
    public boolean hasCamera() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        powerButton = findViewById(R.id.button1);
        // Lowercased so the manufacturer test is case-insensitive.
        manufacturer = Build.MANUFACTURER.toLowerCase();

        if (!hasCamera())
            Log.e("err", "Device has no camera!");
        String deviceName = Build.DEVICE;
        // On the three listed device models no preview surface is hooked up, so previewHolder
        // stays null for them.
        if (!deviceName.equalsIgnoreCase("GT-I9100") && !deviceName.equalsIgnoreCase("GT-I9600") && !deviceName.equalsIgnoreCase("GT-I9500")) {
            SurfaceView preview = findViewById(R.id.PREVIEW);

            previewHolder = preview.getHolder();
            // Push buffers were required for camera preview surfaces on older platform versions;
            // newer versions set the type themselves.
            previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            previewHolder.addCallback(this);
        }

        setupAds();

        analytics = new AnalyticsTracker(this, R.string.ga_trackingId);
        analytics.reportActivityStart();

        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, the tap only triggers the request and the torch state
                // stays as it was.
                if (checkCameraPermission()) {
                    if (isTorchOn()) {
                        if (hasCamera())
                            turnOffFlash();
                        else {
                            WindowManager.LayoutParams layout = getWindow().getAttributes();
                            layout.screenBrightness = savedBrightness;
                            getWindow().setAttributes(layout);
                        }
                        setTorchState(false);
                    } else {
                        boolean lit = true;
                        if (hasCamera())
                            lit = turnOnFlash();
                        else {
                            WindowManager.LayoutParams layout = getWindow().getAttributes();
                            savedBrightness = layout.screenBrightness;
                            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                            getWindow().setAttributes(layout);
                        }
                        // On a turn-on the button follows the result of turnOnFlash, so a failure
                        // leaves it showing off.
                        setTorchState(lit);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The camera is released here even when the torch is lit.
        adHelper.destroy();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // Seeded with DENIED so an empty result, as from an interrupted request, still
                // yields a value and the check below fails instead of unboxing null.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with the camera permission
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    startCameraPreview();
                }
        }
    }

    /**
     * Ties the requests from requestCameraPermission and checkCameraPermission to their result in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_CAMERA_PERMISSION = 101;

    @Override
    protected void onStart() {
        super.onStart();
        // Order: permission and camera setup first, then FlashService, then the wake lock that
        // onStop releases.
        requestCameraPermission();
        startService(new Intent(this, FlashService.class));
        acquireWakeLock();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the acquire in onStart.
        releaseWakeLock();
        // A camera that lights nothing is given back for other apps; onStart opens it again.
        if (camera != null && !torchOn) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Kept so later setPreviewDisplay calls use the live surface; an IOException leaves
            // the camera without a display.
            previewHolder = holder;
            if (camera != null) {
                camera.setPreviewDisplay(previewHolder);
            }
        } catch (IOException e) {
            // ignored
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Stops the preview when the surface goes away; the holder is cleared, so later
            // attaches pass null.
            camera.stopPreview();
        }
        previewHolder = null;
    }

    /**
     * Toggles the LED through the hidden IHardwareService; used on Motorola devices.
     */
    class ActivityLegacyFlash {
        private Object hardwareService = null;
        private Method flashlightGetter = null;
        private Method flashlightSetter = null;


        /**
         * Same reflective lookup as ServiceLegacyFlash; any failure, including a null proxy,
         * becomes one generic exception without the cause.
         */
        public ActivityLegacyFlash() throws Exception {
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

        /**
         * Invocation errors are thrown on, so the caller can tell that the LED did not change.
         */
        public void setFlashlight(boolean on) throws Exception {
            try {
                flashlightSetter.invoke(hardwareService, on);
            } catch (Exception e) {
                throw new Exception("LED could not be set");
            }

        }

    }


}
