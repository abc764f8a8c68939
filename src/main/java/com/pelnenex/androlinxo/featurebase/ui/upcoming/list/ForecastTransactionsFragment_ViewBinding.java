/*
 * Fills the fragment's transaction list, loading indicator and searching label from its root view,
 * and nulls them on unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public class ForecastTransactionsFragment_ViewBinding implements Unbinder {
    private ForecastTransactionsFragment target;

    @Override
    public void unbind() {
        ForecastTransactionsFragment fragment = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.rvTransactions = null;
        fragment.pbLoad = null;
        fragment.tvSearching = null;
    }

    public ForecastTransactionsFragment_ViewBinding(ForecastTransactionsFragment fragment, View view) {
        this.target = fragment;
        // Each typed lookup throws if the id is missing or the view has another type, so the
        // fragment layout must provide all three views.
        fragment.rvTransactions = Utils.findRequiredViewAsType(view, R.id.rvTransactions, "field 'rvTransactions'", RecyclerView.class);
        // ProgressBar here is the app's own component class from the imports, not the platform
        // widget.
        fragment.pbLoad = Utils.findRequiredViewAsType(view, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
        fragment.tvSearching = Utils.findRequiredViewAsType(view, R.id.tvSearching, "field 'tvSearching'", TextView.class);
    }
}
