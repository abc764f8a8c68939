/*
 * Wraps a list of action cards as one row of the connection settings list. Two rows are equal only
 * when their card lists are equal element by element, and tag 4 tells this row apart from the
 * others.
 */
package app.connectionsettings

import addaccount.ActionCardItem

class ActionCardsItem(
    val actionCards: List<ActionCardItem>
) :
    ConnectionSettingsItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCardsItem) return false

        if (actionCards != other.actionCards) return false

        return true
    }

    override fun hashCode(): Int {
        return actionCards.hashCode()
    }

    override fun toString(): String {
        return "ConnectionSettingsActionCardsItem(actionCards=$actionCards)"
    }

    override val tag: Int = 4
}
