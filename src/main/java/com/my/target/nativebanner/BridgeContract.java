package com.my.target.nativebanner;

import android.content.Context;
import android.view.View;

import com.my.target.core.models.banners.HtmlBanner;
import com.my.target.core.models.sections.HtmlBannerSection;

/**
 * Lifecycle of an HTML banner hosted in a web view. The listener hears about closing and clicks.
 */
public interface BridgeContract {
    void start(HtmlBannerSection section, HtmlBanner banner);
    View getView();
    void setListener(Listener listener);
    void pause();
    void resume();
    void destroy();

    interface Listener {
        void onCloseClick();
        void onAdStarted(Context context);
        void onAdClick(String url, Context context);
        void onClose();
    }
}
