/*
 * Adapts one OnClickListener class to four click handlers for an upcoming-transaction occurrence,
 * chosen by the integer kind fixed at construction. Each constructor stores the occurrence,
 * behaviour and callback, and onClick forwards all three, plus the clicked view, to the static
 * handler that kind selects.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import app.callbacks3.ActionCallback;

final public class DeleteOccurrenceClickListener implements android.view.View.OnClickListener {
    /**
     * Fixes kind at 3, which matches no case, so a click from this instance goes to the default
     * branch and onEditOneClick.
     */
    public DeleteOccurrenceClickListener(final UpcomingTransactionOccurrence occurrence, final UpcomingBehaviour behaviour, final ActionCallback callback) {
        this.kind = 3;
        this.behaviour = behaviour;
        this.callback = callback;
        this.occurrence = occurrence;
    }

    public DeleteOccurrenceClickListener(final UpcomingTransactionOccurrence occurrence, final UpcomingBehaviour behaviour, final ActionCallback callback, final int kind) {
        this.kind = kind;
        this.occurrence = occurrence;
        this.behaviour = behaviour;
        this.callback = callback;
    }

    public void onClick(final android.view.View view) {
        // Kinds 0, 1 and 2 each pick their own handler; every other value, including 3 and
        // negatives, falls to the default edit handler.
        switch (kind) {
            case 0: {
                UpcomingBehaviour$deleteUpcomingOccurrence$1$1.onDeleteOccurrenceClick(behaviour, callback, occurrence, view);
                break;
            }
            case 1: {
                UpcomingBehaviour$deleteUpcomingOccurrence$2$1.onDeleteOneClick(behaviour, callback, occurrence, view);
                break;
            }
            case 2: {
                UpcomingBehaviour$deleteUpcomingOccurrence$2$1.onDeleteAllClick(behaviour, callback, occurrence, view);
                break;
            }
            default: {
                UpcomingBehaviour$editUpcomingOccurrence$2$1$1.onEditOneClick(behaviour, callback, occurrence, view);
            }
        }
    }

    final public UpcomingBehaviour behaviour;
    final public ActionCallback callback;
    final public UpcomingTransactionOccurrence occurrence;
    final public int kind;
}
