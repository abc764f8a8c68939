/*
 * Hosts the custom-category screen: creation sets up the window and layout, then puts a
 * CustomCategoryFragment in the frame with the launch intent's extras as its arguments. Before
 * that, it registers this activity as the fragment class's static host until it is destroyed. Each
 * resume reports a tracking event and resets the toolbar.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.custom;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.customcategory.CategoryHost;
import app.customcategory.CustomCategoryFragment;
import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

public class CustomCategoryActivity extends BaseSlidingPanelActivity implements CategoryHost {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before the base
        // onCreate overload that takes the layout.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        onCreate(R.layout.custom_category_activity, savedInstanceState);

        final Fragment fragment = new CustomCategoryFragment();

        CustomCategoryFragment.host = this;

        fragment.setArguments(getIntent().getExtras());

        showFragment(fragment, R.id.fl_fragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TrackerManager) ((ObjectHolder) getRootPresenter()).tracker).track(R.array.CategoriesCreateButtonPressed);
        initToolBar(null, null, false);
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so a newer instance that has since registered
        // itself keeps its host.
        if (CustomCategoryFragment.host == this) {
            CustomCategoryFragment.host = null;
        }
        super.onDestroy();
    }
}
