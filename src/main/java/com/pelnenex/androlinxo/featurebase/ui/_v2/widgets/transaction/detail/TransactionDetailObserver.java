/*
 * Adapts a Kotlin one-argument function to one of five static TransactionDetailFragment callbacks
 * chosen by kind. It casts the incoming value to the type that callback takes and returns the
 * callback's result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import kotlin.jvm.functions.Function1;

public final class TransactionDetailObserver implements Function1 {
    public final TransactionDetailFragment fragment;
    // Selects which fragment observer callback receives the value
    public final int kind;

    public TransactionDetailObserver(TransactionDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 2 expect a Boolean, 3 expects a UISideEffects and any other value expects a
        // Model. A value of the wrong type throws ClassCastException before the fragment is
        // called.
        switch (kind) {
            case 0: return TransactionDetailFragment.onSwitchChanged(fragment, (Boolean) arg);
            case 1: return TransactionDetailFragment.onFlagChanged(fragment, (Boolean) arg);
            case 2: return TransactionDetailFragment.onConfirmChanged(fragment, (Boolean) arg);
            case 3: return TransactionDetailFragment.onSideEffect(fragment, (TransactionDetailFragmentViewModel.UISideEffects) arg);
            default: return TransactionDetailFragment.onModelChanged(fragment, (TransactionDetailFragmentViewModel.Model) arg);
        }
    }
}
