/*
 * Stand-in for Unity Ads: initialisation answers on the main looper, with the "video" placement
 * ready for a non-empty game id, else a services error.
 */
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public final class UnityMonetization {
    private UnityMonetization() {
    }

    public static void initialize(Activity activity, final String gameId,
            final IUnityMonetizationListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT,
                        "game id is empty");
                return;
            }
            Log.d("UnityAds", "initialised " + gameId + (testMode ? " in test mode" : ""));
            listener.onPlacementContentReady("video", new PlacementContent());
        });
    }

    public enum PlacementContentState {
        READY
    }
}
