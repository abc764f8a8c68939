/*
 * Categories a bank transaction can be classed under, from credits and debits to fees, transfers,
 * card and cash movements, with Other as the catch-all; Serializable lets values travel through
 * Java serialization.
 */
package com.pelnenex.data.shared.client.pfm.bank

import java.io.Serializable

enum class TransactionType : Serializable {
	Credit,
	Debit,
	Interest,
	Dividend,
	BankFee,
	Deposit,
	Atm,
	PointOfSale,
	CreditCardPayment,
	InternalTransfer,
	PotentialTransfer,
	Check,
	ElectronicPayment,
	Cash,
	DirectDeposit,
	DirectDebit,
	RepeatingPayment,
	Other
}
