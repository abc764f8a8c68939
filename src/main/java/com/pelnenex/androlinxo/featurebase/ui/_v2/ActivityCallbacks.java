/*
 * Adapts fragment results and permission outcomes into calls on one MainPelnenexActivity, so a
 * single object can be registered both as a FragmentResultListener and as a ValueAcceptor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import app.util.ValueAcceptor;

public final class ActivityCallbacks implements ValueAcceptor, FragmentResultListener {
    public final MainPelnenexActivity activity;

    public ActivityCallbacks(MainPelnenexActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        MainPelnenexActivity.onFragmentResultReceived(this.activity, requestKey, bundle);
    }

    @Override
    public final void accept(Object value) {
        // The value must be a non-null Boolean: unboxing null throws NullPointerException, and any
        // other type throws ClassCastException before the activity is called.
        boolean booleanValue = (Boolean) value;
        MainPelnenexActivity.onPermissionResult(this.activity, booleanValue);
    }
}
