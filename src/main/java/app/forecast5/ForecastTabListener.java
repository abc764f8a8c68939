/*
 * Reacts to a tab change in ForecastListFragment: it reports which tab was shown to the tracker
 * and tells that page's fragment that its date is visible.
 */
package app.forecast5;

import androidx.viewpager.widget.ViewPager;

import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;

public final class ForecastTabListener implements ViewPager.OnPageChangeListener {
    public final ForecastListFragment fragment;

    public ForecastTabListener(ForecastListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state are not used.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Position 0 is the day page and any other position is the list page, as in
        // ForecastPagerAdapter. A page that getItem has not built yet is skipped, and nothing is
        // tracked for it.
        if (position == 0) {
            if (this.fragment.dayFragment == null) {
                return;
            }
            ((TrackerManager) fragment.tabSelector).track(R.array.UpcomingDailyTabDisplayed);
            fragment.dayFragment.notifyVisibleDate(true);
            return;
        }
        if (fragment.listFragment == null) {
            return;
        }
        ((TrackerManager) fragment.tabSelector).track(R.array.UpcomingListTabDisplayed);
        fragment.listFragment.notifyVisibleDate(true);
    }
}
