/*
 * Shows the type-selection layout, setting the layout in onCreate and the toolbar title on each
 * resume.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type;

import android.os.Bundle;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

public class SelectTypeCytaVoActivity extends BaseSlidingPanelActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.settings_personalized_view_select_type_activity, savedInstanceState);
    }

    @Override
    public final void onResume() {
        // The base runs first so its toolbar is in place before initToolBar uses it.
        super.onResume();
        // This base finds its toolbar on resume, so the title is set here.
        initToolBar(getString(R.string.view_select_type_toolbar_title),
                null,
                false);
    }
}
