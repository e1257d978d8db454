/*
 * Stand-in for the myTarget SDK: a native banner's view with its children. The large layout also
 * has the main image, the description and the disclaimer; the others are null there.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.my.target.core.models.banners.NativeBanner;

public abstract class NativeBannerView extends LinearLayout {
    private final TextView titleTextView;
    private final TextView domainTextView;
    private final TextView ratingTextView;
    private final TextView descriptionTextView;
    private final TextView disclaimerTextView;
    private final Button ctaButton;
    private final AgeRestrictionsLabel ageRestrictionsView;
    private final AdImageView bannerImage;
    private final AdImageView mainImage;
    private final AdImageView iconImage;
    private final RatingBar starsRatingView;
    private NativeBanner banner;

    protected NativeBannerView(Context context, boolean large) {
        super(context);
        setOrientation(VERTICAL);
        bannerImage = add(new AdImageView(context));
        iconImage = add(new AdImageView(context));
        titleTextView = add(new TextView(context));
        domainTextView = add(new TextView(context));
        ageRestrictionsView = add(new AgeRestrictionsLabel(context));
        starsRatingView = add(new RatingBar(context));
        ratingTextView = add(new TextView(context));
        mainImage = large ? add(new AdImageView(context)) : null;
        descriptionTextView = large ? add(new TextView(context)) : null;
        disclaimerTextView = large ? add(new TextView(context)) : null;
        ctaButton = add(new Button(context));
    }

    private <T extends View> T add(T child) {
        addView(child);
        return child;
    }

    public View getView() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getDomainTextView() {
        return domainTextView;
    }

    public TextView getRatingTextView() {
        return ratingTextView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public TextView getDisclaimerTextView() {
        return disclaimerTextView;
    }

    public Button getCtaButton() {
        return ctaButton;
    }

    public AgeRestrictionsLabel getAgeRestrictionsView() {
        return ageRestrictionsView;
    }

    public AdImageView getBannerImage() {
        return bannerImage;
    }

    public AdImageView getMainImage() {
        return mainImage;
    }

    public AdImageView getIconImage() {
        return iconImage;
    }

    public RatingBar getStarsRatingView() {
        return starsRatingView;
    }

    public void setBackgroundColors(int color, int touchColor) {
        setBackground(UiUtils.pressable(color, touchColor, 0));
    }

    public void setBanner(NativeBanner banner) {
        this.banner = banner;
    }

    /**
     * "cta" as the click area makes only the button clickable; otherwise, and always for a banner
     * of type "banner", the whole view is.
     */
    public void setClickListener(String clickArea, boolean bannerType, OnClickListener listener) {
        ctaButton.setOnClickListener(listener);
        setOnClickListener(bannerType || !"cta".equals(clickArea) ? listener : null);
        setClickable(bannerType || !"cta".equals(clickArea));
    }

    /** Shows the images of the banner's type and hides the texts that the banner left empty. */
    public void prepare() {
        boolean bannerType = banner != null && "banner".equals(banner.getType());
        bannerImage.setVisibility(bannerType ? VISIBLE : GONE);
        iconImage.setVisibility(bannerType ? GONE : VISIBLE);
        if (mainImage != null) {
            mainImage.setVisibility(bannerType ? GONE : VISIBLE);
        }
        for (TextView text : new TextView[]{domainTextView, descriptionTextView, disclaimerTextView}) {
            if (text != null) {
                text.setVisibility(TextUtils.isEmpty(text.getText()) ? GONE : VISIBLE);
            }
        }
    }

    /** Drops the pressed state of a touch in progress. */
    public void stop() {
        setPressed(false);
        ctaButton.setPressed(false);
    }
}
