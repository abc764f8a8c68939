/*
 * Hosts the connection-logs screen: the base class inflates its layout, and on each resume it
 * records a screen-display tracking event and then sets the toolbar title.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.os.Bundle;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

import app.tracking3.TrackerManager;

public class ConnexionLogsActivity extends BaseSlidingPanelActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.connexion_logs_activity, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((TrackerManager) ((ObjectHolder) getRootPresenter()).tracker).track(R.array.SettingsActivitesScreenDisplayed);

        // Set on every resume, not just in onCreate, with no subtitle and the final flag false.
        initToolBar(getString(R.string.connexion_logs_title), null, false);
    }
}
