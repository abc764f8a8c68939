/*
 * Holds a tab list and a position as a Tagged, dated item with tag 14.
 */
package app.model

import basemodels.Tagged
import dates.DatedItem

class TabsHeaderItem(
    val tabs: List<*>,
    val position: Int
) : Tagged, DatedItem {
    override fun getTag(): Int = 14
}
