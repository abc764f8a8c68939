/*
 * Full-screen guided tour: onCreate tiles the background, wires a SlideShowAdapter into the
 * ViewPager, links a circle page indicator when the layout has one, and reports the first page.
 * Page changes go through a PageChangeListener built with this activity. showGuidedTourPage turns
 * a page index into a tracking event and needs the adapter that onCreate sets. Back closes the
 * tour directly.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.viewpagerindicator.CirclePageIndicator;

import pager.PageChangeListener;
import slideshow.SlideShowAdapter;

import compat.ColorResolver;

/**
 * Defines the logic behind the screen displaying the slideshow
 */
public final class SlideShowActivity extends BaseSlidingPanelActivity {
    public static final int INITIAL_PAGE = 0;
    public SlideShowAdapter adapter;

    /**
     * Tracks the display of a page of the guided tour
     *
     * @param page The displayed page
     */
    public final void showGuidedTourPage(final int page) {
        // Throws NullPointerException if called before onCreate has created the adapter.
        adapter.getClass();

        // Pages 0 to 7 map to GuidedTour_1 to GuidedTour_8, so page 3 tracks GuidedTour_4. Page 0
        // and any negative page keep the GuidedTour_1 default, and pages 8 and above report
        // nothing.
        if (page < 8) {
            int r = R.array.GuidedTour_1;
            switch (page) {
                case 1:
                    r = R.array.GuidedTour_2;
                    break;
                case 2:
                    r = R.array.GuidedTour_3;
                    break;
                case 3:
                    r = R.array.GuidedTour_4;
                    break;
                case 4:
                    r = R.array.GuidedTour_5;
                    break;
                case 5:
                    r = R.array.GuidedTour_6;
                    break;
                case 6:
                    r = R.array.GuidedTour_7;
                    break;
                case 7:
                    r = R.array.GuidedTour_8;
                    break;
                default:
                    break;
            }

            ((TrackerManager) ((ObjectHolder) getRootPresenter()).tracker).track(r);
        }
    }

    @Override
    public final void onBackPressed() {
        // Calls finish without super, so any back handling in the base class or in fragments is
        // skipped.
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        onCreate(R.layout.slideshow, savedInstanceState);

        initToolBar(null, null, false);

        // Repeat the background bitmap
        final View layout = findViewById(R.id.slideshow_layout);
        // Tiling is set only on a BitmapDrawable background; other drawables, or no background,
        // are left alone.
        if (layout != null &&
                layout.getBackground() != null &&
                layout.getBackground() instanceof BitmapDrawable) {
            final BitmapDrawable bitmap = (BitmapDrawable) layout.getBackground();
            bitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }

        // Takes the fragment manager from the Activity
        adapter = new SlideShowAdapter(getSupportFragmentManager());

        //Find any given pager
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The id must resolve to a ViewPager, or the cast fails; if it is absent, pager is null
        // and setAdapter throws NullPointerException.
        pager.setAdapter(adapter);

        final PageChangeListener pageChangeListener = new PageChangeListener(this, 0);

        //Set the way the slideshow is displayed
        final CirclePageIndicator indicator = findViewById(R.id.slideshow_pager_indicator);
        // The check is true only for a non-null indicator, which then drives the pager and
        // forwards page changes to the listener. Without an indicator, the listener is registered
        // on the pager itself, so page tracking runs either way.
        if (indicator instanceof CirclePageIndicator) {
            indicator.setStrokeColor(ColorResolver.getColor(this, R.color.primarySystem));
            indicator.setFillColor(ColorResolver.getColor(this, R.color.primaryNegative));
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(pageChangeListener);
        } else {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            pager.setOnPageChangeListener(pageChangeListener);
        }

        // Reports the first page, GuidedTour_1, as soon as the tour is created.
        showGuidedTourPage(INITIAL_PAGE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TrackerManager) ((ObjectHolder) getRootPresenter()).tracker).track(R.array.SlideShowTourDisplayed);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
