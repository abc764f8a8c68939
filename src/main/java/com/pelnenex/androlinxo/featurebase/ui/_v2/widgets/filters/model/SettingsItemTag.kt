/*
 * Settings row kinds whose ordinals serve as item tags, so reordering them changes the tags.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model

enum class SettingsItemTag {
    SettingsHeader,
    SettingsButton,
    SettingsInfo,
    SettingsComment
}
