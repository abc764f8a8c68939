package app.bank.nav

import android.app.Activity
import app.backstack.BackstackDelegate

/**
 * The activity that hosts a keyed login-process flow, as its navigator sees it.
 */
interface ActivityHost {

    fun getActivity(): Activity?

    fun getBackstackDelegate(): BackstackDelegate?

    /** The flow's type, an "intent_*_loginprocess_type" value. */
    fun getType(): String

    fun retrieveStoreFinancialInstitution()

    fun updateMaxValue(max: Int)
}
