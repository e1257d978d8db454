/*
 * Robolectric tests that run every banner network class through one AdHelper whose only change is
 * to record failures. Each network shares one LinearLayout container. Its load answer is delivered
 * by idling the main looper after showBanner or showInterstitial. The tests check that a loaded
 * banner makes the container visible and adds one child, that destroy removes it, that missing or
 * zero ids are reported as failures, and that interstitials log one show each.
 */
package com.valbeto.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.valbeto.ads.common.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkBaseTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The container is reused by every network in a test, so each case must leave it empty for the
     * next.
     */
    private final LinearLayout container = new LinearLayout(activity);
    private final List<AdNetworkBase> failed = new ArrayList<>();
    /**
     * Layout id 0 and an empty spec list give a helper that never drives a waterfall of its own.
     * It only collects the networks that call onAdFailed.
     */
    private final AdHelper helper = new AdHelper(activity, 0, Collections.emptyList()) {
        @Override
        public void onAdFailed(AdNetworkBase network) {
            failed.add(network);
        }
    };

    /**
     * Load answers arrive as posts to the main looper, so without idle() the asserts would run
     * before any network reported loaded or failed.
     */
    private AdNetworkBase run(AdNetworkBase network, boolean interstitial) {
        network.setAdHelper(helper);
        if (interstitial) {
            network.showInterstitial();
        } else {
            network.showBanner();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return network;
    }

    /**
     * Builds fresh instances with non-empty ids, one per network, each expected to load.
     */
    private AdNetworkBase[] loading() {
        return new AdNetworkBase[]{
                new FacebookBanner(activity, "banner", "interstitial", container),
                new UnityBanner(activity, "game", container),
                new TappxBanner(activity, "key", container),
                new AdMobBanner(activity, "unit", container),
                new InMobiBanner(activity, "account", 11L, 12L, container),
                new MyTargetBanner(activity, "7", container),
                new FlurryBanner(activity, "apiKey", null, null, container)};
    }

    @Test
    public void eachBannerSurvivesAnEarlyDestroyLoadsIntoTheContainerAndDestroyTakesItOut() {
        for (AdNetworkBase network : loading()) {
            String name = network.getClass().getSimpleName();
            // Hiding the container first means the later VISIBLE check proves this network's load
            // made it visible.
            container.setVisibility(View.GONE);
            // Destroying before any show must not stop a later show from loading into the
            // container.
            network.destroy();
            run(network, false);
            assertEquals(name, View.VISIBLE, container.getVisibility());
            assertEquals(name, 1, container.getChildCount());
            network.destroy();
            assertEquals(name, 0, container.getChildCount());
        }
        assertTrue(failed.isEmpty());
    }

    @Test
    public void eachBannerWithoutItsIdReportsFailure() {
        // Each network gets an empty, null or zero id, or "0", and must report itself through
        // onAdFailed.
        AdNetworkBase[] failing = {
                new UnityBanner(activity, "", container),
                new TappxBanner(activity, null, container),
                new AdMobBanner(activity, null, container),
                new InMobiBanner(activity, "account", 0L, 0L, container),
                new MyTargetBanner(activity, "0", container),
                new FlurryBanner(activity, "", null, null, container)};
        for (AdNetworkBase network : failing) {
            run(network, false);
            assertTrue(network.getClass().getSimpleName(), failed.contains(network));
        }
    }

    @Test
    public void interstitialsShowOnceLoaded() {
        run(new FacebookBanner(activity, "banner", "interstitial", container), true);
        run(new AdMobBanner(activity, "unit", container), true);
        run(new InMobiBanner(activity, "account", 11L, 12L, container), true);
        // Counts log lines from all sources starting with "interstitial shown"; 3 means each of
        // the three networks showed exactly once after loading.
        long shown = ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("interstitial shown")).count();
        assertEquals(3, shown);
        assertTrue(failed.isEmpty());

        // A null unit id on an interstitial request must produce exactly one failure.
        run(new AdMobBanner(activity, null, container), true);
        assertEquals(1, failed.size());
    }
}
