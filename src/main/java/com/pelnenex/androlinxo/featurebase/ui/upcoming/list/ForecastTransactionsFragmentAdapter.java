/*
 * Drives a RecyclerView showing a forecast built from a mixed list of rows. Each row carries an
 * integer tag that selects both its layout and how it is bound: 1 is a date header, 2 a balance
 * footer, 3 a minimum-balance summary, 4 and 5 bottom action rows, and any other tag an
 * upcoming-transaction row. getItemViewType returns the tag, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts both the row and the holder to the types that tag
 * implies. Taps are passed to the Listener or start UpcomingTransactionActivity. As a
 * StickyHeaderAdapter it also exposes the row list and a date for each position.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.components.ui.AmountFormatter;
import com.pelnenex.androlinxo.components.ui.AmountType;
import com.pelnenex.androlinxo.components.ui.DateLabelFormatter;
import com.pelnenex.androlinxo.components.ui.click.ViewClickBinder;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.sticky_header.core.StickyHeaderAdapter;
import com.pelnenex.androlinxo.featurebase.helper.DateFormatter;
import com.pelnenex.androlinxo.featurebase.helper.UpcomingHelper;
import com.pelnenex.androlinxo.featurebase.helper.ui.CategoryIcons;
import com.pelnenex.androlinxo.featurebase.helper.ui.TextFormatter;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.rows.BottomRow;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.rows.FooterRow;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.rows.HeaderRow;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.rows.TopRow;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.rows.TransactionRow;
import com.pelnenex.androlinxo.list.CytaVoRow;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.data.shared.client.upcoming.IntervalUnit;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ForecastTransactionsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
    /**
     * Rows to display, assigned directly from inside the package. The count, view-type and bind
     * methods all treat null as an empty list. Each row's tag must match its class, or the casts
     * in onBindViewHolder and getDateAt fail.
     */
    ArrayList<CytaVoRow> items;
    private final Context context;
    /**
     * Supplies the occurrence-mode flag, the selected account, and the find and delete actions.
     */
    private final ForecastTransactionsContract.Listener listener;

    ForecastTransactionsFragmentAdapter(Context context, ForecastTransactionsContract.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the value from getItemViewType. The -1 returned for an invalid position falls
        // through, like any unknown tag, to the transaction layout.
        if (i == 1) {
            return new HeaderSectionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_header, viewGroup, false));
        }
        if (i == 2) {
            return new FooterSectionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_footer, viewGroup, false));
        }
        if (i == 3) {
            return new TopHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_top, viewGroup, false));
        }
        if (i == 4) {
            return new BottomHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_bottom, viewGroup, false));
        }
        if (i == 5) {
            return new ExtraBottomHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_bottom_extra, viewGroup, false));
        }
        return new TransactionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_transaction, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList<CytaVoRow> arrayList = this.items;
        // For an empty list or an out-of-range position the holder is left as it was.
        if (arrayList == null || arrayList.size() == 0 || this.items.size() <= i) {
            return;
        }
        // Tags 1 to 5 have their own branch. Every other tag is bound as a TransactionRow, so its
        // row object must be one. The extra bottom row (tag 5) keeps its layout as inflated.
        if (this.items.get(i).getTag() == 5) {
            return;
        }
        if (this.items.get(i).getTag() == 1) {
            HeaderRow headerRow = (HeaderRow) this.items.get(i);
            HeaderSectionHolder headerSectionHolder = (HeaderSectionHolder) viewHolder;
            // mask 12: the last two arguments take their default values
            String label = DateLabelFormatter.Companion.format(this.context, headerRow.date, null, null, 12);
            // When the formatter returns null, the date view keeps its previous text.
            if (label != null) {
                headerSectionHolder.tvDate.setText(TextFormatter.format(label));
                return;
            }
            return;
        }
        if (this.items.get(i).getTag() == 2) {
            FooterRow footerRow = (FooterRow) this.items.get(i);
            FooterSectionHolder footerSectionHolder = (FooterSectionHolder) viewHolder;
            // A null balance shows a fixed string; otherwise the amount is formatted in the
            // coloured income style.
            if (footerRow.balance == null) {
                footerSectionHolder.tvBalance.setText(AppContext.get().getString(R.string.forecast_no_balance));
                return;
            } else {
                footerSectionHolder.tvBalance.setText(new AmountFormatter(footerRow.balance.doubleValue(), AmountType.Forecast).format(AmountFormatter.Style.ColoredIncome));
                return;
            }
        }
        if (this.items.get(i).getTag() == 3) {
            TopRow topRow = (TopRow) this.items.get(i);
            TopHolder topHolder = (TopHolder) viewHolder;
            Context context = this.context;
            PelnenexDate minimumDate = topRow.forecast.getMinimumDate();
            int i2 = R.color.forecast_date;
            // The date text is built before the null check and uses the same colour resource for
            // both colour arguments.
            SpannableString dateText = UpcomingHelper.formatDate(context, minimumDate, i2, i2);
            // With no minimum balance the data point view is not updated at all.
            if (topRow.forecast.getMinimumBalance() == null) {
                return;
            }
            ForecastDataPointView forecastDataPointView = topHolder.rlDatapoint1;
            double minimumBalance = topRow.forecast.getMinimumBalance();
            double threshold = topRow.threshold;
            forecastDataPointView.getStateTextView().setText(dateText);
            // Equality counts as low: a minimum of 100 with a threshold of 100 picks the low
            // stripe and colour, while 100.01 picks the ok ones.
            int stripeRes = minimumBalance <= threshold ? R.drawable.forecast_stripe_low : R.drawable.forecast_stripe_ok;
            int colorRes = minimumBalance <= threshold ? R.color.forecast_balance_low : R.color.forecast_balance_ok;
            int color = ContextCompat.getColor(AppContext.get(), colorRes);
            // Unlike the footer, this amount is plain text from toString, and its colour comes
            // from the explicit setTextColor below.
            forecastDataPointView.getAmountTextView().setText(new AmountFormatter(minimumBalance, AmountType.Forecast).toString());
            forecastDataPointView.getAmountTextView().setTextColor(color);
            forecastDataPointView.getStripeView().setBackgroundResource(stripeRes);
            return;
        }
        if (this.items.get(i).getTag() == 4) {
            BottomRow bottomRow = (BottomRow) this.items.get(i);
            BottomHolder bottomHolder = (BottomHolder) viewHolder;
            // Each control is set to VISIBLE (0) or GONE (8) by its own flag on every bind, so a
            // recycled holder does not keep the previous row's state.
            bottomHolder.bAddTransaction.setVisibility(bottomRow.showAddButton ? 0 : 8);
            bottomHolder.tvNoResult.setVisibility(bottomRow.showNoResult ? 0 : 8);
            if (bottomRow.showFindButton) {
                bottomHolder.bFindTransactions.setVisibility(0);
                return;
            } else {
                bottomHolder.bFindTransactions.setVisibility(8);
                return;
            }
        }
        // Every tag other than 1 to 5 arrives here, including 0, which is the only tag getDateAt
        // reads as a transaction.
        final TransactionRow transactionRow = (TransactionRow) this.items.get(i);
        TransactionHolder transactionHolder = (TransactionHolder) viewHolder;
        final UpcomingTransactionOccurrence upcomingTransactionOccurrence = transactionRow.occurrence;
        // A missing occurrence carries through as nulls: no upcoming transaction, a date from a
        // null expected date, and empty label and amount texts.
        final UpcomingTransaction upcomingTransaction = upcomingTransactionOccurrence != null ? upcomingTransactionOccurrence.getUpcomingTransaction() : null;
        Date date = DateUtils.getDate(upcomingTransactionOccurrence == null ? null : upcomingTransactionOccurrence.getExpectedDate());
        // The period line is hidden in occurrence mode or when there is no transaction to
        // describe.
        if (this.listener.isOccurrenceMode() || upcomingTransaction == null) {
            transactionHolder.periodeTextView.setVisibility(8);
        } else {
            transactionHolder.periodeTextView.setVisibility(0);
            List<UpcomingTransactionOccurrence> modifiedOccurrences = upcomingTransaction.getModifiedOccurrences();
            // z marks an occurrence found in its transaction's modified list and adds " (*)" to
            // the period text.
            boolean z = !modifiedOccurrences.isEmpty() && modifiedOccurrences.contains(upcomingTransactionOccurrence);
            TemporalExpression temporalExpression = upcomingTransaction.getTemporalExpression();
            IntervalUnit intervalUnit = temporalExpression != null ? temporalExpression.getIntervalUnit() : null;
            // A one-off shows its full date with the year. A repeating one shows day and month,
            // then " et " and the expression's localized description. If neither applies, the
            // period view keeps its earlier text.
            if (intervalUnit != null && intervalUnit == IntervalUnit.once) {
                transactionHolder.periodeTextView.setText("le " + DateFormatter.format(date, "d MMMM yyyy") + (z ? " (*)" : ""));
            } else if (temporalExpression != null) {
                String localizedDescription = temporalExpression.getLocalizedDescription();
                if (localizedDescription != null) {
                    transactionHolder.periodeTextView.setText("le " + DateFormatter.format(date, "d MMMM") + " et " + localizedDescription + (z ? " (*)" : ""));
                }
            }
        }
        // The recurrence icon is hidden only for an interval unit of once, so rows with no
        // transaction or no temporal expression still show it.
        if (upcomingTransaction == null || upcomingTransaction.getTemporalExpression() == null || upcomingTransaction.getTemporalExpression().getIntervalUnit() != IntervalUnit.once) {
            transactionHolder.recurentImageView.setVisibility(0);
        } else {
            transactionHolder.recurentImageView.setVisibility(8);
        }
        // Without a category, the name, colour and icon views are not reset.
        if (transactionRow.category != null) {
            transactionHolder.categoryTextView.setText(transactionRow.category.getName());
            transactionHolder.categoryView.setColor(CategoryIcons.getColor(transactionRow.category));
            transactionHolder.categoryView.setImage(ContextCompat.getDrawable(this.context, CategoryIcons.getIconRes(transactionRow.category, this.context)));
        }
        transactionHolder.labelTextView.setText(upcomingTransactionOccurrence == null ? "" : upcomingTransactionOccurrence.getLabel());
        transactionHolder.amountTextView.setText(upcomingTransactionOccurrence != null ? new AmountFormatter(upcomingTransactionOccurrence.getAmount(), AmountType.Forecast).format(AmountFormatter.Style.ColoredIncome) : "");
        // Both handlers are rebound on every bind so they capture this row's objects instead of
        // those of an earlier row that used the same holder.
        ViewClickBinder.bind(transactionHolder.swipeButtonDelete, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForecastTransactionsFragmentAdapter forecastTransactionsFragmentAdapter = ForecastTransactionsFragmentAdapter.this;
                forecastTransactionsFragmentAdapter.deleteOccurrence(transactionRow, view);
            }
        });
        ViewClickBinder.bind(transactionHolder.rowConstraintLayout, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForecastTransactionsFragmentAdapter forecastTransactionsFragmentAdapter = ForecastTransactionsFragmentAdapter.this;
                forecastTransactionsFragmentAdapter.openTransaction(upcomingTransaction, upcomingTransactionOccurrence, view);
            }
        });
    }

    @Override
    public final int getItemViewType(int i) {
        ArrayList<CytaVoRow> arrayList = this.items;
        // Returns -1 for a null list, an empty list or any out-of-range position; getDateAt turns
        // -1 into a null date.
        if (arrayList == null || arrayList.size() == 0 || this.items.size() <= i || i < 0) {
            return -1;
        }
        return this.items.get(i).getTag();
    }

    @Override
    public final int getItemCount() {
        ArrayList<CytaVoRow> arrayList = this.items;
        // A null list counts as zero rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void headerAttached(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Has no bindings of its own. ButterKnife falls back to the BottomHolder binding, so the extra
     * bottom layout needs the three views that binding requires, even though onBindViewHolder
     * never updates this row.
     */
    final class ExtraBottomHolder extends BottomHolder {
        ExtraBottomHolder(View view) {
            super(view);
        }
    }

    /**
     * Not static, because its click methods read the adapter's listener and context.
     */
    class BottomHolder extends BaseHolder {
        @BindView(R.id.bAddTransaction)
        Button bAddTransaction;
        @BindView(R.id.bFindTransactions)
        Button bFindTransactions;
        @BindView(R.id.tvNoResult)
        TextView tvNoResult;

        BottomHolder(View view) {
            super(view);
        }

        @OnClick
        protected void findTransactions() {
            ForecastTransactionsFragmentAdapter.this.listener.findTransactions();
        }

        @OnClick
        protected void addTransaction() {
            // Opens the screen for a new upcoming transaction with the selected account's id under
            // "editAccountId". getSelectedAccount must not return null when this button is tapped.
            Intent intent = new Intent(ForecastTransactionsFragmentAdapter.this.context, UpcomingTransactionActivity.class);
            intent.putExtra("editAccountId", ForecastTransactionsFragmentAdapter.this.listener.getSelectedAccount().getBankAccountId());
            ForecastTransactionsFragmentAdapter.this.context.startActivity(intent);
        }
    }

    static class BaseHolder extends RecyclerView.ViewHolder {
        protected View itemView_;

        /**
         * Binding here means every subclass has its annotated fields set as soon as its
         * super(view) call returns.
         */
        BaseHolder(View view) {
            super(view);
            this.itemView_ = view;
            ButterKnife.bind(this, view);
        }
    }

    static class TransactionHolder extends BaseHolder {
        @BindView(R.id.amountTextView)
        TextView amountTextView;
        @BindView(R.id.categoryTextView)
        TextView categoryTextView;
        @BindView(R.id.categoryView)
        CategoryView categoryView;
        @BindView(R.id.labelTextView)
        TextView labelTextView;
        @BindView(R.id.periodeTextView)
        TextView periodeTextView;
        @BindView(R.id.recurentImageView)
        ImageView recurentImageView;
        @BindView(R.id.rowConstraintLayout)
        ConstraintLayout rowConstraintLayout;
        @BindView(R.id.swipeButtonDelete)
        TextView swipeButtonDelete;

        TransactionHolder(View view) {
            super(view);
        }
    }

    static class TopHolder extends BaseHolder {
        @BindView(R.id.rlDatapoint1)
        ForecastDataPointView rlDatapoint1;

        TopHolder(View view) {
            super(view);
        }
    }

    static class FooterSectionHolder extends BaseHolder {
        @BindView(R.id.tvBalance)
        TextView tvBalance;

        FooterSectionHolder(View view) {
            super(view);
        }
    }

    static class HeaderSectionHolder extends BaseHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;

        HeaderSectionHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the date for the sticky header. For rows [top, header, transaction, footer, bottom],
     * position 0 reads index 1 and returns the header's date, and position 3 reads index 2 and
     * returns that transaction's display date. Position 4 reads index 3, a footer, and returns
     * null, because only types 0 and 1 yield a date.
     */
    public final PelnenexDate getDateAt(int i) {
        if (getItemViewType(i) == -1) {
            return null;
        }
        // top, footer and bottom rows take the date of their neighbouring row
        if (getItemViewType(i) == 3 && i < this.items.size()) {
            i++;
        } else if (getItemViewType(i) == 2 && i > 0 || getItemViewType(i) == 4 && i > 0) {
            i--;
        }
        if (getItemViewType(i) == 0) {
            TransactionRow transactionRow = (TransactionRow) this.items.get(i);
            // A transaction row without an occurrence gives no date.
            if (transactionRow != null && transactionRow.occurrence != null) {
                return transactionRow.occurrence.getDisplayDate();
            }
        } else if (getItemViewType(i) == 1) {
            HeaderRow headerRow = (HeaderRow) this.items.get(i);
            if (headerRow != null) {
                return headerRow.date;
            }
        }
        return null;
    }

    private void openTransaction(UpcomingTransaction upcomingTransaction, UpcomingTransactionOccurrence upcomingTransactionOccurrence, View view) {
        Intent intent = new Intent(this.context, UpcomingTransactionActivity.class);
        // Only a recurring transaction opened in occurrence mode passes the single occurrence.
        // Every other case passes the whole transaction, which is null when the row had no
        // occurrence.
        if (UpcomingHelper.isRecurring(upcomingTransaction) && this.listener.isOccurrenceMode()) {
            intent.putExtra("PARAM_OCCURRENCE", upcomingTransactionOccurrence);
        } else {
            intent.putExtra("PARAM_UPCOMING_TRANSACTION", upcomingTransaction);
        }
        this.context.startActivity(intent);
    }

    @Override
    public final List<?> getAdapterData() {
        return this.items;
    }

    private void deleteOccurrence(TransactionRow transactionRow, View view) {
        // The tapped view is not used; the whole row is passed to the listener.
        this.listener.deleteOccurrence(transactionRow);
    }
}
