/*
 * Robolectric tests of NativeBannerBridge, a BridgeContract that shows an HTML banner in a WebView
 * beside a close button. Each listener callback is appended to heard as text, so tests check order
 * and count by comparing lists. Time advances only through passMillis on the paused main looper,
 * and JavaScript sent to the page is read back from the WebView's shadow.
 */
package com.my.target.nativebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.my.target.JsClickEvent;
import com.my.target.JsErrorEvent;
import com.my.target.JsEvent;
import com.my.target.JsStatEvent;
import com.my.target.core.models.banners.HtmlBanner;
import com.my.target.core.models.sections.HtmlBannerSection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerBridgeTest {
    private final List<String> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NativeBannerBridge bridge = NativeBannerBridge.create(activity);
    /**
     * Children are taken by position, WebView at 0 and close button at 1, an order
     * destroyTakesTheWebViewOut also depends on.
     */
    private final ViewGroup container = (ViewGroup) bridge.getView();
    private final WebView webView = (WebView) container.getChildAt(0);
    private final View closeButton = container.getChildAt(1);

    {
        activity.setContentView(container);
        bridge.setListener(new BridgeContract.Listener() {
            @Override
            public void onCloseClick() {
                heard.add("closeClick");
            }

            @Override
            public void onAdStarted(Context context) {
                heard.add("started");
            }

            @Override
            public void onAdClick(String url, Context context) {
                heard.add("click " + url);
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        });
    }

    private void start(String html, double allowCloseDelay) throws Exception {
        // allowCloseDelay is in seconds: 2.5 shows the close button after 2500 ms, as the first
        // test traces.
        HtmlBanner banner = new HtmlBanner(new JSONObject().put("id", "h1").put("allowCloseDelay", allowCloseDelay), null);
        bridge.start(new HtmlBannerSection(new JSONObject().put("format", "fullscreen"), html), banner);
    }

    private String lastCommand() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static void passMillis(long millis) {
        // Moves the looper clock forward and runs whatever became due, so delayed posts fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startLoadsTheHtmlAndShowsCloseAfterTheDelay() throws Exception {
        start("<p>ad</p>", 2.5);
        bridge.onBannerLoaded("h1");
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.endsWith("<p>ad</p>"));
        assertEquals(View.GONE, closeButton.getVisibility());
        // At 2400 of 2500 ms the button is still hidden; the next 100 ms reach the deadline.
        passMillis(2400);
        assertEquals(View.GONE, closeButton.getVisibility());
        passMillis(100);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        closeButton.performClick();
        assertEquals(Collections.singletonList("closeClick"), heard);
    }

    @Test
    public void startWithoutHtmlOrRawDataClosesAtOnce() throws Exception {
        start(null, 0);
        // Missing html and missing section data each end start with one onClose and no load,
        // giving two closes.
        bridge.start(new HtmlBannerSection(null, "<p>ad</p>"), new HtmlBanner(new JSONObject(), null));
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        assertEquals(List.of("close", "close"), heard);
    }

    @Test
    public void noDelayShowsCloseAtOnce() throws Exception {
        start("<p>ad</p>", 0);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
    }

    @Test
    public void readySendsStartWithOrientationThenPauseAndResume() throws Exception {
        start("<p>ad</p>", 10);
        bridge.pause();
        // Before the page is ready, pause sends nothing to it.
        assertNull(lastCommand());

        // onReady makes the bridge send the start command, carrying the configuration's
        // orientation.
        bridge.handleMessage(new JsEvent("onReady"));
        int orientation = activity.getResources().getConfiguration().orientation;
        assertTrue(lastCommand().contains("\"method\":\"start\""));
        assertTrue(lastCommand().contains("\"orientation\":" + orientation));

        bridge.pause();
        assertTrue(lastCommand().contains("\"method\":\"pause\""));
        bridge.resume();
        assertTrue(lastCommand().contains("\"method\":\"resume\""));
        // After the pause and resume, the close button still shows once the full 10 s have passed.
        passMillis(10000);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
    }

    @Test
    public void resumePastTheDeadlineShowsCloseAtOnce() throws Exception {
        start("<p>ad</p>", 0.01);
        // Sleep moves real time but not the looper clock: 30 ms passes the 10 ms deadline, and
        // resume shows the button at once.
        Thread.sleep(30);
        bridge.resume();
        assertEquals(View.VISIBLE, closeButton.getVisibility());
    }

    @Test
    public void pageEventsReachTheListener() {
        bridge.handleMessage(new JsEvent("onAdStart"));
        bridge.handleMessage(new JsClickEvent("https://example.org/"));
        // onUrlOpen reaches onAdClick too, with the link's url.
        bridge.onUrlOpen("https://example.org/link");
        bridge.handleMessage(new JsStatEvent(List.of("https://example.org/stat")));
        // Stat and this error event are only logged, under the tags checked below, and reach no
        // listener method.
        bridge.handleMessage(new JsErrorEvent("onAdError", "bad"));
        assertEquals(List.of("started", "click https://example.org/", "click https://example.org/link"), heard);
        assertTrue(ShadowLog.getLogsForTag("MyTargetStat").get(0).msg.contains("https://example.org/stat"));
        assertTrue(ShadowLog.getLogsForTag("MyTargetError").get(0).msg.contains("JS error: bad"));

        // onError even with a null message, onNoAd and onComplete each end in onClose.
        bridge.handleMessage(new JsErrorEvent("onError", null));
        bridge.handleMessage(new JsEvent("onNoAd"));
        bridge.handleMessage(new JsEvent("onComplete"));
        assertEquals(List.of("close", "close", "close"), heard.subList(3, 6));
    }

    @Test
    public void destroyTakesTheWebViewOut() {
        // The WebView is removed and the close button remains as the only child.
        bridge.destroy();
        assertEquals(1, container.getChildCount());
        assertEquals(closeButton, container.getChildAt(0));
    }
}
