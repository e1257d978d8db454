/*
 * Stand-in for the myTarget SDK: the web view of an HTML banner. It loads the banner's page,
 * runs commands in it as JSON, and hands the page's messages (posted as JSON to the "myTarget"
 * JavaScript object) and its link opens to the listener.
 */
package com.my.target;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerWebView extends WebView {
    private Listener listener;

    public BannerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                new Handler(Looper.getMainLooper()).post(() -> onMessage(message));
            }
        }, "myTarget");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    listener.onUrlOpen(url);
                }
                return true;
            }
        });
    }

    public void setBannerWebViewListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads the page with the banner's data in window.bannerData. */
    public void loadBanner(JSONObject data, String html) {
        String script = "<script>window.bannerData=" + data + ";</script>";
        loadDataWithBaseURL(null, script + html, "text/html", "UTF-8", null);
    }

    public void sendCommand(JsCommand command) throws JSONException {
        evaluateJavascript("execute(" + command.toJson() + ")", null);
    }

    void onMessage(String message) {
        if (listener == null) {
            return;
        }
        try {
            listener.handleMessage(JsEvent.fromJson(new JSONObject(message)));
        } catch (JSONException e) {
            Tracer.log("unreadable message: " + message);
        }
    }

    public interface Listener {
        void handleMessage(JsEvent event);
        void onBannerLoaded(String bannerId);
        void onUrlOpen(String url);
    }
}
