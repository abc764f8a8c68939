/*
 * Details state delivering a new account details header state.
 */
package app.accounts.detail2

data class MenuUpdated(val data: AccountDetailsHeaderState) : DetailsState()
