/*
 * Account kinds with the same constant names as AccountFilterType, but without its SerializedName
 * mapping or toString override, so they serialize by name.
 */
package com.pelnenex.data.shared.client.pfm.bank

enum class AccountTypeV3 {
	CASH_ACCOUNT,

	SAVINGS,

	LOAN,

	CARD
}
