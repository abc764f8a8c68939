package valuerange

import basemodels.Tagged

/**
 * The value range the account detail's chart shows (lowest and highest visible value), kept as the
 * chart period row's item (tag 35).
 */
data class ValueRangeItem(val min: Float, val max: Float) : Tagged {
    override fun getTag(): Int = 35
}
