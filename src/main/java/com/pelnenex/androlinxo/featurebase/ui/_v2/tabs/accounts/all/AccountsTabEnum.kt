/*
 * Models the four tabs of the accounts screen and works out per-tab data from the selected value:
 * the account-type filter in accountType, the toolbar subtitle in toolbarSubtitle, and the reverse
 * mapping from a string key in create. The subtitle joins a tab-specific string resource with a
 * last-sync text built by the injected DateFormatter, so callers must supply both the formatter
 * and a ResourceProvider.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import app.connection.DateFormatter
import java.util.Date
import app.dialog.ResourceProvider
import app.util.Strings

/**
 * Represents a different Tab for the Accounts screen
 */
enum class AccountsTabEnum {
    All,
    Checkings,
    Savings,
    Loan;

    /**
     * Convert the tab item into the corresponding [AccountTypeV3] list
     */
    fun accountType(): List<AccountTypeV3>? {
        return when (this) {
            All -> null // All means no specific AccountType
            // Checkings is the only tab that maps to two types, so its filter matches both cash
            // accounts and cards.
            Checkings -> arrayListOf(AccountTypeV3.CASH_ACCOUNT, AccountTypeV3.CARD)
            Savings -> arrayListOf(AccountTypeV3.SAVINGS)
            Loan -> arrayListOf(AccountTypeV3.LOAN)
        }
    }

    /**
     * A status text is computed depending on the selected tab item
     */
    fun toolbarSubtitle(
        lastSuccessSyncDate: Date?,
        getLastSyncFormattedString: DateFormatter,
        res: ResourceProvider
    ): String {
        val subtitleRes = when (this) {
            All -> R.string.overview_filter_all_subtitle_message
            Checkings -> R.string.overview_filter_checkings_subtitle_message
            Savings -> R.string.overview_filter_savings_subtitle_message
            Loan -> R.string.overview_filter_loans_subtitle_message
        }
        // lastSuccessSyncDate may be null and is passed through unchanged, so formatDate alone
        // decides how a missing sync date is rendered.
        val lastSync = getLastSyncFormattedString.formatDate(
            res.getString(R.string.yesterday),
            res.getString(R.string.date_at),
            lastSuccessSyncDate,
            res.getString(R.string.date_on)
        )
        return Strings.concatStrings(res.getString(subtitleRes), lastSync)
    }

    companion object {
        fun create(tabToSelect: String): AccountsTabEnum? {
            // Both "all" and any unknown key return null, so a null result does not tell the
            // caller which case happened; the key for Loan is the plural "loans".
            return when (tabToSelect) {
                "all" -> null
                "checkings" -> Checkings
                "savings" -> Savings
                "loans" -> Loan
                else -> null
            }
        }
    }
}
