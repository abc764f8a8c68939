/*
 * Holds the display values for one transaction's detail view. amount is the only mutable field and
 * holds styled text; isDuplicate and isPending default to false.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail

import android.text.SpannableString
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import java.util.Date

data class TransactionDetailUIModel(
	val label: String?,
	var amount: SpannableString?,
	val transactionDate: String,
	val catInfo: CatInfo,
	val accountName: String,
	val accountType: AccountTypeV3?,
	val notes: String,
	val status: String?,
	val budgetDate: Date,
	val checkNumber: String,
	val isDuplicate: Boolean = false,
	val isPending: Boolean = false,
	val checked: Boolean?
)
