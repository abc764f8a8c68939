package valuerange

import basemodels.Tagged

/** The chart period row's item (tag 35) while the chart shows no value range. */
class NoValueRangeItem : Tagged {
    override fun getTag(): Int = 35
}
