/*
 * Presents transaction searches: runSearch turns typed text into label filters on the shared
 * search params, clears the status filters, logs a tracking event describing the search and then
 * has the view open the transaction list. The lateinit dependencies that runSearch and
 * isHistoryLimited read must be set before either is used, or access throws. presetDateLabel maps
 * localized date-range captions to the fixed labels sent with tracking.
 */
package search

import account.AccountFinder
import account.AccountsRepositoryHolder
import app.account2.AccountLabelResolver
import app.tracking3.TrackingParams
import app.categories2.CategoryNameResolver
import app.categories2.ThemeProvider
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.data.shared.client.permissions.Feature
import tracking.Tracker2
import app.categories.CategoriesRepository
import app.text.CommonUtils.getStringRes
import app.tracking2.TrackingOriginWriter
import app.tracking2.TrackingRepositoryHolder
import app.transactions3.TransactionSearchParams
import user.UserRepository

class TransactionSearchFragment(baseView: CategoryPresenter) : BasePresenter<CategoryPresenter>(baseView), CategoryContract {
    /**
     * Passed through unchanged into the tracking event built by runSearch.
     */
    var hasOrigin = false

    lateinit var userRepository: UserRepository
    lateinit var tracker: Tracker2
    lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder
    lateinit var getCategoryName: CategoryNameResolver
    lateinit var trendsManager: TrendsManager
    lateinit var categoriesRepository: CategoriesRepository
    lateinit var getIncomeTheme: ThemeProvider
    lateinit var getExpensesTheme: ThemeProvider
    lateinit var getSearchParamsAccountName: AccountLabelResolver
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    lateinit var noAccountsAtAll: AccountsRepositoryHolder
    lateinit var getBankAccount: AccountFinder
    /**
     * Shared params that runSearch edits in place; when null, nothing is filtered or tracked, yet
     * the transaction list still opens.
     */
    var searchState: TransactionSearchParams? = null

    // True when the visible history is unrestricted or longer than six months
    val isHistoryLimited: Boolean
        get() {
            // Only values above 6 count, so 6 gives false, while 7 or a missing permission gives
            // true.
            val historyPermission = userRepository.getPermission(Feature.VisibleHistory)?.value
            return historyPermission == null || historyPermission > 6
        }

    fun runSearch(mainSearch: String, presetDate: String?) {
        // Blank or whitespace-only input gives null labels, which clears any earlier label filter.
        // Splitting on single spaces drops empty tokens: "  rent  paris " becomes ["rent",
        // "paris"].
        val labels = if (mainSearch.trim() != "") {
            // Only spaces split, so a tab inside the text stays part of its token.
            mainSearch.trim().split(" ").filter { it.isNotEmpty() }.toList()
        } else {
            null
        }

        val searchState = this.searchState
        // Status filters are reset on every submit, so each search starts without them whatever
        // was set before.
        searchState?.includedStatuses = null
        searchState?.excludedStatuses = null
        // A new ArrayList is built from the tokens; null leaves the params with no label filter.
        searchState?.labels = labels?.let { ArrayList(it) }

        // Copied to a local so the non-null check holds for the whole tracking call, which a smart
        // cast on the mutable property could not guarantee.
        val params = this.searchState
        if (params != null) {
            tracker.trackWithOptions(
                R.array.SubmitSearchTransaction, TrackingParams().apply {
                    // getLastTrackingHistoryOrigin is called like a function, so its type supplies
                    // an invoke operator.
                    setAccountInfo(
                        getLastTrackingHistoryOrigin(),
                        hasOrigin,
                        presetDateLabel(presetDate),
                        getCategoryName.resolveName(this@TransactionSearchFragment.searchState?.categoryId),
                        getSearchParamsAccountName.resolveLabel(
                            params.accountId,
                            params.accountTypes,
                            params.categoryType,
                            params.useTrendsAccounts,
                            params.useBudgetAccounts,
                            params.useSavingsAccounts
                        ),
                        params
                    )
                }.snapshot()
            )
        }

        (view as SearchFragment).openTransactions()
    }

    companion object {

        /**
         * Matching compares against the current locale's strings, so only an exact caption maps:
         * the this-month caption gives "this month", and any caption matching none of the five
         * gives null.
         */
        fun presetDateLabel(date: String?): String? {
            return when (date) {
                getStringRes(R.string.date_range_this_month) -> "this month"
                getStringRes(R.string.date_range_last_month) -> "last month"
                getStringRes(R.string.date_range_last_three_months) -> "3 last months"
                getStringRes(R.string.date_range_last_six_months) -> "6 last months"
                getStringRes(R.string.date_range_last_twelve_months) -> "12 last months"
                else -> null
            }
        }
    }
}
