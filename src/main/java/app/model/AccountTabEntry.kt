package app.model

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem

/**
 * All fields are vals, so changing a tab needs a new entry.
 */
class AccountTabEntry(
    val index: Int,
    val accountItem: AccountItem,
    val creditCardInfo: AccountCreditCardInfo?,
    val selected: Boolean,
) {
    /** The tab's kind (0 balance, 1 forecast, 2 loan, 3-6 wealth, 10+ cards), as the tracking reads it. */
    val tabType: Int get() = index
}
