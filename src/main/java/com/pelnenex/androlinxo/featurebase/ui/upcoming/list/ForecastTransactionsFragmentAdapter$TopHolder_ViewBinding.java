/*
 * Fills a TopHolder's single ForecastDataPointView from the row view when constructed, and nulls
 * it on unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ForecastTransactionsFragmentAdapter$TopHolder_ViewBinding implements Unbinder {
    private ForecastTransactionsFragmentAdapter.TopHolder target;

    @Override
    public void unbind() {
        ForecastTransactionsFragmentAdapter.TopHolder holder = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.rlDatapoint1 = null;
    }

    public ForecastTransactionsFragmentAdapter$TopHolder_ViewBinding(ForecastTransactionsFragmentAdapter.TopHolder holder, View view) {
        this.target = holder;
        // The view must exist and be a ForecastDataPointView, or the lookup throws.
        holder.rlDatapoint1 = Utils.findRequiredViewAsType(view, R.id.rlDatapoint1, "field 'rlDatapoint1'", ForecastDataPointView.class);
    }
}
