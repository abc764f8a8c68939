/*
 * A header row with just a title. Its tag is the ordinal of SettingsHeader, so the header delegate
 * claims it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

public data class SettingsHeaderItem(
	val title: String,
) : ISettingsItem {
	override fun getTag(): Int =
		SettingsItemTag.SettingsHeader.ordinal


}
