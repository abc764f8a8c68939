/*
 * Wraps an optional promo entry with optional top and bottom flags, tagged as Promotional.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

data class AccountPromotionalItem(
    val showTop : Boolean? = null,
    val showBottom: Boolean? = null,
    val promotionalItem: PromoItem? = null
) : IAccountItem {

    /**
     * Both type checks return false when promotionalItem is null.
     */
    fun isBrazeItem(): Boolean = promotionalItem is BrazeItem

    fun isYelloanItem() : Boolean = promotionalItem is YelloanItem

    override fun getTag(): Int =
        AccountItemType.Promotional.ordinal
}
