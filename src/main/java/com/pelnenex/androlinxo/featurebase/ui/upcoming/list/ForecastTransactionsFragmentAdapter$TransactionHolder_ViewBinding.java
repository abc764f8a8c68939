/*
 * Fills all of a TransactionHolder's view fields from the transaction row layout, and nulls them
 * again on unbind. No listeners are set here: the adapter attaches click handlers each time a row
 * is bound. The target is cleared first, so a second unbind throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

public class ForecastTransactionsFragmentAdapter$TransactionHolder_ViewBinding implements Unbinder {
    private ForecastTransactionsFragmentAdapter.TransactionHolder target;

    @Override
    public void unbind() {
        ForecastTransactionsFragmentAdapter.TransactionHolder holder = this.target;
        if (holder == null) {
            // A second unbind call reaches this branch because the first call nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.swipeButtonDelete = null;
        holder.rowConstraintLayout = null;
        holder.periodeTextView = null;
        holder.categoryView = null;
        holder.recurentImageView = null;
        holder.categoryTextView = null;
        holder.amountTextView = null;
        holder.labelTextView = null;
    }

    public ForecastTransactionsFragmentAdapter$TransactionHolder_ViewBinding(ForecastTransactionsFragmentAdapter.TransactionHolder holder, View view) {
        this.target = holder;
        // Each lookup throws if the id is missing or the view has another type, so the row layout
        // must provide every one of these views.
        holder.swipeButtonDelete = Utils.findRequiredViewAsType(view, R.id.swipeButtonDelete, "field 'swipeButtonDelete'", TextView.class);
        // rowConstraintLayout and swipeButtonDelete get their click handlers in the adapter's
        // onBindViewHolder, not in this binding.
        holder.rowConstraintLayout = Utils.findRequiredViewAsType(view, R.id.rowConstraintLayout, "field 'rowConstraintLayout'", ConstraintLayout.class);
        holder.periodeTextView = Utils.findRequiredViewAsType(view, R.id.periodeTextView, "field 'periodeTextView'", TextView.class);
        // CategoryView is the app's own icon view and is filled like the platform views.
        holder.categoryView = Utils.findRequiredViewAsType(view, R.id.categoryView, "field 'categoryView'", CategoryView.class);
        holder.recurentImageView = Utils.findRequiredViewAsType(view, R.id.recurentImageView, "field 'recurentImageView'", ImageView.class);
        holder.categoryTextView = Utils.findRequiredViewAsType(view, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
        holder.amountTextView = Utils.findRequiredViewAsType(view, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        holder.labelTextView = Utils.findRequiredViewAsType(view, R.id.labelTextView, "field 'labelTextView'", TextView.class);
    }
}
