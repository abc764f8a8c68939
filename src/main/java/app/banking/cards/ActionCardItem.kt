/*
 * Wraps a state as a Tagged card item; getTag always returns 10, unlike the other card items here.
 */
package app.banking.cards

import basemodels.Tagged
import additionalinfo.messages.State2

/**
 * Card item holding an action card.
 */
class ActionCardItem(
    actionCardItem: State2,
) : Tagged {

    val actionCardItem: State2 = actionCardItem

    override fun getTag(): Int =
            TAG

    companion object {

        const val TAG = 10
    }
}
