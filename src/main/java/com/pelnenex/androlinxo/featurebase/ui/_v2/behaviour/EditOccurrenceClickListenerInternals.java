package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

// Kind 0 that R8 had merged into EditOccurrenceClickListener (UpcomingBehaviour's edit lambda, which
// UpcomingBehaviour holds inline); nothing builds it. Out of the build (README).
final class EditOccurrenceClickListenerInternals {
    void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                UpcomingBehaviour$editUpcomingOccurrence$1$1$1.onEditOccurrenceClick((UpcomingTransactionOccurrence) occurrence,
                                                                                      (UpcomingBehaviour) behaviour,
                                                                                      (TemporalExpression) expression,
                                                                                      (ActionCallback) callback,
                                                                                      view);
                break;
            }
        }
    }
}
