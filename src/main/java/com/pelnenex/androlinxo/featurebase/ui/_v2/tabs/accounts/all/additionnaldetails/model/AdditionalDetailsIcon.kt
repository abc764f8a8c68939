/*
 * Describes one details-row icon: a drawable plus optional tint and background colour resources,
 * all mutable.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AdditionalDetailsIcon(
    @param:DrawableRes var iconResId: Int?,
    @param:ColorRes var iconColorResId: Int?,
    @param:ColorRes var iconBackgroundColorResId: Int?
)
