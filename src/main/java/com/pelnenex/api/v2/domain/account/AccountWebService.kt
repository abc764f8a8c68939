/*
 * Gson-mapped account record with nested balance, loan, savings, card and owner objects mapped to
 * their own classes. The type, status and usage fields are mapped to shared domain types. How
 * creationDate is parsed into java.util.Date depends on the Gson instance's date configuration.
 */
package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.api.v2.domain.investments.BalanceWebService
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.account.info.AccountUsage

import java.util.Date

/**
 * Every property defaults to null, so an absent key leaves it null. Several Kotlin names differ
 * from their JSON keys, such as balance mapping to balanceWebservice, so each SerializedName must
 * survive renames.
 */
data class AccountWebService(
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("connection_id")
	val connectionId: String? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("account_number")
	val accountNumber: String? = null,
	@SerializedName("iban")
	val iban: String? = null,
	@SerializedName("balance")
	val balanceWebservice: BalanceWebService? = null,
	@SerializedName("type")
	val type: AccountTypeV3? = null,
	@SerializedName("status")
	val status: AccountStatus? = null,
	@SerializedName("creation_date")
	val creationDate: Date? = null,
	@SerializedName("loan")
	val loanWebservice: LoanWebService? = null,
	@SerializedName("savings")
	val savingsWebservice: SavingsWebService? = null,
	@SerializedName("card")
	val cardWebservice: CreditCardWebService? = null,
	@SerializedName("owner")
	val ownerWebservice: AccountOwnerWebService? = null,
	@SerializedName("usage")
	val usage: AccountUsage? = null,
	@SerializedName("last_channel_definition_id")
	val lastChannelDefinitionId: String? = null
)
