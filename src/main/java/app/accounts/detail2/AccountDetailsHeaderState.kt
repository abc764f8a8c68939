/*
 * Holds what the account details header renders: the account, its title and subtitle, which option
 * menus show, the sync indicator and the logo URL.
 */
package app.accounts.detail2

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem

/**
 * State useful to render the account details fragment
 */
data class AccountDetailsHeaderState(
  val accountItem: AccountItem?,
  val title: String,
  val subtitle: String,
  val displayAccountSettingOptionMenu: Boolean,
  val displaySearchOptionMenu: Boolean,
  val displayAddForecastOptionMenu: Boolean,
  val syncIndicator: Boolean,
  val accountLogoUrl: String?
) {

  /**
   * Builds a text-only header with no account or logo, every option menu hidden and the sync
   * indicator off.
   */
  constructor(title: String, subtitle: String) : this(
    accountItem = null,
    title = title,
    subtitle = subtitle,
    displayAccountSettingOptionMenu = false,
    displaySearchOptionMenu = false,
    displayAddForecastOptionMenu = false,
    syncIndicator = false,
    accountLogoUrl = null
  )
}
