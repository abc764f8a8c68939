/*
 * Action carrying the investment ids, optional pocket ids and the account to show.
 */
package app.accounts.detail2

data class DisplayInvestmentDetails(val investmentsIds: List<String>, val pocketsIds: List<String>?, val fromAvailabilities: Boolean, val accountId: String?) : AccountsAction()
