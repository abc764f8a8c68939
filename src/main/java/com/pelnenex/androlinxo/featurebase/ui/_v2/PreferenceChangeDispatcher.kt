/*
 * Routes shared-preference change callbacks to one of four activities chosen by the integer kind.
 * Kinds 0 and 1 pass the call on to the listener of the main or financial-assets activity. Kind 2
 * and any other value react only to the StealthMode key, showing a short snackbar on the
 * account-details or order activity. The target must be of the class its kind expects, or the cast
 * throws ClassCastException.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.content.SharedPreferences
import app.receiver.Context2
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import observers.SharedPreferencesStore

class PreferenceChangeDispatcher(
        val target : app.receiver.Context2,
        val kind : Int) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, prefKey: String?) {
        when (kind) {
            0 -> (target as MainPelnenexActivity).listener.onSharedPreferenceChanged(prefs, prefKey)
            1 -> (target as FinancialAssetsActivity).listener.onSharedPreferenceChanged(prefs, prefKey)
            2 -> {
                val activity = target as AccountDetailsActivity
                if (prefKey == "StealthMode") {
                    // Reads StealthMode from the activity's preferences rather than from prefs,
                    // defaulting to false; that object must be a SharedPreferencesStore or the
                    // cast throws.
                    val message = if ((activity.preferences as SharedPreferencesStore).getBoolean("StealthMode", false))
                        activity.getString(R.string.stealthModeActivated)
                    else
                        activity.getString(R.string.stealthModeDeActivated)
                    SnackbarUtils.showWithDefaults(activity, message, SnackbarType.DEFAULT, BaseTransientBottomBar.LENGTH_SHORT)?.show()
                }
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so kind 3 expects an OrderActivity.
                val activity = target as OrderActivity
                if (prefKey == "StealthMode") {
                    val message = if ((activity.preferences as SharedPreferencesStore).getBoolean("StealthMode", false))
                        activity.getString(R.string.stealthModeActivated)
                    else
                        activity.getString(R.string.stealthModeDeActivated)
                    SnackbarUtils.showWithDefaults(activity, message, SnackbarType.DEFAULT, BaseTransientBottomBar.LENGTH_SHORT)?.show()
                }
            }
        }
    }

}
