/*
 * Flags MainPelnenexActivity uses to show or hide bottom tabs.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

data class BottomNavigationStatus(
    val onFirstSync: Boolean,
    val paymentTabAdded: Boolean,
    val notificationBadgeMenu: Boolean
)
