/*
 * Holds one account row of the connection settings list: its id, name, card position and optional
 * additional information. Rows are compared by value over all four fields, and the row carries tag
 * 2.
 */
package app.connectionsettings

import additionalinfo.messages.State2
import cards.CardPosition

internal class ConnectionSettingsAccountItem(
    val id: String,
    val name: String,
    val accountPosition: CardPosition,
    val additionalInformationUIModel: State2?
) :
    app.connectionsettings.ConnectionSettingsItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.connectionsettings.ConnectionSettingsAccountItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (accountPosition != other.accountPosition) return false
        if (additionalInformationUIModel != other.additionalInformationUIModel) return false

        return true
    }

    /**
     * Combines the field hashes with the usual multiply-by-31 scheme, and a null additional
     * information contributes 0. This keeps hashing consistent with equals, where two nulls count
     * as equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + accountPosition.hashCode()
        result = 31 * result + (additionalInformationUIModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectionSettingsAccountItem(id=$id, name=$name, accountPosition=$accountPosition, additionalInformationUIModel=$additionalInformationUIModel)"
    }

    override val tag: Int = 2
}
