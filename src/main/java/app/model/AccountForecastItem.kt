/*
 * Pairs an account item with optional forecast actions as a Tagged item.
 */
package app.model

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailScreen

class AccountForecastItem(
    val accountItem: AccountItem,
    val actions: AccountDetailScreen.ForecastActions?
) : Tagged {
    /**
     * Tag 11 tells this item kind apart.
     */
    override fun getTag(): Int = 11
}
