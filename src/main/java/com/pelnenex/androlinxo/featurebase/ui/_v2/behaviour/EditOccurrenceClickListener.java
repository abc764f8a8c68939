package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.callbacks3.ActionCallback;
import app.callbacks3.ConfirmActions;
import app.upcoming.ui.UpdateUpcomingCallback;
import app.braze.UpcomingTransactionUtils;

/**
 * Handles the confirming click of an occurrence edit in two ways, chosen by which constructor
 * built the instance. Kind 0 rebuilds UpcomingBehaviour's edit menu and fires its entry at index
 * 1. Kind 1 uses the ConfirmActions activity either to save the whole upcoming transaction, when
 * the occurrence is on its original start date, or to update only that occurrence's recurrence.
 * The behaviour field holds either type, so its cast in onClick must match kind.
 */
final public class EditOccurrenceClickListener implements android.view.View.OnClickListener {
    public EditOccurrenceClickListener(ConfirmActions actions, UpcomingTransactionOccurrence occurrence, TemporalExpression expression, UpdateUpcomingCallback callback) {
        this.kind = 1;
        this.behaviour = actions;
        this.occurrence = occurrence;
        this.expression = expression;
        this.callback = callback;
    }

    /**
     * Kind 0 pairs with an UpcomingBehaviour stored in behaviour; the cast in onClick relies on
     * that pairing.
     */
    public EditOccurrenceClickListener(UpcomingTransactionOccurrence occurrence, UpcomingBehaviour behaviour, TemporalExpression expression, ActionCallback callback) {
        this.kind = 0;
        this.occurrence = occurrence;
        this.behaviour = behaviour;
        this.expression = expression;
        this.callback = callback;
    }

    public void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                // kind 0 is the confirmation of UpcomingBehaviour's edit menu, so it runs that button's action.
                new UpcomingOccurrenceEditMenu(occurrence, (UpcomingBehaviour) behaviour, expression, callback).get(1).getListener().onClick(null, 0);
                break;
            }
            default: {
                // Any kind other than 0 reaches here, so behaviour must be a ConfirmActions; an
                // UpcomingBehaviour would throw ClassCastException.
                ConfirmActions actions = (ConfirmActions) behaviour;
                // Chooses the path: true copies the occurrence's fields onto its parent
                // transaction, false leaves the transaction alone and updates the occurrence's
                // recurrence.
                boolean updatesTransaction = UpcomingTransactionUtils.isOriginalStartDate(occurrence);
                AbstractUpcomingActivity activity = actions.activity;
                // Either copy the occurrence's values onto its transaction and save it, or update the occurrence alone
                if (updatesTransaction) {
                    // Here the transaction is read from the occurrence itself. It must be non-null
                    // whenever isOriginalStartDate returns true, since it is dereferenced
                    // without a check.
                    UpcomingTransaction upcomingTransaction = occurrence.getUpcomingTransaction();
                    String checkNumber = occurrence.getCheckNumber();
                    AbstractUpcomingActivity.updateCheckNumber(upcomingTransaction, checkNumber);
                    upcomingTransaction.setAmount(occurrence.getAmount());
                    upcomingTransaction.setLabel(occurrence.getLabel());
                    upcomingTransaction.setCategoryId(occurrence.getCategoryId());
                    upcomingTransaction.setAccountId(occurrence.getAccountId());
                    // The new temporal expression is set after the copied amount, label, category
                    // and account, and the whole transaction then goes to editTransaction with the
                    // callback.
                    upcomingTransaction.setTemporalExpression(expression);
                    activity.editTransaction(callback, upcomingTransaction);
                } else {
                    // The occurrence, not the transaction, carries the change here; the expression
                    // and callback are passed through unchanged.
                    AbstractUpcomingActivity.updateRecurrence(activity, callback, expression, occurrence);
                }
            }
        }
    }

    final public TemporalExpression expression;
    final public UpcomingTransactionOccurrence occurrence;
    final public Object behaviour;
    final public ActionCallback callback;
    final public int kind;
}
