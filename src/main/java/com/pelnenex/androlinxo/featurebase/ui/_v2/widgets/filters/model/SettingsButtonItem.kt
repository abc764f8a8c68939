/*
 * A settings row with an account name, an activated flag and an optional click callback. Its tag
 * is the ordinal of SettingsButton.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

public data class SettingsButtonItem(
	val accountName: String,
	val activated: Boolean,
	val onItemClick : (() -> Unit)?
) : ISettingsItem {
	override fun getTag(): Int =
		SettingsItemTag.SettingsButton.ordinal


}
