package app.bank.nav;

import android.app.Activity;

import app.backstack.BackstackDelegate;

/**
 * The activity that hosts a keyed login-process flow, as its navigator sees it. (Java, so that
 * Kotlin callers read its getters as properties: activity, type, backstackDelegate.)
 */
public interface ActivityHost {

    Activity getActivity();

    BackstackDelegate getBackstackDelegate();

    /** The flow's type, an "intent_*_loginprocess_type" value. */
    String getType();

    void retrieveStoreFinancialInstitution();

    void updateMaxValue(int max);
}
