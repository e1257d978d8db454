/*
 * Builds a native banner view, fills it from a NativeBannerSection and hosts it in an
 * AdContainerView, reporting shows and clicks to a NativeBannerContract.Listener. The view class
 * is chosen once at creation: "standard_300x250" gets a Banner300x250View, and any other type a
 * StandardBannerView given that type. bind applies style colors and boldness, then texts, images,
 * rating and the click handler, and adds the view to the container the first time. show makes the
 * view visible and reports the bound banner, while stop hides it. The shown flag read by isActive
 * is set by show and cleared by stop. bind has to run before show for onAdShown to fire.
 */
package com.my.target.nativebanner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.my.target.AdContainerView;
import com.my.target.AdImageView;
import com.my.target.Banner300x250View;
import com.my.target.NativeBannerView;
import com.my.target.StandardBannerView;
import com.my.target.Tracer;
import com.my.target.UiUtils;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.NativeBanner;
import com.my.target.core.models.banners.NativeBannerStyle;
import com.my.target.core.models.sections.NativeBannerSection;

public final class NativeBannerPresenter implements NativeBannerContract {
    private final AdContainerView container;
    private final UiUtils dimens;
    private final NativeBannerView bannerView;

    private NativeBanner currentBanner;
    /**
     * Package-private; destroy clears it, so later shows and clicks go unreported.
     */
    NativeBannerContract.Listener listener;

    private boolean shown;

    private NativeBannerPresenter(AdContainerView container, UiUtils dimens, NativeBannerView bannerView) {
        this.container = container;
        this.dimens = dimens;
        this.bannerView = bannerView;
    }

    /**
     * type must not be null, because equals is called on it.
     */
    private NativeBannerPresenter(String type, Context context) {
        this(new AdContainerView(context), UiUtils.obtain(context), type.equals("standard_300x250")
                ? new Banner300x250View(context)
                : new StandardBannerView(type, context));
    }

    public static NativeBannerPresenter create(String type, Context context) {
        return new NativeBannerPresenter(type, context);
    }

    /**
     * Visibility changes even with no listener or no bound banner; only the report needs both.
     */
    public void show() {
        shown = true;
        bannerView.getView().setVisibility(View.VISIBLE);
        if (listener != null && currentBanner != null) {
            listener.onAdShown(currentBanner);
        }
    }

    /**
     * currentBanner is overwritten before the null check. A section without a banner therefore
     * leaves the old texts and styles in the view, but later shows report nothing.
     */
    public void bind(NativeBannerSection section) {
        currentBanner = section.getBanner();
        NativeBanner banner = currentBanner;
        if (banner == null) {
            return;
        }

        NativeBannerStyle style = banner.getStyle();
        bannerView.getTitleTextView().setTextColor(style.getTitleColor());
        if (style.isTitleBold()) {
            bannerView.getTitleTextView().setTypeface(null, Typeface.BOLD);
        } else {
            bannerView.getTitleTextView().setTypeface(null, Typeface.NORMAL);
        }

        bannerView.getDomainTextView().setTextColor(style.getDomainColor());
        if (style.isDomainBold()) {
            bannerView.getDomainTextView().setTypeface(null, Typeface.BOLD);
        } else {
            bannerView.getDomainTextView().setTypeface(null, Typeface.NORMAL);
        }

        bannerView.getRatingTextView().setTextColor(style.getRatingColor());
        if (style.isRatingBold()) {
            bannerView.getRatingTextView().setTypeface(null, Typeface.BOLD);
        } else {
            bannerView.getRatingTextView().setTypeface(null, Typeface.NORMAL);
        }

        // Separate colors for the normal and touched background.
        bannerView.setBackgroundColors(style.getBackgroundColor(), style.getBackgroundTouchColor());

        bannerView.getAgeRestrictionsView().setTextColor(style.getAgeRestrictionsTextColor());
        // The age badge gets a border of width 1 in the style's border color.
        bannerView.getAgeRestrictionsView().setBorder(1, style.getAgeRestrictionsBorderColor());

        bannerView.getAgeRestrictionsView().setBackgroundColor(style.getAgeRestrictionsBackgroundColor());

        UiUtils.setButtonBackground(bannerView.getCtaButton(), style.getCtaButtonColor(), style.getCtaButtonTouchColor(), dimens.dpToPx(2));
        bannerView.getCtaButton().setTextColor(style.getCtaButtonTextColor());
        if (style.isCtaButtonTextBold()) {
            bannerView.getCtaButton().setTypeface(null, Typeface.BOLD);
        } else {
            bannerView.getCtaButton().setTypeface(null, Typeface.NORMAL);
        }
        // Description and disclaimer views can be null, so each is styled and filled only when
        // present.
        TextView descriptionTextView = bannerView.getDescriptionTextView();
        if (descriptionTextView != null) {
            descriptionTextView.setTextColor(style.getDescriptionColor());
            if (style.isDescriptionBold()) {
                descriptionTextView.setTypeface(null, Typeface.BOLD);
            } else {
                descriptionTextView.setTypeface(null, Typeface.NORMAL);
            }
        }
        TextView disclaimerTextView = bannerView.getDisclaimerTextView();
        if (disclaimerTextView != null) {
            disclaimerTextView.setTextColor(style.getDisclaimerColor());
            if (style.isDisclaimerBold()) {
                disclaimerTextView.setTypeface(null, Typeface.BOLD);
            } else {
                disclaimerTextView.setTypeface(null, Typeface.NORMAL);
            }
        }

        bannerView.getTitleTextView().setText(banner.getTitle());
        TextView tv = bannerView.getDisclaimerTextView();
        if (tv != null) {
            tv.setText(banner.getDisclaimer());
        }
        tv = bannerView.getDescriptionTextView();
        if (tv != null) {
            tv.setText(banner.getDescription());
        }
        bannerView.getCtaButton().setText(banner.getCtaText());

        // TextUtils.isEmpty treats null and "" alike, so either hides the age badge instead of
        // showing an empty one.
        if (TextUtils.isEmpty(banner.getAgeRestrictions())) {
            bannerView.getAgeRestrictionsView().setVisibility(View.GONE);
        } else {
            bannerView.getAgeRestrictionsView().setVisibility(View.VISIBLE);
            bannerView.getAgeRestrictionsView().setText(banner.getAgeRestrictions());
        }
        bannerView.getDomainTextView().setText(banner.getDomain());

        ImageData imageData = banner.getImage();
        String type = banner.getType();
        // Plain "banner" ads show only their image in the banner image view. Every other type gets
        // an icon plus the image in the main image view, and either target may be null.
        if ("banner".equals(type)) {
            AdImageView bannerImage = bannerView.getBannerImage();
            if (imageData != null && bannerImage != null) {
                bannerImage.setImageData(imageData);
            }
        } else {
            ImageData iconImageData = banner.getIcon();
            if (iconImageData != null) {
                bannerView.getIconImage().setImageData(iconImageData);
            }
            AdImageView bannerImage = bannerView.getMainImage();
            if (imageData != null && bannerImage != null) {
                bannerImage.setImageData(imageData);
            }
        }
        // The vote count is shown as text (1520 becomes "1520"), while the stars use the separate
        // rating value.
        bannerView.getRatingTextView().setText(String.valueOf(banner.getVotes()));
        bannerView.getStarsRatingView().setRating(banner.getRating());
        bannerView.setBanner(banner);
        // Clicks report the banner with a null URL. The flag tells the view whether this is a
        // "banner" type ad.
        bannerView.setClickListener(banner.getClickArea(), "banner".equals(type),
                v -> {if (listener != null) listener.onAdClicked(banner, null);});

        bannerView.prepare();
        // A rebind reuses the view, which is then already in the container.
        if (bannerView.getView().getParent() == null) {
            container.addView(bannerView.getView());
        }
    }

    @Override
    public void setListener(NativeBannerContract.Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears shown and hides the view before stopping it, so isActive is false from here on.
     */
    @Override
    public void stop() {
        shown = false;
        bannerView.getView().setVisibility(View.GONE);
        Tracer.log("Stop native banner");
        bannerView.stop();
    }

    /**
     * Runs stop, then drops the listener. The view stays in the container.
     */
    @Override
    public void destroy() {
        stop();
        listener = null;
    }

    /**
     * The caller places this container in its layout; bind fills it.
     */
    public AdContainerView getContainer() {
        return container;
    }

    @Override
    public boolean isActive() {
        return shown;
    }
}
