/*
 * Adapts a Kotlin Function1 to a java.util.function.Predicate, with an integer kind choosing how
 * the function is applied to each tested object.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.GetPocketsByConditionAndAvailabilityDateUseCase;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class IndexedPredicate implements Predicate {

    // Selects which of the merged predicates test() runs
    public final int kind;
    public final Function1 function;

    /**
     * Any int is accepted; kind 9 or -1 falls to the default branch, which behaves the same as
     * kinds three to six.
     */
    public IndexedPredicate(int i, Function1 function) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Function1 function = this.function;
        switch (i) {
            // Kinds zero to two hand both the object and the function to static methods on other
            // classes rather than calling the function here.
            case 0:
                return AccountAllocationDetailsFragment.matchesFilter(obj, function);
            case 1:
                return GetPocketsByConditionAndAvailabilityDateUseCase.invokePredicate(obj, function);
            case 2:
                return TransactionsAdapter.invokePredicate(obj, function);
            // From kind three on, the result is unboxed, so a null result throws
            // NullPointerException and a non-Boolean result throws ClassCastException.
            case 3:
                return (Boolean) function.invoke(obj);
            case 4:
                return (Boolean) function.invoke(obj);
            case 5:
                return (Boolean) function.invoke(obj);
            case 6:
                return (Boolean) function.invoke(obj);
            default:
                return (Boolean) function.invoke(obj);
        }
    }
}
