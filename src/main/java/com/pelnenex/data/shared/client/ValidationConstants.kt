/*
 * Compile-time maximum lengths for validating user input; being const, each value is inlined
 * wherever it is used.
 */
package com.pelnenex.data.shared.client

object ValidationConstants {
	const val EMAIL_FRIENDS_CUSTOM_MESSAGE_MAX_LENGTH = 300

	const val TRANSACTION_MEMO_MAX_LENGTH = 512

	const val TRANSACTION_SEARCH_DATE_MAX_LENGTH = 10
}
