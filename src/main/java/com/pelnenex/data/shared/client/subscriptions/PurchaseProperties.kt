package com.pelnenex.data.shared.client.subscriptions

/**
 * Enumeration of properties used for external purchases/subscriptions
 */
enum class PurchaseProperties {
	/**
	 * Mixed-case names, and valueOf matches exactly, so case matters.
	 */
	iTunesReceiptData,
	GooglePlayPurchaseData,
	GooglePlaySignature,
	WindowsPhoneReceiptData
}
