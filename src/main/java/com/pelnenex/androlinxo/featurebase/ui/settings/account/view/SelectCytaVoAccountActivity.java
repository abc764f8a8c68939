package com.pelnenex.androlinxo.featurebase.ui.settings.account.view;

import app.util.Strings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.personalized.PersonalizedFragment;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

/**
 * Displays the screen to select a personalized view to associate to an account.
 **/
public class SelectCytaVoAccountActivity extends BaseSlidingPanelActivity {

    /**
     * This may be null when the intent has no editAccountId extra, and the null is passed on to
     * the fragment.
     */
    public String editAccountId;
    /**
     * This is only set on a fresh start with the container present. It stays null after
     * recreation.
     */
    public PersonalizedFragment viewFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.settings_account_detail_personalized_view_activity, savedInstanceState);
        initToolBar(getString(R.string.account_select_view_toolbar_title), null, false);
        editAccountId = getIntent().getStringExtra("editAccountId");

        if (findViewById(R.id.fragment_select_view_account) != null) {
            // if there is a container for the fragment: see if we are recreating from a previous state
            if (savedInstanceState != null) {
                // The restored fragment is reused. Adding another here would duplicate it.
                return;
            }

            // Create an instance of the fragment and adds it to the activity container
            viewFragment = new PersonalizedFragment();
            viewFragment.accountId = editAccountId;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.add(R.id.fragment_select_view_account, viewFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
