/*
 * Stand-in for the myTarget SDK: the colours and bold flags of a native banner, read from the
 * "style" object of its JSON; colours are ARGB integers, and a missing entry keeps the default.
 */
package com.my.target.core.models.banners;

import org.json.JSONObject;

public class NativeBannerStyle {
    private final JSONObject json;

    public NativeBannerStyle(JSONObject json) {
        this.json = json;
    }

    public int getTitleColor() {
        return json.optInt("titleColor", 0xFF000000);
    }

    public int getDomainColor() {
        return json.optInt("domainColor", 0xFF757575);
    }

    public int getRatingColor() {
        return json.optInt("ratingColor", 0xFF757575);
    }

    public int getBackgroundColor() {
        return json.optInt("backgroundColor", 0xFFFFFFFF);
    }

    public int getBackgroundTouchColor() {
        return json.optInt("backgroundTouchColor", 0xFFE0E0E0);
    }

    public int getAgeRestrictionsTextColor() {
        return json.optInt("ageRestrictionsTextColor", 0xFF757575);
    }

    public int getAgeRestrictionsBorderColor() {
        return json.optInt("ageRestrictionsBorderColor", 0xFF757575);
    }

    public int getAgeRestrictionsBackgroundColor() {
        return json.optInt("ageRestrictionsBackgroundColor", 0x00000000);
    }

    public int getCtaButtonColor() {
        return json.optInt("ctaButtonColor", 0xFF1E88E5);
    }

    public int getCtaButtonTouchColor() {
        return json.optInt("ctaButtonTouchColor", 0xFF1565C0);
    }

    public int getCtaButtonTextColor() {
        return json.optInt("ctaButtonTextColor", 0xFFFFFFFF);
    }

    public int getDescriptionColor() {
        return json.optInt("descriptionColor", 0xFF000000);
    }

    public int getDisclaimerColor() {
        return json.optInt("disclaimerColor", 0xFF757575);
    }

    public boolean isTitleBold() {
        return json.optBoolean("titleBold");
    }

    public boolean isDomainBold() {
        return json.optBoolean("domainBold");
    }

    public boolean isRatingBold() {
        return json.optBoolean("ratingBold");
    }

    public boolean isCtaButtonTextBold() {
        return json.optBoolean("ctaButtonTextBold");
    }

    public boolean isDescriptionBold() {
        return json.optBoolean("descriptionBold");
    }

    public boolean isDisclaimerBold() {
        return json.optBoolean("disclaimerBold");
    }
}
