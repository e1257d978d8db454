/*
 * Contract for a native banner presenter: listener, stop, destroy, activity state, and show and
 * click callbacks.
 */
package com.my.target.nativebanner;

import com.my.target.BaseBanner;

public interface NativeBannerContract {
    void setListener(Listener listener);
    void stop();
    void destroy();
    boolean isActive();

    interface Listener {
        void onAdShown(BaseBanner ad);
        void onAdClicked(BaseBanner ad, String url);
    }
}
