/*
 * Tagged card item holding a message string, always tagged 2.
 */
package app.banking.cards

import basemodels.Tagged

class MessageCardItem(
    val message: String
) : Tagged {

    override fun getTag(): Int =
            TAG

    companion object {
        const val TAG = 2
    }
}
