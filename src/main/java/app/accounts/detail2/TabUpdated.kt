/*
 * Accounts action that carries a refreshed list of tagged tab rows.
 */
package app.accounts.detail2

import basemodels.Tagged

data class TabUpdated(val items: List<Tagged>) : AccountsAction()
