/*
 * Wraps one account tab entry as a Tagged, dated item with tag 13.
 */
package app.model

import basemodels.Tagged
import dates.DatedItem

class AccountTabItem(val tab: AccountTabEntry) : Tagged, DatedItem {
    override fun getTag(): Int = 13
}
