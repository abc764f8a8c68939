/*
 * Connects the bottom list row's views to a BottomHolder, and sends taps on its two buttons to the
 * holder's findTransactions and addTransaction methods. The constructor looks up each required
 * view in the row and sets a debouncing click listener on both buttons. It keeps the two clicked
 * views in fields so that unbind can detach those listeners before it nulls every field. Each
 * binding can be unbound only once.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ForecastTransactionsFragmentAdapter$BottomHolder_ViewBinding implements Unbinder {
    private ForecastTransactionsFragmentAdapter.BottomHolder target;
    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    private View findTransactionsView;
    private View addTransactionView;

    @Override
    public void unbind() {
        ForecastTransactionsFragmentAdapter.BottomHolder holder = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were already cleared.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so any later call to unbind sees null and throws.
        this.target = null;
        holder.tvNoResult = null;
        holder.bFindTransactions = null;
        holder.bAddTransaction = null;
        // The anonymous listeners capture the holder, so they are detached while the views are
        // still reachable through these fields; otherwise the views would keep the holder alive.
        this.findTransactionsView.setOnClickListener(null);
        this.findTransactionsView = null;
        this.addTransactionView.setOnClickListener(null);
        this.addTransactionView = null;
    }

    public ForecastTransactionsFragmentAdapter$BottomHolder_ViewBinding(final ForecastTransactionsFragmentAdapter.BottomHolder holder, View view) {
        this.target = holder;
        holder.tvNoResult = Utils.findRequiredViewAsType(view, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
        // The one view found here both fills the button field and receives the click handler. The
        // description string appears in the exception raised when the layout has no view with this
        // id.
        View findView = Utils.findRequiredView(view, R.id.bFindTransactions, "field 'bFindTransactions' and method 'findTransactions'");
        holder.bFindTransactions = Utils.castView(findView, R.id.bFindTransactions, "field 'bFindTransactions'", Button.class);
        this.findTransactionsView = findView;
        // DebouncingOnClickListener suppresses quick repeat taps, so a rapid double tap does not
        // start two searches.
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                holder.findTransactions();
            }
        });
        View addView = Utils.findRequiredView(view, R.id.bAddTransaction, "field 'bAddTransaction' and method 'addTransaction'");
        holder.bAddTransaction = Utils.castView(addView, R.id.bAddTransaction, "field 'bAddTransaction'", Button.class);
        this.addTransactionView = addView;
        // Same pattern as the find button, so a burst of taps does not open several add screens.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                holder.addTransaction();
            }
        });
    }
}
