/*
 * Wraps an activity, an FSMOutput and an int id into a no-argument Kotlin function. When invoked,
 * the id picks which static activity method receives the output.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput;

import kotlin.jvm.functions.Function0;

public final class ActivityOutputAction implements Function0 {
    public final int id;
    public final MainPelnenexActivity activity;
    public final FSMOutput output;

    public ActivityOutputAction(MainPelnenexActivity activity, FSMOutput output, int id) {
        this.id = id;
        this.activity = activity;
        this.output = output;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 shows the output; every other id, not just 1, dispatches it. The static method's
        // return value is passed straight back as the function result.
        switch (this.id) {
            case 0:
                return MainPelnenexActivity.showOutput(this.activity, this.output);
            default:
                return MainPelnenexActivity.dispatchOutput(this.activity, this.output);
        }
    }
}
