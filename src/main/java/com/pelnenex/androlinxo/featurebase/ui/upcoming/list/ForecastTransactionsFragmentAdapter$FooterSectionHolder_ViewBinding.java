/*
 * Fills a FooterSectionHolder's balance text view from the row view when constructed, and nulls it
 * again on unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ForecastTransactionsFragmentAdapter$FooterSectionHolder_ViewBinding implements Unbinder {
    private ForecastTransactionsFragmentAdapter.FooterSectionHolder target;

    @Override
    public void unbind() {
        ForecastTransactionsFragmentAdapter.FooterSectionHolder holder = this.target;
        // The target is nulled before the field, so a second unbind call throws instead of running
        // twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.tvBalance = null;
    }

    public ForecastTransactionsFragmentAdapter$FooterSectionHolder_ViewBinding(ForecastTransactionsFragmentAdapter.FooterSectionHolder holder, View view) {
        this.target = holder;
        // Throws if the layout has no view with this id or the view is not a TextView.
        holder.tvBalance = Utils.findRequiredViewAsType(view, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    }
}
