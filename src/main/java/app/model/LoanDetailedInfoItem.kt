/*
 * A name and value pair shown as a Tagged item with tag 34.
 */
package app.model

import basemodels.Tagged

data class LoanDetailedInfoItem(val name: String, val value: String) : Tagged {
    override fun getTag(): Int = 34
}
