/*
 * Routes a click by kind to one of two static handlers. It passes the listener's five held values,
 * each cast to the type that handler expects, followed by the clicked view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

// Kinds 0 and 1 that R8 had merged into OccurrenceClickListener (UpcomingBehaviour's edit-all click
// and a wealth row click, which their classes hold inline); nothing builds them. Out of the build (README).
final class OccurrenceClickListenerInternals {
    void onClick(android.view.View view) {
        // A kind other than 0 or 1 matches no case, so the click does nothing.
        switch (kind) {
            case 0: {
                UpcomingBehaviour$editUpcomingOccurrence$2$1$1.onEditAllClick((UpcomingTransactionOccurrence) occurrence,
                                                                               (UpcomingBehaviour) target,
                                                                               (UpcomingTransaction) transaction,
                                                                               (TemporalExpression) expression,
                                                                               (ActionCallback) callback,
                                                                               view);
                break;
            }
            case 1: {
                // Kind 1 reads the same five slots as a wealth row's values. Occurrence and
                // callback are both cast to WealthMainInfoItem, expression to Function1, target
                // and transaction to marker types.
                WealthMainInfoViewHolder.onRowClick((WealthMainInfoItem) occurrence,
                                                    (EmptyMarker) target,
                                                    (Placeholder) transaction,
                                                    (Function1) expression,
                                                    (WealthMainInfoItem) callback,
                                                    view);
                break;
            }
        }
    }
}
