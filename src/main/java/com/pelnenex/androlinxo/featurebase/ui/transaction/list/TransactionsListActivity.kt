/*
 * Shows a list of transactions inside a TransactionListFragment, using search parameters taken
 * from the launching intent or built for a deep link whose host is "uncategorized". onCreate fills
 * a ScreenState with the list's context, its parameters and display texts resolved from them, then
 * hands the parameters and context to the fragment and registers this activity as its listener.
 * The fragment reports back through displayAccountMenu and displaySearchMenu, which store flags
 * that onCreateOptionsMenu applies. onResume sends screen tracking with up to five custom
 * variables from the ScreenState and sets the toolbar title by context; when holder is null the
 * default screen event and title are used.
 */
package com.pelnenex.androlinxo.featurebase.ui.transaction.list

import app.account2.AccountLabelResolver
import app.tracking3.StrictStringMap
import app.tracking3.TrackingParams
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.commit
import app.helpers.MainApplication
import app.categories2.CategoryNameResolver
import com.atinternet.tracker.CustomVar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.UiMarker
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.category.CategoryPresenter
import app.account.label.DateRangeFormatter
import app.account.label.amountDescription
import app.account.label.normalizeKeywords
import app.injection.FeatureComponent
import java.util.HashMap
import app.helpers2.IntentUtils
import app.network.SubscriptionUpdateParams
import app.categories.CategoriesRepository
import app.transactions3.AccountKind
import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import app.launch.AppUtils
import tracking.Tracker2
import app.transactions2.AccountMenuListener
import app.transactions2.TransactionListFragment

class TransactionsListActivity :
    BaseSlidingPanelActivity(),
    AccountMenuListener,
    UiMarker {

    companion object {

        /**
         * Keys shared by the intent extras read in onCreate and the fragment arguments built
         * there; openSearch writes the search-params value under the same literal text.
         */
        private const val PARAM_TRANSACTION_CONTEXT = "PARAM_TRANSACTION_CONTEXT"
        private const val PARAM_TRANSACTION_SEARCH_PARAMS = "PARAM_TRANSACTION_SEARCH_PARAMS"
    }

    /**
     * Set by the fragment through displaySearchMenu and read by onCreateOptionsMenu to show or
     * hide the search item.
     */
    var searchMenuVisible: Boolean = false
    /**
     * Stays null unless onCreate found both search params and a PARAM_TRANSACTION_CONTEXT extra,
     * so every reader goes through safe calls.
     */
    var holder: ScreenState? = null

    /**
     * The list's context and search parameters, the lookups that name them, and the texts the
     * screen tracking sends (custom variables 1 to 5).
     */
    class ScreenState {
        var transactionsContext: String? = null
        var searchParams: TransactionSearchParams? = null
        /**
         * Typed Any, so trackViewTransaction casts it to CategoriesRepository before looking up a
         * category.
         */
        var categoriesRepository: Any? = null
        var syncManager: Any? = null
        var getCategoryName: CategoryNameResolver? = null
        var getSearchParamsAccountName: AccountLabelResolver? = null
        var screenSearchKeywords: String? = null
        var screenSmartreport: String? = null
        var screenLocal: String? = null
        var screenForecast: String? = null
        var screenLeafBorrowings: String? = null
        /**
         * Copied from transactionsContext in onCreate; onResume uses it to pick the tracked screen
         * event.
         */
        var trackingContext: String? = null
    }
    /**
     * Cached by onCreateOptionsMenu; a non-null value means the menu already exists and must be
     * invalidated to pick up a change.
     */
    var searchMenuItem: MenuItem? = null
    var accountMenuItem: MenuItem? = null
    /**
     * The account item is visible only while this is non-null, and it is sent to account settings
     * as "editAccountId".
     */
    var accountId: String? = null

    /**
     * Stores the id first; if the menu has not been built yet, the first onCreateOptionsMenu reads
     * the stored value, so no invalidation is needed.
     */
    override fun displayAccountMenu(accountId: String?) {
        this.accountId = accountId

        if (accountMenuItem != null) {
            invalidateOptionsMenu()
        }
    }

    override fun displaySearchMenu(visible: Boolean) {
        searchMenuVisible = visible

        if (searchMenuItem != null) {
            invalidateOptionsMenu()
        }
    }


    override fun onTransactionListVisibleToUser() {
    }

    /**
     * The category name stays null when the transaction is null, has no category id, or no holder
     * or repository exists, or the repository finds no match; the event is sent in every case.
     */
    override fun trackViewTransaction(transaction: TransactionInfo?){
        var category : String? = null
        if (transaction !=null){
            val categoryId = transaction.categoryId
            val cat: CatInfo? = if (categoryId != null) {
                (holder?.categoriesRepository as CategoriesRepository?)?.let {
                    it.findCategory(categoryId)
                }
            } else {
                null
            }
            if (cat !=null) {
                category = cat.name
            }
        }
        val tracker = (getRootPresenter() as ObjectHolder).tracker as Tracker2
        val trackingParams = TrackingParams()
        // The transaction info combines the category name with the value obtained by invoking what
        // createSyncStatusRepository() returns.
        trackingParams.setTransactionInfo(category, (AppUtils.getAppComponent() as FeatureComponent).createSyncStatusRepository()())
        val params: StrictStringMap<Any?> = trackingParams.snapshot()
        tracker.trackWithOptions(R.array.ViewTransaction, params)
    }

    /**
     * Forwards the current search params, or null without a holder, together with the caller's
     * "from" extra when present; otherwise it uses the transactions-screen value.
     */
    fun openSearch() {
        val args = Bundle()

        args.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", holder?.searchParams as TransactionSearchParams?)
        args.putInt(
            "from",
            if (intent != null && intent.hasExtra("from")) intent.getIntExtra("from", R.string.property_value_transactions_screen)
            else R.string.property_value_transactions_screen
        )


        IntentUtils.launchActivityForResult(this, SearchActivity::class.java, REQUEST_CODE, args)
    }

    /**
     * In the SEARCH context, back reopens the search screen without finishing this activity; in
     * every other context, including a null holder, it closes.
     */
    override fun onBackPressed() {
        if ((holder?.transactionsContext as String?) == "SEARCH") {
            openSearch()
        } else {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(R.layout.transactions_list_activity, savedInstanceState)

        // The deep link is checked before any serialized extra, so an uncategorized link ignores
        // PARAM_TRANSACTION_SEARCH_PARAMS.
        val isUncategorized = intent.data?.host == "uncategorized"

        // A serialized extra of another type gives null here, so no holder is built and the
        // fragment receives no parameters.
        val tmpSearchParams: TransactionSearchParams? = when {
            // Uncategorized transactions of the last 60 days
            isUncategorized -> TransactionSearchParams().apply {
                titleCriteria = AccountKind.Category
                categoryId = 0L
                // The range runs from today minus 60 days to today; for example, opened on the
                // 61st day of a year it starts on day 1.
                datesRange = DatesRange(DateUtils.addDays(PelnenexDate.today(), -60), PelnenexDate.today(), null)
                useBudgetAccounts = false
                useSavingsAccounts = false
                useTrendsAccounts = false
            }
            intent.hasExtra(PARAM_TRANSACTION_SEARCH_PARAMS) -> intent.getSerializableExtra(PARAM_TRANSACTION_SEARCH_PARAMS) as? TransactionSearchParams
            else -> TransactionSearchParams()
        }

        if (tmpSearchParams != null) {
            val transactionSearchContext = intent.getStringExtra(PARAM_TRANSACTION_CONTEXT)
            // Without a context extra, even the uncategorized deep link leaves holder null; the
            // fragment still gets uncategorized set to true.
            if (transactionSearchContext != null) {
                holder = ScreenState().apply {
                    transactionsContext = transactionSearchContext
                    searchParams = tmpSearchParams

                    val injector = MainApplication.appComponent() as FeatureComponent
                    categoriesRepository = injector.categoriesRepositoryProvider.get()
                    syncManager = injector.syncManagerProvider.get()
                    getCategoryName = injector.getCategoryName()
                    getSearchParamsAccountName = injector.getSearchParamsAccountName()
                    screenSearchKeywords = tmpSearchParams.normalizeKeywords()

                    // Null when the params carry no date range; onResume then skips custom
                    // variable 2.
                    screenSmartreport = tmpSearchParams.datesRange?.let { DateRangeFormatter.format(it, null, null) }

                    // The casts only assert that the resolvers just taken from the injector are
                    // non-null.
                    screenLocal = (getCategoryName as CategoryNameResolver).resolveName(tmpSearchParams.categoryId)

                    screenForecast = (getSearchParamsAccountName as AccountLabelResolver).resolveLabel(
                        tmpSearchParams.accountId,
                        tmpSearchParams.accountTypes,
                        tmpSearchParams.categoryType,
                        tmpSearchParams.useTrendsAccounts,
                        tmpSearchParams.useBudgetAccounts,
                        tmpSearchParams.useSavingsAccounts
                    )
                    screenLeafBorrowings = tmpSearchParams.amountDescription()
                    trackingContext = transactionsContext
                }
            }
        }

        // Only the values the holder has are added, so with no holder the fragment gets an empty
        // bundle.
        val args = Bundle()

        (holder?.searchParams as TransactionSearchParams?)?.apply { args.putSerializable(PARAM_TRANSACTION_SEARCH_PARAMS, this) }

        (holder?.transactionsContext as String?)?.apply { args.putSerializable(PARAM_TRANSACTION_CONTEXT, this) }

        // After recreation the fragment manager has already restored the fragment, and its
        // listener, toolbar, flag and arguments are assigned again here.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_transactions_list) as? TransactionListFragment
        val fragment = (restoredFragment ?: TransactionListFragment()).apply {
            uncategorized = intent?.data?.host == "uncategorized"
            arguments = args
            listener = this@TransactionsListActivity
            toolbar = tbMain
        }
        // The fragment is added only when none was restored, so a recreation with saved state
        // reuses the existing one.
        if (restoredFragment == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_transactions_list, fragment)
            }
        }
    }

    /**
     * Visibility comes from the state the fragment callbacks stored; an item missing from the menu
     * leaves its cached reference null, so later callbacks do not invalidate.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        val accountMenu = menu.findItem(R.id.main_settings_account)
        if (accountMenu != null) {
            accountMenu.isVisible = accountId != null
            accountMenuItem = accountMenu
        }

        val searchMenu = menu.findItem(R.id.main_search_transactions)
        if (searchMenu != null) {
            searchMenu.isVisible = searchMenuVisible
            searchMenuItem = searchMenu
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The account item opens account settings for the stored account, the search item opens
        // the search screen, and every other item goes to the base class.
        if (item.itemId == R.id.main_settings_account) {
            val args = Bundle().apply {
                putString("editAccountId", accountId)
            }
            val intent = Intent(this, AccountSettingsActivity::class.java).apply {
                putExtras(args)
            }
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.main_search_transactions) {
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Custom variables are indexed 1 to 5 and null or empty texts are skipped, so indexes can
        // have gaps; with only keywords and a date range, just 1 and 2 are sent.
        val customVars = mutableListOf<SubscriptionUpdateParams>()

        val screenSearchKeywords = holder?.screenSearchKeywords as String?


        if (!screenSearchKeywords.isNullOrEmpty()) {
            customVars.add(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 1, screenSearchKeywords))
        }

        val screenSmartreport = holder?.screenSmartreport as String?

        if (!screenSmartreport.isNullOrEmpty()) {
            customVars.add(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 2, screenSmartreport))
        }


        val screenLocal = holder?.screenLocal as String?

        if (!screenLocal.isNullOrEmpty()) {
            customVars.add(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 3, screenLocal))
        }


        val screenForecast = holder?.screenForecast as String?

        if (!screenForecast.isNullOrEmpty()) {
            customVars.add(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 4, screenForecast))
        }

        val screenLeafBorrowings = holder?.screenLeafBorrowings as String?

        if (!screenLeafBorrowings.isNullOrEmpty()) {
            customVars.add(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 5, screenLeafBorrowings))
        }

        // The list sits under the single key "keyCustomVars" and is sent even when it is empty.
        val map: HashMap<String, Any> = hashMapOf<String, Any>().apply {
            put("keyCustomVars", customVars)
        }

        // A SEARCH context sends the search-list screen event; any other context, or a null
        // holder, sends the bank-accounts screen event.
        if ((holder?.trackingContext as String?) == "SEARCH") {
            val tracker = (getRootPresenter() as ObjectHolder).tracker as Tracker2
            tracker.trackWithOptions(R.array.SearchTransactionsListScreenDisplayed, map)
        } else {
            val tracker = (getRootPresenter() as ObjectHolder).tracker as Tracker2
            tracker.trackWithOptions(R.array.BankAccountsTransactionsListScreenDisplayed, map)
        }

        // The title is set on every resume, PENDING and SEARCH have their own titles, and all
        // other contexts get the default title.
        val transactionsContext = holder?.transactionsContext as String?
        if (transactionsContext == "PENDING") {
            initToolBar(getString(R.string.deferred_card_title), null, false)
        } else if (transactionsContext == "SEARCH") {
            initToolBar(getString(R.string.search_activity_title), null, false)
        } else {
            initToolBar(getString(R.string.transactions_list_title), null, false)
        }

    }

}
