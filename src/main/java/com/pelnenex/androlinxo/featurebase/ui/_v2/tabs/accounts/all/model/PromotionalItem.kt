/*
 * Promo with a read-only provider plus a mutable title, subtitle and picture id.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

data class PromotionalItem(
    val provider: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var pictureResId: Int? = null,
) : PromoItem
