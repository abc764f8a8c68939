/*
 * Enumerates the three category levels with numeric codes 0 to 2; getType maps a code, or an exact
 * case-sensitive entry name, back to its entry and returns null when nothing matches.
 */
package com.pelnenex.gwt.rpc.client.dto.tx

enum class CatInfoType(val type: Int) {
    Theme(0), Category(1), SubCategory(2);

    companion object {
        fun getType(type: Int): CatInfoType? {
            return when (type) {
                0 -> Theme
                1 -> Category
                2 -> CatInfoType.SubCategory
                else -> null
            }
        }

        fun getType(type: String): CatInfoType? {
            for (i in entries.indices) {
                if (type == getType(i)?.name) {
                    return getType(i)
                }
            }
            return null
        }
    }

}
