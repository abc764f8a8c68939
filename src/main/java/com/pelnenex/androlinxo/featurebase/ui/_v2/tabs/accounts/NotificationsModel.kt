/*
 * Immutable snapshot that the view model posts: an update flag and an uncategorized count.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

data class NotificationsModel(
        val itemsUpdated: Boolean = false,
        val uncatTransactionsNumber: Int? = null
)
