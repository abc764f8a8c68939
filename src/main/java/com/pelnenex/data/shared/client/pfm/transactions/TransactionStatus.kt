/*
 * Lifecycle states of a transaction, from pending and booked to refunded, rejected, cancelled or
 * expired, with OTHER for any state not listed.
 */
package com.pelnenex.data.shared.client.pfm.transactions

enum class TransactionStatus {
	PENDING,
	BOOKED,
	REFUNDED,
	REJECTED,
	CANCELLED,
	EXPIRED,
	OTHER
}
