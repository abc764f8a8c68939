package app.accounts.detail2

/**
 * @property bankAccountId The id of the bank account
 * @property openClosePopup Whether the close popup should be opened
 */
data class RedirectToAccountSetting(val bankAccountId: String,
                                    val openClosePopup: Boolean = true) : DetailsState()
