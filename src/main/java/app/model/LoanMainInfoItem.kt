/*
 * Loan summary with a header plus optional next amount, date and source, as tag 33.
 */
package app.model

import basemodels.Tagged

data class LoanMainInfoItem(val header: String, val nextAmount: String?, val nextDate: String?, val source: String?) : Tagged {
    override fun getTag(): Int = 33
}
