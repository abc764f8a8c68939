/*
 * Binds a MainPelnenexViewModel and an id into a one-argument function: id 0 forwards a BaseKey to
 * onKeySelected, id 1 a String to onValueReceived, and any other id a Throwable to onError.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import app.account.subtype.BaseKey;

import kotlin.jvm.functions.Function1;

public final class ViewModelAction implements Function1 {
    public final int id;
    public final MainPelnenexViewModel model;

    public ViewModelAction(MainPelnenexViewModel model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast follows the id, not the argument, so a String passed with id 0 throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return MainPelnenexViewModel.onKeySelected(this.model, (BaseKey) obj);
            case 1:
                return MainPelnenexViewModel.onValueReceived(this.model, (String) obj);
            default:
                return MainPelnenexViewModel.onError(this.model, (Throwable) obj);
        }
    }
}
