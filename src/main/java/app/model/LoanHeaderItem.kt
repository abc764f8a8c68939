/*
 * A loan header title as a Tagged item with tag 32.
 */
package app.model

import basemodels.Tagged

data class LoanHeaderItem(val title: String) : Tagged {
    override fun getTag(): Int = 32
}
