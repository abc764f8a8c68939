/*
 * Holds only its text. Its tag is the ordinal of SettingsComment, so only a delegate matching that
 * tag draws it.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

/**
 * non clickable text item
 */
public data class SettingsCommentItem(val comment: String) : ISettingsItem {
	override fun getTag(): Int =
		SettingsItemTag.SettingsComment.ordinal
}
