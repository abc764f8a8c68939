/*
 * Account categories for filtering, where Gson reads and writes each constant under its
 * SerializedName and toString returns that same text, so CASH_ACCOUNT appears as "Checkings" and
 * CARD as "CreditCard" while name keeps the Kotlin identifier.
 */
package com.pelnenex.data.shared.client.pfm.bank

import com.google.gson.annotations.SerializedName

enum class AccountFilterType {
	@SerializedName("Checkings")
	CASH_ACCOUNT {
		override fun toString(): String = "Checkings"
	},
	@SerializedName("Savings")
	SAVINGS {
		override fun toString(): String = "Savings"
	},
	@SerializedName("Loan")
	LOAN {
		override fun toString(): String = "Loan"
	},
	@SerializedName("CreditCard")
	CARD {
		override fun toString(): String = "CreditCard"
	}
}
