package app.accounts.detail2

/**
 * The account detail screens' host (AccountDetailsActivity): the detail fragments hand it the
 * header to show.
 */
interface AccountActivityAction {
    fun renderState(state: AccountDetailsHeaderState)

    fun updateMenu(state: AccountDetailsHeaderState?)
}
