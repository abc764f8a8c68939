/*
 * Shows the upcoming forecast as two tabs, a day page and a list page, in a view pager. onAttach
 * injects the fields. onCreateView registers the fragment as a preference listener with
 * forecastBus, and onDestroyView unregisters it, so each registration is paired with one view.
 * onViewCreated wires the pager adapter, the tab listener and the tab colours. A change of the
 * StealthMode preference, or of dynamic data, makes the pager adapter notify its pages.
 */
package app.forecast5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account4.FragmentInjector;
import app.text.CommonUtils;
import app.launch.IntentUtils;
import tracking.Tracker2;

import com.google.android.material.tabs.TabLayout;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BroadcastAwareFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.viewpager.PelnenexViewPager;

import observers.Observer;
import observers.SharedPreferencesStore;

public class ForecastListFragment extends BroadcastAwareFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Index of the tab shown first; position 0 is the day page in ForecastPagerAdapter.
     */
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    public PelnenexViewPager viewPager;
    public TabLayout tabLayout;

    public ForecastPagerAdapter pagerAdapter;

    /**
     * Both page fields are set by ForecastPagerAdapter.getItem when it builds a page, and they
     * stay null until then; ForecastTabListener checks them for null.
     */
    public ForecastListFragment2 listFragment;
    public ForecastListFragment2 dayFragment;

    public Observer forecastBus;

    public Tracker2 tabSelector;

    /**
     * Passed to each page when ForecastPagerAdapter creates it.
     */
    public final boolean autoRefresh = true;

    @Override
    public void onAttach(Context context) {
        // forecastBus is injected here, and onCreateView casts and uses it, so injection must
        // happen before the view is created.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SharedPreferencesStore) this.forecastBus).register(this);

        return inflater.inflate(R.layout.forecast_list_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewPager = (PelnenexViewPager) view.findViewById(R.id.forecast_list_viewpager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.forecast_list_sliding_tabs);

        // When either view is missing from the layout, no tabs are set up.
        if ((this.viewPager != null) && (this.tabLayout != null)) {
            // The adapter is created only while pagerAdapter is still null, and set on each new
            // view's pager.
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new ForecastPagerAdapter(this, getChildFragmentManager());
            }
            this.viewPager.setAdapter(pagerAdapter);

            this.viewPager.addOnPageChangeListener(new IntentUtils(0, 0));

            // setOnPageChangeListener sets ViewPager's single legacy listener, which is separate
            // from the list added above, so both listeners are called.
            viewPager.setOnPageChangeListener(new ForecastTabListener(this));

            this.tabLayout.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.tertiarySystem));

            // Unselected tabs use the tertiary colour and the selected tab uses the primary
            // colour.
            this.tabLayout.setTabTextColors(CommonUtils.getColorCompat(R.color.tertiarySystem), CommonUtils.getColorCompat(R.color.primarySystem));

            this.tabLayout.setVisibility(View.VISIBLE);

            // The tabs take their titles from the adapter's getPageTitle, so the adapter must be
            // set on the pager before this call.
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SharedPreferencesStore) this.forecastBus).unregister(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the StealthMode key triggers a refresh; every other preference change is ignored.
        if (!CommonUtils.isEqual("StealthMode", key)) {
            return;
        }
        if (this.pagerAdapter != null) {
            // Because getItemPosition returns POSITION_NONE, the pager treats every page as
            // changed and adds the pages again.
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDynamicDataUpdated() {
        // The same refresh as a StealthMode change; it is skipped while no view has created the
        // adapter yet.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
