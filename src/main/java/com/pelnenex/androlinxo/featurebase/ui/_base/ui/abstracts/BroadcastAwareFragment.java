/*
 * Gives a fragment a local broadcast receiver that listens only while the fragment is resumed.
 * onResume registers the receiver for ten action strings, and onPause unregisters it. The empty
 * update and state-change methods do nothing here, and subclasses can override them.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import app.receiver.ActionReceiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastAwareFragment extends Fragment {
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * One receiver per fragment, reused across each resume and pause, so unregisterReceiver is
     * handed the same object that was registered.
     */
    private BroadcastReceiver localBroadcastReceiver = new ActionReceiver(this, 8);

    @Override
    public void onPause() {
        // Null until the first onResume that found an activity.
        if (this.localBroadcastManager != null) {
            this.localBroadcastManager.unregisterReceiver(this.localBroadcastReceiver);
        }
        super.onPause();
    }

    public void onTrendsAccountsUpdated() {
    }

    public void onTrendsDateUpdated() {
    }

    public void onForecastsUpdated() {
    }

    public void onUpcomingFindStateChanged() {
    }

    public void onUserPropertiesUpdated() {
    }

    public void onUserProfileUpdated() {
    }

    public void onUserPermissionsUpdated() {
    }

    public void onUserDealUpdated() {
    }

    public void onDynamicDataUpdated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activity, nothing is registered for this resume.
        if (getActivity() != null) {
            this.localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_TRENDS_ACCOUNTS_UPDATED");
            intentFilter.addAction("ACTION_TRENDS_DATE_UPDATED");
            intentFilter.addAction("ACTION_FORECASTS_UPDATED");
            intentFilter.addAction("ACTION_USER_PROPERTIES_UPDATED");
            intentFilter.addAction("ACTION_USER_PROFILE_UPDATED");
            intentFilter.addAction("ACTION_USER_PERMISSIONS_UPDATED");
            intentFilter.addAction("ACTION_USER_DEAL_UPDATED");
            intentFilter.addAction("ACTION_FIND_UPCOMING_STATE_CHANGED");
            intentFilter.addAction("ACTION_DYNAMIC_DATA_UPDATED");
            intentFilter.addAction("ACTION_OFFERS_VALUES_UPDATED");
            // Registration on each resume is balanced by the unregister in onPause.
            this.localBroadcastManager.registerReceiver(this.localBroadcastReceiver, intentFilter);
        }
    }
}
