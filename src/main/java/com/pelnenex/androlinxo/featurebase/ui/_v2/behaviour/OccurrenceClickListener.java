package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.content.WealthMainInfoViewHolder;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.callbacks3.ActionCallback;
import app.callbacks3.UpcomingDeleteActions;
import app.marker7.EmptyMarker;
import app.marker6.Placeholder;
import app.upcoming.ui.UpdateUpcomingCallback;
import app.braze.UpcomingTransactionUtils;

import kotlin.jvm.functions.Function1;

/**
 * Applies an edited occurrence for an UpcomingDeleteActions target when clicked. All six fields
 * are plain Objects: the five-argument constructor fixes kind at 2 and stores typed values, while
 * the six-argument one takes any kind and any objects. onClick casts them back, then either writes
 * the occurrence's check number, amount, label, category, account and the new expression onto the
 * stored transaction and saves it through the activity, or, when the occurrence is not on its
 * original start date, updates only its recurrence.
 */
final public class OccurrenceClickListener implements android.view.View.OnClickListener {
    /**
     * This constructor checks no types; onClick later casts target to UpcomingDeleteActions,
     * occurrence, transaction and expression to their DTO types, and callback to ActionCallback,
     * so any other types throw ClassCastException on click.
     */
    public OccurrenceClickListener(Object occurrence, Object target, Object transaction, Object expression, Object callback, int kind) {
        this.kind = kind;
        this.occurrence = occurrence;
        this.target = target;
        this.transaction = transaction;
        this.expression = expression;
        this.callback = callback;
    }

    public OccurrenceClickListener(UpcomingDeleteActions actions, UpcomingTransactionOccurrence occurrence, UpcomingTransaction transaction, TemporalExpression expression, UpdateUpcomingCallback callback) {
        this.kind = 2;
        this.target = actions;
        this.occurrence = occurrence;
        this.transaction = transaction;
        this.expression = expression;
        this.callback = callback;
    }

    public void onClick(android.view.View view) {
        // Only the delete-actions kind (2) is built; kinds 0 and 1, lambdas R8 had merged here, stand in OccurrenceClickListenerInternals.java (out of the build).
        switch (kind) {
            // Every kind lands in this branch, since the switch has no other case.
            default: {
                UpcomingDeleteActions actions = (UpcomingDeleteActions) target;
                UpcomingTransactionOccurrence upcomingOccurrence = (UpcomingTransactionOccurrence) occurrence;
                UpcomingTransaction upcomingTransaction = (UpcomingTransaction) transaction;
                TemporalExpression temporalExpression = (TemporalExpression) expression;
                ActionCallback actionCallback = (ActionCallback) callback;
                // True sends the click down the whole-transaction path, false down the
                // recurrence-only path.
                boolean updatesTransaction = UpcomingTransactionUtils.isOriginalStartDate(upcomingOccurrence);
                AbstractUpcomingActivity activity = actions.activity;
                // Either copy the occurrence's values onto the transaction and save it, or update the occurrence alone
                if (updatesTransaction) {
                    // The transaction edited here is the one passed to the constructor, not
                    // occurrence.getUpcomingTransaction(), and it is dereferenced without a null
                    // check.
                    String checkNumber = upcomingOccurrence.getCheckNumber();
                    AbstractUpcomingActivity.updateCheckNumber(upcomingTransaction, checkNumber);
                    upcomingTransaction.setAmount(upcomingOccurrence.getAmount());
                    upcomingTransaction.setLabel(upcomingOccurrence.getLabel());
                    upcomingTransaction.setCategoryId(upcomingOccurrence.getCategoryId());
                    upcomingTransaction.setAccountId(upcomingOccurrence.getAccountId());
                    upcomingTransaction.setTemporalExpression(temporalExpression);
                    // The setters above change the caller's transaction object in place before
                    // this call hands it to editTransaction.
                    activity.editTransaction(actionCallback, upcomingTransaction);
                } else {
                    // Here the stored transaction is left untouched; only the occurrence, the
                    // expression and the callback are passed on.
                    AbstractUpcomingActivity.updateRecurrence(activity, actionCallback, temporalExpression, upcomingOccurrence);
                }
            }
        }
    }

    final public int kind;
    final public Object occurrence;
    final public Object target;
    final public Object transaction;
    final public Object expression;
    final public Object callback;
}
