/*
 * Looks up the fragment's RecyclerView and progress bar in the inflated view with ButterKnife and
 * clears both fields on unbind. Both views are required, so a layout lacking either one fails the
 * binding.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.account.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SelectCytaVoAccountFragment_ViewBinding implements Unbinder {
    private SelectCytaVoAccountFragment target;

    public SelectCytaVoAccountFragment_ViewBinding(SelectCytaVoAccountFragment target, View source) {
        this.target = target;

        target.rvViews = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.RV_VIEWS, "field 'rvViews'", RecyclerView.class);
        target.pbLoad = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.PB_LOAD, "field 'pbLoad'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCytaVoAccountFragment target = this.target;
        // unbind may run only once, because the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvViews = null;
        target.pbLoad = null;
    }
}
