/*
 * Groups a list of additional information models into a single row of the connection settings
 * list, tagged 0. Two such rows are equal only when both lists hold equal models in the same
 * order.
 */
package app.connectionsettings

import additionalinfo.messages.State2

internal class ConnectionSettingsAdditionalInformationsItem(
    val additionalInformationUIModels: List<State2>,
) : app.connectionsettings.ConnectionSettingsItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.connectionsettings.ConnectionSettingsAdditionalInformationsItem) return false

        if (additionalInformationUIModels != other.additionalInformationUIModels) return false

        return true
    }

    override fun hashCode(): Int {
        return additionalInformationUIModels.hashCode()
    }

    override fun toString(): String {
        return "ConnectionSettingsAdditionalInformationsItem(additionalInformationUIModels=$additionalInformationUIModels)"
    }

    override val tag: Int = 0
}
