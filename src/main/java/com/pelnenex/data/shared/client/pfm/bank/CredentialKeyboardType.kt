/*
 * Keyboard layouts a credential input field can request: default, digits only, email or date.
 */
package com.pelnenex.data.shared.client.pfm.bank

enum class CredentialKeyboardType {
	Default,
	DigitsOnly,
	Email,
	Date
}
