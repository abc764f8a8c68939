/*
 * Maps raw payment status strings from an external provider to enum constants: each constant
 * carries the spellings it accepts, and getStatus normalises the input and returns the first
 * constant, in declaration order, whose spellings include it.
 */
package com.pelnenex.data.shared.client.subscriptions

/**
 * Accepted raw spellings for this status; several constants list both the hyphen and the
 * underscore form of the same word.
 */
enum class PaymentStatus(private vararg val matchingStrings: String) {
	Canceled("canceled", "cancelled"),
	CanceledReversal("canceled-reversal", "canceled_reversal"),
	Denied("denied"),
	Expired("expired"),
	Failed("failed"),
	InProgress("in-progress", "in_progress"),
	PartiallyRefunded("partially-refunded", "partially_refunded"),
	Pending("pending"),
	Processing("processing", "purchasing"),
	Refunded("refunded"),
	Restored("restored"),
	Reversed("reversed"),
	Success("completed", "purchased", "processed"),
	Voided("voided"),
	BreakInSequence("failedBreakInSequence");

	companion object {
		/**
		 * Trims characters at or below space from both ends, lowercases with Kotlin's
		 * locale-independent lowercase, then compares exactly; for example "  Purchased " becomes
		 * "purchased" and returns Success, while an unmatched string such as "paid" returns null.
		 */
		fun getStatus(payPalStatus: String): PaymentStatus? =
			entries.find { status ->
				status.matchingStrings.any { matching ->
					payPalStatus.trim { it <= ' ' }.lowercase() == matching
				}
			}
	}
}
