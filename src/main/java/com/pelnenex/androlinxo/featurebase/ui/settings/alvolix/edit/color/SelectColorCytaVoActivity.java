/*
 * Shows the color-selection layout, sets its toolbar title once in onCreate and records a
 * screen-display tracking event on every resume, so each return to the screen counts again.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color;

import android.os.Bundle;

import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

import tracking.Tracker2;

public class SelectColorCytaVoActivity extends BaseSlidingPanelActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.settings_personalized_view_select_color_activity, savedInstanceState);
        // Unlike the type-selection screen, the title is set once here rather than on each resume.
        initToolBar(getString(R.string.view_select_color_toolbar_title),
                null,
                false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((TrackerManager) ((Tracker2) ((ObjectHolder) getRootPresenter()).tracker)).track(R.array.AlvoLixAddSelectColorScreenDisplayed);
    }
}
