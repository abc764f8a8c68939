/*
 * Sets up the date search screen. It inflates the layout through the base class, styles the
 * toolbar with a tinted back icon that closes the activity, and reads an optional DatesRange
 * extra. On a fresh start it passes that range to a new DateRangeFragment and adds the fragment to
 * the container.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date;

import app.util.Strings;


import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

import compat.ColorResolver;

import app.daterange2.DateRangeFragment;

import app.transactions3.DatesRange;

/**
 * Displays the search by date view.
 * Handle lifecycle and delegates control to {@link DateRangeFragment}.
 */
public class SearchDateActivity extends BaseSlidingPanelActivity {

    /**
     * Assigned only when the fragment is created on a fresh start, so after a recreation from
     * saved state this field stays null.
     */
    public DateRangeFragment dateRangeFragment;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        onCreate(R.layout.search_date_activity, savedInstanceState);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(getString(R.string.search_date_activity_title));

        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same icon resource.
        Drawable iconBack = ColorResolver.getDrawable(this, R.drawable.ic_navbar_back).mutate();
        iconBack.setTint(ColorResolver.getColor(this, R.color.icon_tint));
        myToolbar.setNavigationIcon(iconBack);

        myToolbar.setNavigationOnClickListener(v -> finish());

        // If there are no extras or the key is absent, this stays null and the fragment receives a
        // null initial range.
        DatesRange initialRange = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PARAM_DATES_RANGE")) {
            initialRange = (DatesRange) bundle.getSerializable("PARAM_DATES_RANGE");
        }

        if (findViewById(R.id.fragment_search_date) != null) {
            // if there is a container for the fragment: see if we are recreating from a previous state
            if (savedInstanceState != null) {
                // On recreation the fragment manager restores the fragment it already holds, so
                // returning here avoids adding a second copy.
                return;
            }

            // Create an instance of the fragment
            dateRangeFragment = new DateRangeFragment();
            dateRangeFragment.initialRange = initialRange;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.add(R.id.fragment_search_date, dateRangeFragment, null);
            transaction.commit();
        }
    }

}
