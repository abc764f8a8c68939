/*
 * Hosts AlertsFragment, forwarding the intent's extras as its arguments. On every resume it sets
 * the toolbar title and records a screen-displayed tracking event.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.alerts.AlertsFragment;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

import tracking.Tracker2;

import app.tracking3.TrackerManager;

/**
 * Activity for the alert settings screen.
 */
public class AlertSettingActivity extends BaseSlidingPanelActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.settings_alert_activity, savedInstanceState);

        Bundle bundle = null;
        // Without an intent or extras, the bundle stays null and the fragment gets no arguments.
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        Fragment fragment = new AlertsFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        showFragment(fragment, R.id.fl_fragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        initToolBar(getString(R.string.settings_alerts_header), null, false);
        // The tracker comes from the root presenter cast to ObjectHolder, and because this runs on
        // every resume, each return to the screen is tracked again.
        Tracker2 tracking = (Tracker2) ((ObjectHolder) getRootPresenter()).tracker;
        ((TrackerManager) tracking).track(R.array.SettingsAlertsScreenDisplayed);
    }

}
