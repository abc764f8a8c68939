/*
 * Details state carrying the first batch of untyped list items.
 */
package app.accounts.detail2

data class FirstLoaded(val items: List<Any>) : DetailsState()
