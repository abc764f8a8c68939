/*
 * Maps an AccountType to the string resource for its no-account message, using
 * CommonUtils.getString.
 */
@file:JvmName("EmptyTypeViewHolderKt")

package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.emptytype

import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountType

/**
 * Only Checkings, Savings and Loan have a message. Every other type falls through to the else
 * branch.
 */
internal fun AccountType.getDisplayName(): CharSequence = when (this) {
    AccountType.Checkings -> CommonUtils.getString(R.string.no_checking_account_message)
    AccountType.Savings -> CommonUtils.getString(R.string.no_saving_account_message)
    AccountType.Loan -> CommonUtils.getString(R.string.no_loan_account_message)
    else -> ""
}
