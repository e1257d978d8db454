/*
 * Hosts an HTML banner in a web view inside a relative layout, with a close button pinned to the
 * right, and turns the page's JavaScript events into calls on a BridgeContract.Listener. start
 * loads the section's raw JSON and HTML into the web view, then either shows the close button at
 * once or posts a delayed task on the web view that shows it later. handleMessage drives a small
 * PlaybackState: onReady sends the start command once, and pause and resume only send commands
 * after that start. Completion, no-ad and onError events end in onClose. expireTime records when
 * the close button is due, so resume can show it or reschedule the remaining delay.
 */
package com.my.target.nativebanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.my.target.BannerWebView;
import com.my.target.CloseButton;
import com.my.target.ErrorReport;
import com.my.target.Icons;
import com.my.target.JsCallCommand;
import com.my.target.JsClickEvent;
import com.my.target.JsErrorEvent;
import com.my.target.JsEvent;
import com.my.target.JsStartCommand;
import com.my.target.JsStatEvent;
import com.my.target.StatTracker;
import com.my.target.Tracer;
import com.my.target.UiUtils;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.HtmlBanner;
import com.my.target.core.models.sections.HtmlBannerSection;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeBannerBridge implements BannerWebView.Listener, BridgeContract {
    private final BannerWebView webView;
    private final CloseButton closeButton;
    private final RelativeLayout container;
    /**
     * Readiness, start and pause flags of the page. handleMessage, pause and resume read and
     * change them, and onNoAd may reset them.
     */
    private final PlaybackState state = new PlaybackState();

    /**
     * Wall-clock millisecond time at which the close button is due. scheduleClose sets it, and
     * resume compares it with the current time.
     */
    private long expireTime;
    private String bannerId;

    private BridgeContract.Listener bridgeListener;
    /**
     * Delayed task that reveals the close button. start creates a new one, and scheduleClose posts
     * it on the web view.
     */
    private Runnable closeTask;

    /**
     * Builds the view tree: the web view fills the layout, and the close button stays hidden until
     * start decides when it may appear.
     */
    private NativeBannerBridge(Context context) {
        webView = new BannerWebView(context);
        closeButton = new CloseButton(context);
        container = new RelativeLayout(context);

        closeButton.setContentDescription("Close");
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setVisibility(View.GONE);
        closeButton.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams frameLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        webView.setLayoutParams(frameLayoutParams);

        container.addView(webView);

        if (closeButton.getParent() == null) {
            container.addView(closeButton);
        }

        // Set placeholder for the close button
        Bitmap closeImage = Icons.createCloseIcon(UiUtils.obtain(context).dpToPx(28));
        if (closeImage != null) {
            closeButton.setBitmap(closeImage, false);
        }
    }

    public static NativeBannerBridge create(Context context) {
        return new NativeBannerBridge(context);
    }

    @Override
    public void start(HtmlBannerSection bannerData, HtmlBanner banner) {
        // Created before the null checks, so the field holds a task even when start returns early.
        closeTask = new CloseableRunnable();
        JSONObject jsObject = bannerData.getRawData();
        String bannerHtml = bannerData.getHtml();

        // Without raw JSON or HTML there is nothing to render. The listener is told the banner
        // closed, and the web view gets no listener and loads nothing.
        if (jsObject == null) {
            notifyClosed();
            return;
        }

        if (bannerHtml == null) {
            notifyClosed();
            return;
        }

        // Kept so that JS error reports can name the banner.
        bannerId = banner.getId();

        // Registering this object routes the page's events to handleMessage and opened URLs to
        // onUrlOpen.
        webView.setBannerWebViewListener(this);
        webView.loadBanner(jsObject, bannerHtml);

        // The banner's own close icon, when present, replaces the placeholder drawn in the
        // constructor.
        ImageData closeIcon = banner.getCloseIcon();
        if (closeIcon != null) {
            closeButton.setBitmap(closeIcon.getBitmap(), false);
        }

        // Pressing the button does not hide anything here; it only forwards the click, and the
        // listener decides.
        closeButton.setOnClickListener(v -> {
            if (bridgeListener != null) {
                bridgeListener.onCloseClick();
            }
        });

        // The delay is in seconds, as the log says, and becomes milliseconds: a delay of 3
        // schedules the reveal after 3000 ms. A delay of zero or less shows the button at once.
        if (banner.getAllowCloseDelay() > 0) {
            Tracer.log("banner will be allowed to close in " + banner.getAllowCloseDelay() + " seconds");
            scheduleClose((long) (1000 * banner.getAllowCloseDelay()));
        } else {
            Tracer.log("banner is allowed to close");
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void setListener(BridgeContract.Listener listener) {
        this.bridgeListener = listener;
    }

    /**
     * Acts only after onReady has started the page and while it is not paused. The paused flag is
     * set only after the command is sent, so a JSONException leaves the state unpaused and a later
     * pause tries again.
     */
    @Override
    public void pause() {
        if (state.isStarted()) {
            if (!state.isPaused()) {
                try {
                    webView.sendCommand(new JsCallCommand("pause"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                state.setPaused(true);
            } else {
                Tracer.log("already paused");
            }
        } else {
            Tracer.log("not started");
        }
    }

    /**
     * Mirrors pause for the playback command. Then, whatever the playback state, it reconciles the
     * close timer against expireTime.
     */
    @Override
    public void resume() {
        if (state.isStarted()) {
            if (state.isPaused()) {
                try {
                    webView.sendCommand(new JsCallCommand("resume"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                state.setPaused(false);
            } else {
                Tracer.log("already started");
            }
        } else {
            Tracer.log("not started");
        }

        // If the due time passed, the button is shown now; otherwise the remaining time is
        // reposted. Example: the close was due at start plus 5000 ms and resume comes 2000 ms
        // after start, so scheduleClose(3000) runs and expireTime ends up unchanged.
        long now = System.currentTimeMillis();
        if (expireTime != -1) {
            if (now >= expireTime) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                scheduleClose(expireTime - now);
            }
        }
    }

    /**
     * Dispatches on the event type string. Types with empty branches, and any type not listed,
     * have no effect.
     */
    @Override
    public void handleMessage(JsEvent message) {
        switch (message.getType()) {
            // Marks the page ready, then sends a single "fullscreen" start command that carries
            // the current screen orientation. started is set only after the send succeeds, so a
            // failed send leaves it unstarted and a later onReady retries.
            case "onReady":
                state.setReady();
                if (state.isReady()) {
                    if (!state.isStarted()) {
                        Configuration config = container.getContext().getResources().getConfiguration();
                        int orientation = config.orientation;
                        try {
                            webView.sendCommand(new JsStartCommand("fullscreen", null, orientation));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                        state.setStarted(true);
                    } else {
                        Tracer.log("already started");
                    }
                } else {
                    Tracer.log("not ready");
                }
                break;
            case "onExpand":
                break;
            case "onCollapse":
                break;
            // Both error types are reported with the web view's current URL and the banner id.
            // Only onError then ends the banner through onClose; onAdError is just reported.
            case "onError":
            case "onAdError":
                JsErrorEvent jsError = (JsErrorEvent) message;
                // A message "x" gives "JS error: x", and a null message gives plain "JS error".
                final String jsErrorMessage = jsError.getMessage() != null ? "JS error: " + jsError.getMessage() : "JS error";
                String url = webView.getUrl();
                ErrorReport.create("JS error")
                        .withMessage(jsErrorMessage)
                        .withUrl(url)
                        .withBannerId(bannerId)
                        .send(webView.getContext());
                if (message.getType().equals("onError")) {
                    if (state.isReady()) {
                        notifyClosed();
                    } else {
                        notifyClosed();
                    }
                }
                break;
            case "onCloseClick":
                break;
            // Clears started and paused, so later pause and resume calls only log, and then
            // closes.
            case "onComplete":
                state.setStarted(false);
                state.setPaused(false);
                notifyClosed();
                break;
            // When the page was ready, only started is cleared; otherwise the whole state is
            // reset. Both cases close the banner.
            case "onNoAd":
                if (state.isReady()) {
                    state.setStarted(false);
                    notifyClosed();
                } else {
                    state.reset();
                    notifyClosed();
                }
                break;
            case "onAdStart":
                if (bridgeListener != null) {
                    bridgeListener.onAdStarted(container.getContext());
                }
                break;
            case "onAdStop":
                break;
            case "onAdPause":
                break;
            case "onAdResume":
                break;
            case "onAdComplete":
                break;
            // Reported through the same listener call that onUrlOpen uses, with the URL carried by
            // the event.
            case "onAdClick":
                JsClickEvent adClick = (JsClickEvent) message;
                if (bridgeListener != null) {
                    bridgeListener.onAdClick(adClick.getUrl(), container.getContext());
                }
                break;
            case "onSizeChange":
                break;
            // Stats sent by the page are handed to StatTracker with the container's context.
            case "onStat":
                JsStatEvent statMessage = (JsStatEvent) message;
                StatTracker.trackStats(statMessage.getStats(), container.getContext());
                break;
            case "onRequestNewAds":
                break;
        }
    }

    @Override
    public void onBannerLoaded(String bannerId) {
        // Loading is part of every normal start, so the banner stays; the page's own events close it.
    }

    /**
     * A URL that the page opens counts as an ad click.
     */
    @Override
    public void onUrlOpen(String url) {
        if (bridgeListener != null) {
            bridgeListener.onAdClick(url, container.getContext());
        }
    }

    /**
     * The web view is detached from the container before it is destroyed. The close button stays
     * in the container.
     */
    @Override
    public void destroy() {
        container.removeView(webView);
        webView.destroy();
    }

    /**
     * Removing any pending task first leaves at most one reveal queued when start and resume both
     * schedule. The absolute due time lets resume compute what remains.
     */
    private void scheduleClose(long delayMillis) {
        webView.removeCallbacks(closeTask);
        expireTime = System.currentTimeMillis() + delayMillis;
        webView.postDelayed(closeTask, delayMillis);
    }

    /**
     * Before setListener is called, the close notice is dropped.
     */
    private void notifyClosed() {
        if (bridgeListener != null) {
            bridgeListener.onClose();
        }
    }

    /**
     * Only reveals the button. It is posted through the web view, so it runs on that view's UI
     * thread.
     */
    private final class CloseableRunnable implements Runnable {
        @Override
        public void run() {
            Tracer.log("banner became just closeable");
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ready only becomes false again through reset, while started and paused are toggled freely.
     */
    private static final class PlaybackState {
        private boolean ready, paused, started;

        final boolean isReady() {
            return ready;
        }

        final boolean isStarted() {
            return started;
        }

        final boolean isPaused() {
            return paused;
        }

        final void setPaused(boolean paused) {
            this.paused = paused;
        }

        final void setStarted(boolean started) {
            this.started = started;
        }

        final void setReady() {
            ready = true;
        }

        final void reset() {
            paused = false;
            started = false;
            ready = false;
        }
    }
}
