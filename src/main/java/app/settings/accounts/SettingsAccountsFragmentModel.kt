package app.settings.accounts

/**
 * Data-class equality compares these lists by content.
 */
data class SettingsAccountsFragmentModel(
    val accountsModels: ArrayList<AccountModel>,
    val actionCards: List<AccountActionCard>,
    val additionalInformationUIModels: ArrayList<AdditionalInformationUIModel>
)
