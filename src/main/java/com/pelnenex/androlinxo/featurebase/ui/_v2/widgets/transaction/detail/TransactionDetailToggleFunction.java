/*
 * Wraps a fragment and its TransactionDetailFragmentBinding as a Kotlin one-argument function, so
 * that a Boolean can be applied to that binding through one of two static fragment handlers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail;

import kotlin.jvm.functions.Function1;

import app.binding.TransactionDetailFragmentBinding;

public final class TransactionDetailToggleFunction implements Function1 {
    public final TransactionDetailFragment fragment;
    public final TransactionDetailFragmentBinding target;
    // Selects the fragment handler: 0 for applyToggle, anything else for applyToggleAlt
    public final int kind;

    public TransactionDetailToggleFunction(TransactionDetailFragment fragment, TransactionDetailFragmentBinding target, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The final stored binding is passed on every call, so the function always acts on the
        // binding it was built with. A non-Boolean argument throws ClassCastException.
        switch (kind) {
            case 0: return TransactionDetailFragment.applyToggle(fragment, target, (Boolean) obj);
            default: return TransactionDetailFragment.applyToggleAlt(fragment, target, (Boolean) obj);
        }
    }
}
