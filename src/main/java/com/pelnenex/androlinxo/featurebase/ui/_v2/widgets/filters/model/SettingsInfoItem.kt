/*
 * Holds one settings info row: a name, an optional value, an optional click action, and its
 * SettingsInfo tag ordinal.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

data class SettingsInfoItem(
    val infoName: String,
    val infoValue: String? = null,
    val onItemClick: (() -> Unit)?
) : ISettingsItem {
    override fun getTag(): Int =
        SettingsItemTag.SettingsInfo.ordinal
}
