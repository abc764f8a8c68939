/*
 * A single title string as a Tagged item with tag 39.
 */
package app.model

import basemodels.Tagged

class TitleItem(val title: String) : Tagged {
    override fun getTag(): Int = 39
}
