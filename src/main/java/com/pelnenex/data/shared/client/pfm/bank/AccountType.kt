/*
 * Account kinds whose constant names are the same texts that AccountFilterType serializes to, here
 * as plain constants with no custom JSON names.
 */
package com.pelnenex.data.shared.client.pfm.bank

@Suppress("EnumNaming")
enum class AccountType {
	Checkings,
	CreditCard,
	Savings,
	Loan
}
