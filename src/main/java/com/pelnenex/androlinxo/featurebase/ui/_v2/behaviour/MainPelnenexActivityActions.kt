/*
 * Gives no-op or fixed defaults for ActivityHost, so implementers need only provide getActivity;
 * there is no backstack delegate, and the type is "intent_none".
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.app.Activity

import app.backstack.BackstackDelegate
import app.bank.nav.ActivityHost

interface MainPelnenexActivityActions : ActivityHost{

	override fun getActivity(): Activity?

	override fun retrieveStoreFinancialInstitution() {}
	override fun updateMaxValue(value: Int) {}

	override fun getBackstackDelegate(): BackstackDelegate? = null

	override fun getType(): String = "intent_none"

}
