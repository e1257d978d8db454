/*
 * Stand-in for the myTarget SDK: an HTML banner read from an ad server's JSON ("id",
 * "allowCloseDelay" in seconds), with its close icon given beside it.
 */
package com.my.target.core.models.banners;

import com.my.target.BaseBanner;
import com.my.target.common.models.ImageData;

import org.json.JSONObject;

public class HtmlBanner extends BaseBanner {
    private final float allowCloseDelay;
    private final ImageData closeIcon;

    public HtmlBanner(JSONObject json, ImageData closeIcon) {
        super(json);
        allowCloseDelay = (float) json.optDouble("allowCloseDelay", 0);
        this.closeIcon = closeIcon;
    }

    public float getAllowCloseDelay() {
        return allowCloseDelay;
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }
}
