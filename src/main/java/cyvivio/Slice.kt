/*
 * Value object for one chart slice: a nullable category id, flags for the parent "other" group and
 * for uncategorized, and the slice value, compared field by field.
 */
package cyvivio

class Slice constructor(
    val categoryId: Long?,
    val isParentOther: Boolean,
    val isUncategorized: Boolean,
    val value: Double) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slice) return false

        if (categoryId != other.categoryId) return false
        if (isParentOther != other.isParentOther) return false
        if (isUncategorized != other.isUncategorized) return false
        // compareTo follows Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches value.hashCode().
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + isParentOther.hashCode()
        result = 31 * result + isUncategorized.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Slice(categoryId=$categoryId, isParentOther=$isParentOther, isUncategorized=$isUncategorized, value=$value)"
    }
}
