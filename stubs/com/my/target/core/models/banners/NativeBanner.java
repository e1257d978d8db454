/*
 * Stand-in for the myTarget SDK: a native banner read from an ad server's JSON ("title",
 * "description", "disclaimer", "ctaText", "ageRestrictions", "domain", "votes", "rating",
 * "clickArea" and the "style" object), with its images given beside it.
 */
package com.my.target.core.models.banners;

import com.my.target.BaseBanner;
import com.my.target.common.models.ImageData;

import org.json.JSONObject;

public class NativeBanner extends BaseBanner {
    private final String title;
    private final String description;
    private final String disclaimer;
    private final String ctaText;
    private final String ageRestrictions;
    private final String domain;
    private final int votes;
    private final float rating;
    private final String clickArea;
    private final NativeBannerStyle style;
    private final ImageData icon;
    private final ImageData image;

    public NativeBanner(JSONObject json, ImageData icon, ImageData image) {
        super(json);
        title = json.optString("title");
        description = json.optString("description");
        disclaimer = json.optString("disclaimer");
        ctaText = json.optString("ctaText");
        ageRestrictions = json.optString("ageRestrictions");
        domain = json.optString("domain");
        votes = json.optInt("votes");
        rating = (float) json.optDouble("rating", 0);
        clickArea = json.optString("clickArea");
        JSONObject styleJson = json.optJSONObject("style");
        style = new NativeBannerStyle(styleJson != null ? styleJson : new JSONObject());
        this.icon = icon;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public String getDomain() {
        return domain;
    }

    public int getVotes() {
        return votes;
    }

    public float getRating() {
        return rating;
    }

    public String getClickArea() {
        return clickArea;
    }

    public NativeBannerStyle getStyle() {
        return style;
    }

    public ImageData getIcon() {
        return icon;
    }

    public ImageData getImage() {
        return image;
    }
}
