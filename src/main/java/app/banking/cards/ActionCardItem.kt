package app.banking.cards

import actioncard.ActionCard
import basemodels.Tagged
import additionalinfo.messages.State2

/**
 * Card item holding an action card.
 */
class ActionCardItem(
    actionCardItem: ActionCard,
) : Tagged {

    /**
     * Stored as State2, so ActionCard must be assignable to State2.
     */
    val actionCardItem: State2 = actionCardItem

    override fun getTag(): Int =
            TAG

    companion object {

        const val TAG = 10
    }
}
