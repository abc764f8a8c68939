/*
 * Holds one account's name as an immutable value with data-class equality.
 */
package app.teltatix.redirect

data class AccountModel(val name: String)
