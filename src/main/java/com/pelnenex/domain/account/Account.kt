/*
 * Holds one bank account as read-only values: identity, connection, naming, balance, type, status
 * and creation date, plus nullable loan, savings, card, owner, usage and last channel definition
 * details that an account may lack.
 */
package com.pelnenex.domain.account

import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountOwner
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.account.info.AccountUsage
import com.pelnenex.domain.account.info.CreditCard
import com.pelnenex.domain.account.loan.Loan
import com.pelnenex.domain.account.savings.Savings
import com.pelnenex.domain.investments.Balance
import java.util.Date

/**
 * A bank account.
 */
data
/**
 * As a data class, equals, hashCode and copy use all fifteen constructor properties, so two
 * accounts with the same id but different balances are not equal.
 */
class Account(
    val id: String,
    val connectionId: String,
    val name: String,
    val accountNumber: String?,
    val iban: String?,
    val balance: Balance,
    val type: AccountTypeV3,
    val status: AccountStatus,
    val creationDate: Date,
    val loan: Loan?,
    val savings: Savings?,
    val card: CreditCard?,
    val owner: AccountOwner?,
    val usage: AccountUsage?,
    val lastChannelDefinitionId: String?
)
