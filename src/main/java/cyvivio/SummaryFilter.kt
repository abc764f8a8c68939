/*
 * Mutable, serializable row of a category summary holding amount, sign, colors, label, rule, a
 * count and state flags. It is built empty or from a category id and amount. Equality and hashing
 * use the same fields but leave out isHidden, so two rows differing only in visibility compare
 * equal.
 */
package cyvivio

import java.io.Serializable
import basemodels.Tagged
import spending.DraviRo

class SummaryFilter(): Serializable, Tagged {
    /** A category's total alone (the analysis budget summary's rows). */
    constructor(categoryId: Long, amount: Double) : this() {
        this.categoryId = categoryId
        this.amount = amount
    }

    /**
     * Every instance reports tag 1.
     */
    override fun getTag(): Int {
        return 1;
    }

    var categoryId: Long? = null
    var isNegative: Boolean = false
    @JvmField var amount: Double = 0.0
    var color: Int = 0
    @JvmField var pieColor: Int = 0
    var isEnabled: Boolean = true
    var label: String = ""
    var itemRule: DraviRo? = null
    var isActive = false
    var count = 0
    var isHidden: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is SummaryFilter) {
            if (categoryId != other.categoryId) {
                return false
            }
            // amount is compared with compareTo, as in Slice, so NaN equals NaN and 0.0 differs
            // from -0.0, in line with amount.hashCode().
            if (isNegative != other.isNegative || amount.compareTo(other.amount) != 0) {
                return false
            }
            if (count != other.count) {
                return false
            }
            if (color != other.color) {
                return false
            }
            if (pieColor != other.pieColor) {
                return false
            }
            if (isEnabled != other.isEnabled) {
                return false
            }
            if (label != other.label) {
                return false
            }
            return if (itemRule != other.itemRule || isActive != other.isActive) {
                false
            } else true

        }

        return false
    }


    /**
     * Hashes exactly the fields equals compares, with booleans as 1 or 0, so equal rows hash
     * alike; mutating a row changes its hash.
     */
    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + if (isNegative) 1 else 0
        result = 31 * result + amount.hashCode()
        result = 31 * result + count
        result = 31 * result + color
        result = 31 * result + pieColor
        result = 31 * result + if (isEnabled) 1 else 0
        result = 31 * result + (itemRule?.hashCode() ?: 0)
        result = 31 * result + if (isActive) 1 else 0
        result = 31 * result + label.hashCode()
        return result
    }

}
