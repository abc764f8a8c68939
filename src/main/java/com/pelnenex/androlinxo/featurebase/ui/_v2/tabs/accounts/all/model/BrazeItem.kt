/*
 * Promo holding a picture, title, subtitle, action link, unviewed-card count and position, all
 * nullable and mutable.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model

data class BrazeItem(
    var pictureUrl: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var actionUrl: String? = null,
    var numberUnviewedContentCards : Int? = null,
    var position: Int? = null,
) : PromoItem
