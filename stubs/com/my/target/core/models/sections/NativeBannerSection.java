/*
 * Stand-in for the myTarget SDK: the native-banner section of an ad server's answer.
 */
package com.my.target.core.models.sections;

import com.my.target.core.models.banners.NativeBanner;

public class NativeBannerSection {
    private final NativeBanner banner;

    public NativeBannerSection(NativeBanner banner) {
        this.banner = banner;
    }

    public NativeBanner getBanner() {
        return banner;
    }
}
