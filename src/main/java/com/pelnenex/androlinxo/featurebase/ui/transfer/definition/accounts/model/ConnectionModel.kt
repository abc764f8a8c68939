/*
 * Describes one bank connection in the transfer list by its id, name, synchronisation status and
 * whether it is a source. Connections sort by French-collated name, with the id breaking ties. A
 * source connection whose status is neither Success nor Running yields an error text.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import dates.DatedItem
import java.text.Collator
import java.util.Locale
import kotlin.comparisons.compareValuesBy
import strings.asStringRes

class ConnectionModel(
    val id: String,
    val name: String,
    val status: SynchroStatus,
    val source: Boolean
) : Tagged, DatedItem, Comparable<ConnectionModel> {

    private val collatorDiacritic: Collator = Collator
        .getInstance(Locale.FRENCH)
        .apply { strength = Collator.TERTIARY }

    override fun getTag() = TAG

    override fun compareTo(other: ConnectionModel): Int = compareValuesBy(this, other, { model -> compareNames(other, model) }, ::idKey)

    // Error message for a source connection that cannot be used, null otherwise.
    fun getStatusMessage(): String? {
        // Target connections never carry a message, whatever their status.
        if (!source) {
            return null
        }

        val errorMessageRes = when (status) {
            SynchroStatus.Success,
            SynchroStatus.Running -> null
            // Authentication failure and a required password change each map to their own
            // credential message; any other status falls to the generic no-connection text.
            SynchroStatus.AuthFailed -> R.string.transfer_change_credential_in_app_error
            SynchroStatus.PasswordChangeRequired -> R.string.transfer_change_credential_error
            else -> R.string.transfer_no_connection
        }

        return errorMessageRes?.asStringRes()
    }

    private fun compareNames(other: ConnectionModel, model: ConnectionModel) = collatorDiacritic.compare(model.name, other.name)

    companion object {
        val TAG = 0
        private fun idKey(connection: ConnectionModel) = connection.id
    }
}
