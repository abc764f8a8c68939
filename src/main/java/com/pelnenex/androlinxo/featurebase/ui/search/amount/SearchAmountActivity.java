package com.pelnenex.androlinxo.featurebase.ui.search.amount;

import app.util.Strings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import searchamount.SearchAmountFragment;

import app.transactions3.TransactionSearchParams;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

/**
 * Displays the search by amount view.
 * Handle lifecycle and delegates control to SearchAmountFragment.
 */
public class SearchAmountActivity extends BaseSlidingPanelActivity {

    /**
     * Each field is assigned on every resume, so it is restored after returning from another
     * screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.search_amount_activity, savedInstanceState);

        // The params stay null when the intent has no extras or lacks the key, and the fragment
        // then receives null.
        TransactionSearchParams params = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PARAM_TRANSACTION_SEARCH_PARAMS")) {
            params = (TransactionSearchParams) bundle.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS");
        }


        if (findViewById(R.id.fragment_search_amount) != null) {
            // if there is a container for the fragment: see if we are recreating from a previous state
            if (savedInstanceState != null) {
                // After recreation the fragment manager restores the fragment that was already
                // added. Adding a new one here would stack a second copy.
                return;
            }

            // Create an instance of the fragment
            SearchAmountFragment fragment = new SearchAmountFragment();
            fragment.params = params;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.add(R.id.fragment_search_amount, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume instead of once in onCreate.
        initToolBar(getString(R.string.search_amount_activity_title), null, false);
    }
}
