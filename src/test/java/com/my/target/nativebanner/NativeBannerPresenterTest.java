/*
 * Robolectric tests that drive NativeBannerPresenter through create, setListener, bind, show, stop
 * and destroy, and check the NativeBannerView it places as the first child of its container.
 * Banners are built from lenient JSON plus two small bitmaps. A shared listener appends every
 * shown banner and every click URL to one list, so the tests check event order by index. The cases
 * cover a full teaser bind, the 'banner' type layout, rebinding into the same view, a section with
 * no banner, and what stop and destroy take away.
 */
package com.my.target.nativebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.my.target.BaseBanner;
import com.my.target.NativeBannerView;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.NativeBanner;
import com.my.target.core.models.sections.NativeBannerSection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds listener events in arrival order: a show adds the banner object itself, and a click
     * adds a "click " string.
     */
    private final List<Object> heard = new ArrayList<>();
    private final NativeBannerContract.Listener listener = new NativeBannerContract.Listener() {
        @Override
        public void onAdShown(BaseBanner ad) {
            heard.add(ad);
        }

        @Override
        public void onAdClicked(BaseBanner ad, String url) {
            // String concatenation turns a null URL into "click null", which is what the first
            // test expects.
            heard.add("click " + url);
        }
    };

    /**
     * Each call builds a fresh 4x4 bitmap, so the two images given to one banner are distinct
     * objects.
     */
    private static ImageData image() {
        return new ImageData(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    /**
     * org.json accepts the unquoted names and single-quoted strings used in the test JSON.
     */
    private static NativeBanner banner(String json) throws Exception {
        return new NativeBanner(new JSONObject(json), image(), image());
    }

    /**
     * Boldness counts if it comes from the paint's fake-bold flag or from a bold typeface. Because
     * && binds tighter than ||, a null typeface falls back to the paint flag alone.
     */
    private static boolean bold(TextView text) {
        return text.getPaint().isFakeBoldText() || text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static NativeBannerView view(NativeBannerPresenter presenter) {
        // The presenter puts the banner view in its container, so a bind that added nothing would
        // make getChildAt(0) null.
        return (NativeBannerView) presenter.getContainer().getChildAt(0);
    }

    @Test
    public void bindFillsTheViewAndShowTellsTheListener() throws Exception {
        NativeBannerPresenter presenter = NativeBannerPresenter.create("standard_300x250", context);
        presenter.setListener(listener);
        // Color.RED is written into the JSON as its int value (-65536) and must come back
        // unchanged as the title's text colour.
        NativeBanner banner = banner("{id: 'b1', type: 'teaser', title: 'Torch', domain: 'example.org',"
                + " votes: 12, rating: 4.5, ctaText: 'Install', ageRestrictions: '12+', description: 'Bright',"
                + " disclaimer: 'Ad', style: {titleColor: " + Color.RED + ", titleBold: true}}");
        presenter.bind(new NativeBannerSection(banner));

        NativeBannerView view = view(presenter);
        assertEquals("Torch", view.getTitleTextView().getText().toString());
        assertEquals(Color.RED, view.getTitleTextView().getCurrentTextColor());
        assertTrue(bold(view.getTitleTextView()));
        assertEquals("example.org", view.getDomainTextView().getText().toString());
        // The votes count, not the rating, fills the rating text: 12 reads "12", while 4.5 goes to
        // the stars view and is compared with zero tolerance.
        assertEquals("12", view.getRatingTextView().getText().toString());
        assertEquals(4.5f, view.getStarsRatingView().getRating(), 0);
        assertEquals("Install", view.getCtaButton().getText().toString());
        assertEquals("12+", view.getAgeRestrictionsView().getText().toString());
        assertEquals(View.VISIBLE, view.getAgeRestrictionsView().getVisibility());
        assertEquals("Bright", view.getDescriptionTextView().getText().toString());
        assertEquals("Ad", view.getDisclaimerTextView().getText().toString());
        assertNotNull(view.getIconImage().getDrawable());
        assertNotNull(view.getMainImage().getDrawable());

        // Show must mark the presenter active, make the view visible and report the bound banner
        // as the first event.
        presenter.show();
        assertTrue(presenter.isActive());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(banner, heard.get(0));
        // The JSON has no url field, so the click reaches the listener with a null URL.
        view.getCtaButton().performClick();
        assertEquals("click null", heard.get(1));
    }

    @Test
    public void bannerTypeSetsOnlyTheBannerImageAndEmptyAgeHidesTheLabel() throws Exception {
        NativeBannerPresenter presenter = NativeBannerPresenter.create("standard_320x50", context);
        // With type 'banner' the layout has no description view, only the banner image is filled,
        // the icon stays empty, and a missing age label is hidden with GONE.
        presenter.bind(new NativeBannerSection(banner("{type: 'banner', title: 'T', style: {titleBold: false}}")));
        NativeBannerView view = view(presenter);
        assertNull(view.getDescriptionTextView());
        assertNotNull(view.getBannerImage().getDrawable());
        assertNull(view.getIconImage().getDrawable());
        assertEquals(View.GONE, view.getAgeRestrictionsView().getVisibility());
        assertFalse(bold(view.getTitleTextView()));
    }

    @Test
    public void rebindWithABannerOfNoTypeRefillsTheOneView() throws Exception {
        NativeBannerPresenter presenter = NativeBannerPresenter.create("standard_320x50", context);
        presenter.bind(new NativeBannerSection(banner("{type: 'teaser', title: 'First'}")));
        // The anonymous subclass forces getType() to return null, testing that a second bind with
        // no type reuses the existing view.
        NativeBanner untyped = new NativeBanner(new JSONObject("{title: 'Second'}"), image(), image()) {
            @Override
            public String getType() {
                return null;
            }
        };
        presenter.bind(new NativeBannerSection(untyped));
        // One child after two binds shows the second bind refilled the view instead of adding
        // another.
        assertEquals(1, presenter.getContainer().getChildCount());
        assertEquals("Second", view(presenter).getTitleTextView().getText().toString());
    }

    @Test
    public void sectionWithoutBannerBindsNothingAndShowTellsNoOne() {
        NativeBannerPresenter presenter = NativeBannerPresenter.create("standard_320x50", context);
        presenter.setListener(listener);
        // A null banner adds no view. Show still sets the presenter active, but the listener hears
        // nothing.
        presenter.bind(new NativeBannerSection(null));
        assertEquals(0, presenter.getContainer().getChildCount());
        presenter.show();
        assertTrue(presenter.isActive());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void stopHidesAndDestroyDropsTheListener() throws Exception {
        NativeBannerPresenter presenter = NativeBannerPresenter.create("standard_320x50", context);
        presenter.setListener(listener);
        presenter.bind(new NativeBannerSection(banner("{type: 'teaser'}")));
        presenter.show();
        // After stop the presenter is inactive and the view is GONE, though the view stays in the
        // container.
        presenter.stop();
        assertFalse(presenter.isActive());
        assertEquals(View.GONE, view(presenter).getVisibility());
        presenter.destroy();
        view(presenter).getCtaButton().performClick();
        // Only the show event is recorded, so a click after destroy no longer reaches the
        // listener.
        assertEquals(1, heard.size());
    }
}
