/*
 * Holds the count of similar transactions and the list items to display.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases

import basemodels.Tagged

data class GetTransactionsSimilarFromCategoryInfo(
    val transactionsSize: Int,
    val transactionsItems: ArrayList<Tagged>
)
