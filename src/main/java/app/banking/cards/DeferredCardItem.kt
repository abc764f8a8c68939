/*
 * Tagged card item pairing an account id with a financial amount; its tag is always 9.
 */
package app.banking.cards

import basemodels.Tagged
import app.dialog.FinancialValue

data class DeferredCardItem(
    val accountId: String,
    val amount: FinancialValue
) : Tagged {

    override fun getTag(): Int =
            TAG

    companion object {
        const val TAG = 9
    }
}
