/*
 * Hosts a ViewSelectFragment for the move screen. It reads the id of the view to move from the
 * launching intent under editViewsViewToMove and, on first creation, adds the fragment carrying
 * that id to its container. Without that extra it calls onBackPressed and adds nothing, and each
 * resume records a screen-display tracking event.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tracking3.TrackerManager;
import app.util.Strings;
import app.viewselect.ViewSelectFragment;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

import tracking.Tracker2;

public class SelectCytaVoToMoveActivity extends BaseSlidingPanelActivity {
    public String viewToMove;
    /**
     * Set only on first creation; after recreation it stays null, as the restored fragment is not
     * looked up.
     */
    public ViewSelectFragment moveFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreate(R.layout.settings_personalized_views_select_view_to_move_activity, savedInstanceState);
        initToolBar(getString(R.string.select_view_to_move_toolbar_title),
                null,
                false);

        Intent data = getIntent();
        this.viewToMove = data.getStringExtra("editViewsViewToMove");
        // The toolbar is already set up when this check runs, and the return means no fragment is
        // added.
        if (viewToMove == null) {
            super.onBackPressed();
            return;
        }

        int fragmentContainerResId = R.id.fragment_select_view_to_move;
        if (findViewById(fragmentContainerResId) != null) {
            // On recreation the fragment manager restores the earlier fragment, so adding here
            // would stack a second one.
            if (savedInstanceState != null) {
                return;
            }

            this.moveFragment = new ViewSelectFragment();

            ViewSelectFragment fragment = this.moveFragment;
            // The id is placed on the fragment before the add is committed, so it is set before
            // the fragment's lifecycle starts.
            fragment.accountId = this.viewToMove;

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.add(fragmentContainerResId, this.moveFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((TrackerManager) ((Tracker2) ((ObjectHolder) getRootPresenter()).tracker))
                .track(R.array.AlvoLixMoveToScreenDisplayed);
    }
}
