/*
 * Enumerates two notification tab kinds, Activity and Uncategorized, with no data attached.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

enum class NotificationTabEnum {
    Activity,
    Uncategorized
}
