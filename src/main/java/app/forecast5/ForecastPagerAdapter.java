/*
 * Supplies the two pages of ForecastListFragment. Position 0 is a day page and position 1 is a
 * list page; both are ForecastListFragment2 instances built with the host's autoRefresh flag.
 */
package app.forecast5;

import app.text.CommonUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;


import com.pelnenex.androlinxo.featurebase.R;

public final class ForecastPagerAdapter extends FragmentPagerAdapter {

    public final ForecastListFragment fragment;

    public ForecastPagerAdapter(ForecastListFragment forecastListFragment, FragmentManager fragmentManager) {
        // Behavior 0 is FragmentPagerAdapter's legacy mode, in which pages that are not shown
        // receive setUserVisibleHint calls instead of being held at STARTED.
        super(fragmentManager, 0);
        this.fragment = forecastListFragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return 2;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int position) {
        // Each call stores the new page on the host fragment, so ForecastTabListener can reach the
        // page at that position. The first argument is true only for the day page.
        if (position == 0) {
            this.fragment.dayFragment = ForecastListFragment2.newInstance(true, this.fragment.autoRefresh);
            return this.fragment.dayFragment;
        }
        this.fragment.listFragment = ForecastListFragment2.newInstance(false, this.fragment.autoRefresh);
        return this.fragment.listFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        int resId;
        if (position == 0) {
            resId = R.string.forecast_fragment_day;
        } else {
            resId = R.string.forecast_fragment_list;
        }

        return CommonUtils.getStringRes(resId);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getItemPosition(Object object) {
        // With POSITION_NONE, every notifyDataSetChanged treats all pages as changed; the host's
        // refreshes reach the pages this way.
        return PagerAdapter.POSITION_NONE;
    }
}
