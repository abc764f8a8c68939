/*
 * Deferred no-argument action bound to a MainPelnenexActivity; the id chosen at construction
 * decides whether invoking it confirms or dismisses.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import kotlin.jvm.functions.Function0;

public final class ActivityThunk implements Function0 {
    public final int id;
    public final MainPelnenexActivity activity;

    public ActivityThunk(MainPelnenexActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        MainPelnenexActivity mainActivity = this.activity;
        // Only id 0 reaches onConfirm; any other value, negatives included, falls through to
        // onDismiss.
        switch (i) {
            case 0:
                return MainPelnenexActivity.onConfirm(mainActivity);
            default:
                return MainPelnenexActivity.onDismiss(mainActivity);
        }
    }
}
