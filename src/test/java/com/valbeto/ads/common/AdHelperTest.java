/*
 * Robolectric tests of AdHelper as a waterfall over the real MainActivity's ad area. Each
 * waterfall first destroys the activity's own helper and hides the area. It then loads a fresh
 * helper over the given AdSpec list and idles the main looper, so posted failures hand on from one
 * spec to the next. The tests check which view ends up in the area, that destroy empties it, that
 * a list where every spec fails leaves the area hidden, and that every network loads with the
 * app's resource codes.
 */
package com.valbeto.ads.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.bravevo.flashlightm19.MainActivity;
import com.bravevo.flashlightm19.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * setup() runs the activity lifecycle, so its own helper has already started the app-start
     * banner.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final LinearLayout adArea = activity.findViewById(R.id.linearLayout_advertisement);

    private static void idle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A helper over the ad area, whose app-start banner is taken away first. */
    private AdHelper waterfall(AdSpec... specs) {
        ((AdHelper) ReflectionHelpers.getField(activity, "adHelper")).destroy();
        // Hiding the area lets a later VISIBLE check prove that this helper's banner, not the
        // app-start one, made it visible.
        adArea.setVisibility(View.GONE);
        AdHelper helper = new AdHelper(activity, R.id.linearLayout_advertisement, Arrays.asList(specs));
        helper.loadAds();
        // Idling runs every posted answer, so failures chain through the list before the helper
        // returns.
        idle();
        return helper;
    }

    @Test
    public void appStartShowsTheFirstNetworkThatLoads() {
        // Idling here lets the app-start load answer. The area then holds one view of type h from
        // the com.facebook.ads package.
        idle();
        assertEquals(View.VISIBLE, adArea.getVisibility());
        assertEquals(1, adArea.getChildCount());
        assertTrue(adArea.getChildAt(0) instanceof com.facebook.ads.h);
    }

    @Test
    public void failedNetworkHandsOnToTheNextAndDestroyEndsIt() {
        // The first two specs have resource id 0 and fail; the third, with a real code, loads. The
        // area then holds exactly one view, of the type the MyTarget spec adds.
        AdHelper helper = waterfall(
                new AdSpec(0, AdNetwork.Tappx, AdFormat.Banner),
                new AdSpec(0, AdNetwork.UnityAd, AdFormat.Banner),
                new AdSpec(R.string.myTargetBannerCode, AdNetwork.MyTarget, AdFormat.Banner),
                new AdSpec(R.string.addmobAppCode, AdNetwork.Admob, AdFormat.Banner));
        assertEquals(View.VISIBLE, adArea.getVisibility());
        assertEquals(1, adArea.getChildCount());
        assertTrue(adArea.getChildAt(0) instanceof com.my.target.a.b);

        helper.destroy();
        // Idle after destroy so any posted work settles before the area is checked for emptiness.
        idle();
        assertEquals(0, adArea.getChildCount());
    }

    @Test
    public void endOfTheListShowsNothing() {
        // Both specs use id 0, so both fail and the area keeps its GONE state with no children.
        waterfall(new AdSpec(0, AdNetwork.Tappx, AdFormat.Banner), new AdSpec(0, AdNetwork.Admob, AdFormat.Banner));
        assertEquals(View.GONE, adArea.getVisibility());
        assertEquals(0, adArea.getChildCount());
    }

    @Test
    public void everyNetworkOfTheAppListLoadsWithItsCodes() {
        // Two specs take extra resource ids, the Facebook spec two and the Inmobi spec three.
        AdSpec[] specs = {
                new AdSpec(R.string.facebookBannerCode, R.string.facebookIntCode, AdNetwork.Facebook, AdFormat.Banner),
                new AdSpec(R.string.unityAdBannerCode, AdNetwork.UnityAd, AdFormat.Banner),
                new AdSpec(R.string.tappxBannerCode, AdNetwork.Tappx, AdFormat.Banner),
                new AdSpec(R.string.addmobAppCode, AdNetwork.Admob, AdFormat.Banner),
                new AdSpec(R.string.inmobiAppCode, R.string.inmobiBannerCode, R.string.inmobiIntCode, AdNetwork.Inmobi, AdFormat.Banner),
                new AdSpec(R.string.myTargetBannerCode, AdNetwork.MyTarget, AdFormat.Banner),
                new AdSpec(R.string.flurryAppCode, AdNetwork.Flurry, AdFormat.Banner)};
        // Each spec runs alone as a one-step waterfall and is destroyed afterwards, so the area is
        // empty for the next one.
        for (AdSpec spec : specs) {
            AdHelper helper = waterfall(spec);
            assertEquals(spec.network.name(), View.VISIBLE, adArea.getVisibility());
            assertEquals(spec.network.name(), 1, adArea.getChildCount());
            helper.destroy();
        }
    }
}
