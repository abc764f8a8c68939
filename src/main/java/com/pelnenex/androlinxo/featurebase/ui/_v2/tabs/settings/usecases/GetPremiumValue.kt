/*
 * Turns the user's current deal into the premium text for settings: a subscribe prompt when no
 * deal exists, an offered label for account-group deals, otherwise the deal's end time formatted
 * as dd/MM/yyyy.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.subscriptions.DealSource
import user.UserRepository
import java.text.SimpleDateFormat
import java.util.Locale

class GetPremiumValue(
    val userRepositoryInterface: UserRepository,
    val res: ResourceProvider
) {

    private val PREMIUM_DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    fun get(): String? {
        val dealInfo = userRepositoryInterface.deal
        if (dealInfo != null) {
            return if (dealInfo.dealSource != null && dealInfo.dealSource!! == DealSource.AccountGroup) {
                res.getString(R.string.settings_premium_offered)
            } else {
                // Any other deal without an end time gives null, not the subscribe prompt.
                dealInfo.endTime?.let {
                    PREMIUM_DATE_FORMAT.format(it)
                }
            }
        } else {
            return res.getString(R.string.settings_premium_subscribe)
        }
    }
}
