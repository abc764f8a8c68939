/*
 * Fills a HeaderSectionHolder's date text view from the row view when constructed, and nulls it
 * again on unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ForecastTransactionsFragmentAdapter$HeaderSectionHolder_ViewBinding implements Unbinder {
    private ForecastTransactionsFragmentAdapter.HeaderSectionHolder target;

    @Override
    public void unbind() {
        ForecastTransactionsFragmentAdapter.HeaderSectionHolder holder = this.target;
        // A null target means this binding was already unbound, and calling unbind again throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.tvDate = null;
    }

    public ForecastTransactionsFragmentAdapter$HeaderSectionHolder_ViewBinding(ForecastTransactionsFragmentAdapter.HeaderSectionHolder holder, View view) {
        this.target = holder;
        // Throws if the header layout lacks this id or the view found is not a TextView.
        holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    }
}
