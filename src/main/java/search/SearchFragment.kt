/*
 * Builds and keeps the transaction search form: keyword text, date range, account, category and
 * amount filters, all held in the presenter's `searchState`. The initial `TransactionSearchParams`
 * come from the fragment arguments and are handed to the presenter when the view is made. If the
 * host activity's intent carries a data URI, its query parameters are also merged into that
 * object, and the results list opens straight away. Each filter row launches a picker activity
 * with request code 200. The picker's result code, not the request code, picks the branch of
 * `onActivityResult` that edits `searchState`, and the matching `update*Label` method then redraws
 * the row from that state.
 */
package search

import com.google.android.material.snackbar.BaseTransientBottomBar
import app.text.CommonUtils

import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import account.AccountsRepositoryHolder
import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity
import com.pelnenex.androlinxo.featurebase.ui.search.date.SearchDateActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import compat.ColorResolver
import databinding.SearchFragmentBinding
import app.dialog.DateFormatter
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.account.label.DateRangeFormatter
import app.account.label.amountDescription
import app.helpers2.IntentUtils
import app.injection.FeatureComponent
import app.launch.AppUtils
import logging.AppLogger
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.tracking3.TrackingParams
import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import java.lang.reflect.Field

/**
 * Screen fragment whose presenter is a `TransactionSearchFragment`. Filter state is never kept in
 * the views. Every label method reads `presenter.searchState`, so a state change must go through
 * the presenter and then be followed by the matching label update.
 */
class SearchFragment : MvpFragment<TransactionSearchFragment>(), CategoryPresenter {
    /**
     * Assigned in `onCreateView`; reading it earlier throws because it is `lateinit`.
     */
    lateinit var binding: SearchFragmentBinding

    /**
     * Premium banner row, looked up by id in the inflated binding root. `updatePremiumBanner`
     * shows or hides it.
     */
    lateinit var searchPremiumLayout: RelativeLayout

    /**
     * Starting search state, made non-null in `onCreate`. The same object is handed to the
     * presenter in `onCreateView` and reused when a data URI is merged in `onViewCreated`.
     */
    var searchParams: TransactionSearchParams? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is used only if it really is a `TransactionSearchParams`. A missing
        // argument or one of another type yields null, and the next lines then replace it with an
        // empty params object.
        searchParams = if (arguments?.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS") is TransactionSearchParams) arguments?.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS") as TransactionSearchParams else null
        if (searchParams == null) {
            searchParams = TransactionSearchParams()
        }
    }

    /**
     * Wires a new presenter by hand from the app's `FeatureComponent`. `setPresenter` runs before
     * the view is inflated, so `presenter` is available to every later lifecycle callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val params = searchParams
        val presenter = TransactionSearchFragment(this)
        presenter.searchState = TransactionSearchParams()
        // Default origin flag for tracking. A date picker result carrying `PARAM_DATES_PRESET`
        // overwrites it.
        presenter.hasOrigin = true
        val baseComponent = AppUtils.getAppComponent() as FeatureComponent
        presenter.trendsManager = baseComponent.trendsManagerProvider.get() as TrendsManager
        presenter.getBankAccount = baseComponent.createClassFilter()
        presenter.categoriesRepository = baseComponent.categoriesRepositoryProvider.get()
        presenter.tracker = baseComponent.trackerProvider.get()
        presenter.getLastTrackingHistoryOrigin = baseComponent.createSyncStatusRepository()
        presenter.userRepository = baseComponent.userRepositoryProvider.get()
        presenter.getIncomeTheme = baseComponent.provideSecondaryCategoryQuery()
        presenter.getExpensesTheme = baseComponent.createCaseHandler()
        presenter.getCategoryName = baseComponent.createCommandHandler()
        presenter.getSearchParamsAccountName = baseComponent.createBankAccountsRepository()
        presenter.noAccountsAtAll = AccountsRepositoryHolder(baseComponent.accountsRepositoryProvider.get())
        presenter.saveTrackingOrigin = baseComponent.createContactsRepository()
        // The presenter and this fragment's `searchParams` now share one object, so edits made
        // through `presenter.searchState` are visible through `searchParams` until something
        // replaces `searchState` wholesale, as the amount result does.
        presenter.searchState = params
        setPresenter(presenter)
        setLayout(R.layout.search_fragment)
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        setRootView(binding.root)
        // Kept in a field because `updatePremiumBanner` and the banner click listener use it.
        searchPremiumLayout = binding.root.findViewById(R.id.rl_premium)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Fills every filter row from the current state, then applies any deep-link parameters, then
     * attaches the click and reset listeners. The labels are filled before the deep link is
     * handled, so the date label read for tracking below is the one shown before the link's
     * parameters are applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updatePremiumBanner()
        // A search with no date range gets the default range (or "all history") from
        // `updateHistoryLabel` before the date label is drawn.
        if (presenter?.searchState?.datesRange == null) {
            updateHistoryLabel()
        }
        // Keywords are shown as one space-separated string. For example, labels ["rent", "food"]
        // become "rent food"; null labels give an empty input.
        val keywords = presenter?.searchState?.labels
        if (keywords != null) {
            val strBuilder = StringBuilder()
            for (i in keywords.indices) {
                if (i > 0) {
                    strBuilder.append(" ")
                }
                strBuilder.append(keywords[i])
            }
            binding.etMainSearchInputView.input = strBuilder.toString()
        } else {
            binding.etMainSearchInputView.input = ""
        }
        updateDateLabel()
        updateAccountLabel()
        updateCategoryLabel()
        updateAmountLabel()

        // Check if a search is requested from an intent
        if (isAdded) {
            // Normally the same object as `searchParams`. The null branch only guards the local
            // variable.
            var params = searchParams
            if (params == null) {
                params = TransactionSearchParams()
            }

            activity?.let { activity ->
                activity.intent?.let { intent ->
                    val data = intent.data
                    // Runs only when the launching intent has a data URI. Each recognised query
                    // parameter overwrites one field of `params`, and unknown keys are ignored.
                    data?.let { data ->
                        val defaultDatesRange =
                                DatesRange(DateFormatter.firstDayOfMonth(DateUtils.addMonths(
                                        DateFormatter.today(), -12)),
                                        DateFormatter.lastDayOfMonth(
                                                DateFormatter.today()!!),
                                        CommonUtils.getStringRes(
                                                R.string.date_range_last_twelve_months))
                        // The presenter's state is pointed back at `params` first, so the parsed
                        // values below land in the state that `openTransactions` sends on.
                        presenter?.apply {
                            searchState = params
                            // Each parameter name is processed once, with its value from
                            // `getQueryParameter`. A parameter with no value is skipped.
                            data.queryParameterNames.forEach { key ->
                                data.getQueryParameter(key)?.let { value ->
                                    when (key) {
                                        "accountType" -> {
                                            // Comma-separated enum names, for example "A,B" gives
                                            // two entries. Each name must match an `AccountTypeV3`
                                            // constant exactly. A name that does not match is
                                            // logged and skipped, and the rest are still added.
                                            value.split(",").forEach { accountTypeString ->
                                                try {
                                                    if (params.accountTypes == null) {
                                                        params.accountTypes = ArrayList()
                                                    }
                                                    val accountTypes = params.accountTypes
                                                    // `plus` builds a new list with the type appended,
                                                    // so the list ends up in query order, after any
                                                    // types already present.
                                                    params.accountTypes =
                                                            accountTypes?.plus(AccountTypeV3.valueOf(
                                                                    accountTypeString))
                                                } catch (e: IllegalArgumentException) {
                                                    AppLogger.logError(e)
                                                }

                                            }
                                        }
                                        "accountId" ->
                                            try {
                                                params.accountId = value
                                            } catch (e: NumberFormatException) {
                                                AppLogger.logError(e)
                                            }

                                        "categoryId" ->
                                            try {
                                                // Must parse as a Long. Non-numeric text is logged
                                                // and leaves the previous `categoryId` untouched.
                                                params.categoryId = value.toLong()
                                            } catch (e: NumberFormatException) {
                                                AppLogger.logError(e)
                                            }

                                        "categoryType" ->
                                            try {
                                                // Must be an exact `CategoryType` constant name.
                                                // Anything else is logged and the old value is kept.
                                                params.categoryType = (CategoryType.valueOf(
                                                        value))
                                            } catch (e: IllegalArgumentException) {
                                                AppLogger.logError(e)
                                            }

                                        "useTrendsAccounts" ->
                                            params.useTrendsAccounts = (value == "true")
                                        "useBudgetDate" ->
                                            params.useBudgetDate = (value == "true")
                                        "labels" -> {
                                            // Comma-separated keywords, for example "rent,food"
                                            // gives two labels.
                                            params.labels = (value.split(",").toList())
                                        }
                                        "startDate" -> {
                                            // With no range yet, the default runs from the first
                                            // day of the month twelve months back to the last day
                                            // of the current month. Only the start is then
                                            // replaced, so a link with just `startDate` keeps the
                                            // default end.
                                            if (params.datesRange == null) {
                                                params.datesRange = defaultDatesRange
                                            }
                                            params.datesRange?.startDate = (PelnenexDate.makeDate(
                                                    value))
                                        }
                                        "endDate" -> {
                                            // Mirrors `startDate`: a link with only `endDate`
                                            // keeps the default twelve-month start. When both keys
                                            // are present, the second one edits the range object
                                            // that the first one installed.
                                            if (params.datesRange == null) {
                                                params.datesRange = defaultDatesRange
                                            }
                                            params.datesRange?.endDate = (PelnenexDate.makeDate(
                                                    value))
                                        }
                                        "loadSubCategories" -> {
                                            // The query key `loadSubCategories` maps to
                                            // `loadItemsInSubcategories`.
                                            params.loadItemsInSubcategories = (value == "true")
                                        }
                                    }
                                }
                            }
                            // The date row's current text, which `presetDateLabel` turns into the
                            // tracking date value.
                            val stringDate = binding.rlHistory.textItem
                            // Tracking is skipped when the presenter has no tracker. The results
                            // screen still opens either way.
                            tracker?.let { tracker ->
                                val builder = TrackingParams()
                                // Sends origin, preset flag, date label, resolved category name
                                // and account label, plus the full params, with the submit-search
                                // event.
                                builder.setAccountInfo(
                                        getLastTrackingHistoryOrigin(), hasOrigin,
                                        TransactionSearchFragment.presetDateLabel(stringDate),
                                        getCategoryName.resolveName(params.categoryId),
                                        getSearchParamsAccountName.resolveLabel(params.accountId,
                                                params.accountTypes,
                                                params.categoryType, params.useTrendsAccounts,
                                                params.useBudgetAccounts, params.useSavingsAccounts),
                                        params)
                                tracker.trackWithOptions(R.array.SubmitSearchTransaction,
                                        builder.snapshot())
                            }
                        }
                        // Opens the results for any data URI, even one with no recognised
                        // parameters. The data is cleared, so a view made again later opens nothing.
                        openTransactions()
                        intent.data = null
                    }
                }
            }
        }

        // Resetting the date row restores the default range from `updateHistoryLabel` rather than
        // clearing it, and hides the reset icon again.
        binding.rlHistory.setResetIconListener { updateHistoryLabel() }
        // The companion helpers take the fragment explicitly, so the listeners pass
        // `this@SearchFragment` rather than the lambda receiver.
        binding.rlCategory.setResetIconListener { resetCategoryFilter(this@SearchFragment) }
        binding.rlAmount.setResetIconListener { resetAmountFilter(this@SearchFragment) }
        binding.rlAccount.setResetIconListener { resetAccountFilter(this@SearchFragment) }
        searchPremiumLayout.setOnClickListener { openPremium(this@SearchFragment) }
        binding.rlHistory.setOnClickListener { launchDateSearch(this@SearchFragment) }
        binding.rlCategory.setOnClickListener { launchCategorySearch(this@SearchFragment) }
        binding.rlAccount.setOnClickListener { launchAccountSearch(this@SearchFragment) }
        binding.rlAmount.setOnClickListener { launchAmountSearch(this@SearchFragment) }
        binding.btSubmit.setOnClickListener { submitKeywords(this@SearchFragment) }
    }

    /**
     * Both the default date range and the premium banner depend on `presenter.isHistoryLimited`,
     * so both are recomputed here. This replaces any date range the user had picked.
     */
    override fun onUserPermissionsUpdated() {
        super.onUserPermissionsUpdated()
        updateHistoryLabel()
        updatePremiumBanner()
    }

    /**
     * Tracks the screen-display event on every resume, including a return from a picker activity.
     */
    override fun onResume() {
        super.onResume()
        presenter?.let {
            it.tracker.track(R.array.SearchScreenDisplayed)
        }
    }

    /**
     * Only `resultCode` is checked. Every picker is launched with request code 200, so each picker
     * must answer with its own `RESULT_CODE_*` value for its result to be handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A result without extras is ignored and the label is not redrawn.
            RESULT_CODE_CATEGORY_SELECTED -> if (data != null && data.extras != null) {
                // `Bundle.getLong` returns 0 when the key is absent, so a missing id is treated as
                // category 0.
                val categoryId = data.extras!!.getLong("category_id")
                presenter?.let { presenter ->
                    val creditHintCategory = presenter.getIncomeTheme.getTheme()
                    val debitHintCategory = presenter.getExpensesTheme.getTheme()
                    if (creditHintCategory != null && categoryId == creditHintCategory.id) {
                        presenter.searchState?.categoryType = CategoryType.Income
                        presenter.searchState?.categoryId = null
                        presenter.searchState?.loadItemsInSubcategories = true
                    } else if (debitHintCategory != null && categoryId == debitHintCategory.id) {
                        presenter.searchState?.categoryType = CategoryType.Spending
                        presenter.searchState?.categoryId = null
                        presenter.searchState?.loadItemsInSubcategories = true
                    } else {
                        presenter.searchState?.categoryType = null
                        // A specific category clears the type, because `updateCategoryLabel` gives
                        // the type priority over the id.
                        presenter.searchState?.categoryId = categoryId
                        val category =
                                presenter.categoriesRepository.findCategory(
                                        categoryId)
                        // Subcategory loading is only switched on here, never off. A category
                        // without children keeps whatever value the flag already had.
                        if (category != null && category.subCategories?.isNotEmpty() == true) {
                            // turn on load in sub categories
                            presenter.searchState?.loadItemsInSubcategories = true
                        }
                    }
                }
                updateCategoryLabel()
            }
            RESULT_CODE_DATES_SELECTED -> {
                // Without extras the method returns before the label update, so the row keeps its
                // old text.
                if (data == null || data.extras == null) {
                    return
                }

                val bundle = data.extras
                presenter?.let { presenter ->
                    if (bundle?.containsKey("PARAM_DATES_RANGE") ?: false) {
                        // A value that is not a `DatesRange`, including null, clears the range,
                        // and the label then shows "all history".
                        presenter.searchState?.datesRange = bundle?.getSerializable(
                                "PARAM_DATES_RANGE") as? DatesRange
                    }
                    if (bundle?.containsKey("PARAM_DATES_PRESET") ?: false) {
                        presenter.hasOrigin = bundle?.getBoolean("PARAM_DATES_PRESET") ?: false
                    }
                }
                updateDateLabel()
            }
            // The account-related result branches keep at most one account filter active. Each
            // sets one of id, types or budget, savings and trends flags, and clears the rest. This
            // one clears them all.
            RESULT_CODE_ALL_HISTORY_SELECTED -> {
                presenter?.searchState?.useBudgetAccounts = false
                presenter?.searchState?.useSavingsAccounts = false
                presenter?.searchState?.useTrendsAccounts = false
                presenter?.searchState?.accountId = null
                presenter?.searchState?.accountTypes = null
                updateAccountLabel()
            }
            RESULT_CODE_ACCOUNT_TYPES_SELECTED -> if (data != null) {
                presenter?.searchState?.useBudgetAccounts = false
                presenter?.searchState?.useSavingsAccounts = false
                presenter?.searchState?.useTrendsAccounts = false
                presenter?.searchState?.accountId = null
                // At most one type comes back. If the extra is missing, an empty but non-null list
                // is stored, and `updateAccountLabel` still treats that as an active type filter.
                var accountTypes: MutableList<AccountTypeV3> = ArrayList()
                val accountType: AccountTypeV3? = data.getSerializableExtra(
                        "PARAM_ACCOUNT_TYPE") as? AccountTypeV3
                if (accountType != null) {
                    accountTypes.add(accountType)
                }
                presenter?.searchState?.accountTypes = accountTypes
                updateAccountLabel()
            }
            RESULT_CODE_BUDGET_ACCOUNTS_SELECTED -> {
                presenter?.searchState?.useBudgetAccounts = true
                presenter?.searchState?.useSavingsAccounts = false
                presenter?.searchState?.useTrendsAccounts = false
                presenter?.searchState?.accountId = null
                presenter?.searchState?.accountTypes = null
                updateAccountLabel()
            }
            RESULT_CODE_SAVINGS_ACCOUNTS_SELECTED -> {
                presenter?.searchState?.useBudgetAccounts = false
                presenter?.searchState?.useSavingsAccounts = true
                presenter?.searchState?.useTrendsAccounts = false
                presenter?.searchState?.accountId = null
                presenter?.searchState?.accountTypes = null
                updateAccountLabel()
            }
            RESULT_CODE_TRENDS_ACCOUNTS_SELECTED -> {
                presenter?.searchState?.useBudgetAccounts = false
                presenter?.searchState?.useSavingsAccounts = false
                presenter?.searchState?.useTrendsAccounts = true
                presenter?.searchState?.accountId = null
                presenter?.searchState?.accountTypes = null
                updateAccountLabel()
            }
            RESULT_CODE_ACCOUNT_SELECTED -> if (data == null || data.extras == null) {
                return
            } else {
                // The chosen account id arrives under the `editAccountId` key; all broader account
                // filters are cleared so the single account wins.
                presenter?.searchState?.accountId = data.extras!!.getString("editAccountId")
                presenter?.searchState?.useBudgetAccounts = false
                presenter?.searchState?.useSavingsAccounts = false
                presenter?.searchState?.useTrendsAccounts = false
                presenter?.searchState?.accountTypes = null
                updateAccountLabel()
            }
            RESULT_CODE_AMOUNT_SELECTED -> {
                if (data == null || data.extras == null) {
                    return
                }
                val bundle = data.extras
                // The amount picker is sent the whole search state (see `launchAmountSearch`) and
                // returns a whole params object. The presenter's state is replaced by that copy,
                // together with its other filters.
                if (bundle!!.containsKey("PARAM_TRANSACTION_SEARCH_PARAMS")) {
                    presenter?.searchState = bundle.getSerializable(
                            "PARAM_TRANSACTION_SEARCH_PARAMS") as? TransactionSearchParams
                }
                updateAmountLabel()
            }

            else -> {
            }
        }
    }

    /**
     * Runs the keyword search with the input text and the date row's label. Nothing happens if the
     * input reports null or there is no presenter.
     */
    private fun submitKeywords(fragment: SearchFragment) {
        if (fragment.binding.etMainSearchInputView.input != null && fragment.presenter != null) {
            fragment.presenter?.runSearch(fragment.binding.etMainSearchInputView.input!!,
                    fragment.binding.rlHistory.textItem)
        }
    }

    /**
     * Opens the transactions list in search context, passing the presenter's current state and the
     * search-screen string id under `from`.
     */
    fun openTransactions() {
        val supplemental = Bundle()
        supplemental.putString("PARAM_TRANSACTION_CONTEXT", "SEARCH")
        supplemental.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS",
                presenter?.searchState)
        val intent = Intent(activity, TransactionsListActivity::class.java)
        supplemental.putInt("from", R.string.property_value_search_screen)
        intent.putExtras(supplemental)
        startActivity(intent)
    }

    /**
     * Hides the banner when `isHistoryLimited` is true. Otherwise it rebuilds the banner text as
     * part 1 followed by part 2. The emphasis text style and the premium colour cover all of part
     * 2 and none of part 1.
     */
    private fun updatePremiumBanner() {
        if (presenter?.isHistoryLimited ?: false) {
            searchPremiumLayout.visibility = View.GONE
        } else {
            searchPremiumLayout.visibility = View.VISIBLE
            val sb = SpannableStringBuilder()
            val events = SpannableString(resources.getString(R.string.search_premium_info_part_2))
            events.setSpan(TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em), 0,
                    events.length, 0)
            events.setSpan(ForegroundColorSpan(ColorResolver.getColor(searchPremiumLayout.context, R.color.primaryPremium)), 0, events.length, 0)
            sb.append(resources.getString(R.string.search_premium_info_part_1))
            sb.append(events)
            binding.root.findViewById<TextView>(R.id.tv_premium_info).text = sb
        }
    }

    /**
     * Sets the default date filter and its label. It always hides the reset icon and turns
     * `useBudgetDate` off, whichever branch runs.
     */
    private fun updateHistoryLabel() {
        if (presenter?.isHistoryLimited ?: false) {
            binding.rlHistory.textItem = getString(R.string.search_all_history)
            presenter?.searchState?.datesRange = null
        } else {

            // `startData` is the earliest data date known to the trends manager. When it is
            // absent, the branches below store no range and show "all history".
            val initialInfo = presenter?.trendsManager?.initialInfo
            val minDate = initialInfo?.startData

            minDate?.let { minDate ->
                presenter?.searchState?.let { itSearchState ->
                    var startDate = presenter?.trendsManager?.initialInfo?.startData
                    val sixMonthAgo = DateFormatter.firstDayOfMonth(
                            DateUtils.addMonths(DateFormatter.today(), -6))

                    if (startDate != null) {
                        // The start is the later of the data start and the first day of the month
                        // six months back. For example, data starting two months ago keeps that
                        // start, while data from a year ago is cut to six months back. The display
                        // name still says "last six months" in both cases.
                        if (sixMonthAgo.compareTo(startDate) >= 0) {
                            startDate = sixMonthAgo
                        }
                    } else {
                        startDate = sixMonthAgo
                    }
                    // `today()` is force-unwrapped here, so a null from it throws.
                    val endDate = DateFormatter.lastDayOfMonth(DateFormatter.today()!!)
                    itSearchState.datesRange = DatesRange(startDate, endDate,
                            CommonUtils.getStringRes(R.string.date_range_last_six_months))
                }
            }
            if (minDate != null) {
                presenter?.searchState?.datesRange?.let {
                    // The range's own display name wins; the formatter is used only when that name
                    // is null.
                    binding.rlHistory.textItem = it.displayName ?: DateRangeFormatter.format(it, null, null)
                }
            } else {
                presenter?.searchState?.datesRange = null
                binding.rlHistory.textItem = getString(R.string.search_all_history)
            }
        }
        binding.rlHistory.setResetIconVisible(false)
        presenter?.searchState?.useBudgetDate = false
    }

    /**
     * Redraws the date row from the state. A set range shows its name (or formatted dates) with
     * the reset icon, and a null range shows "all history" without it.
     */
    private fun updateDateLabel() {
        val datesRange = presenter?.searchState?.datesRange
        if (datesRange != null) {
            binding.rlHistory.setResetIconVisible(true)
            binding.rlHistory.textItem = datesRange.displayName ?: DateRangeFormatter.format(datesRange, null, null)
        } else {
            binding.rlHistory.setResetIconVisible(false)
            binding.rlHistory.textItem = getString(R.string.search_all_history)
        }
    }

    /**
     * Picks one account label in priority order: a single account found by id, then the
     * account-types list, then the budget, savings and trends flags, then the placeholder. An id
     * that no longer matches an account falls through to the later checks.
     */
    private fun updateAccountLabel() {
        var isActive: Boolean? = null
        var image: Int? = null
        var textItem: String? = null

        // The lookup runs only when an id is set; a null id or an unknown id both leave `account`
        // null.
        val account = presenter?.searchState?.accountId?.let { accountId ->
            presenter?.getBankAccount?.findAccount(accountId)
        }

        if (account != null) {
            textItem = account.name
            isActive = true
            image = R.drawable.ic_account_arrow
        } else {
            // check if account types were set else give the placeholder
            val accountTypes = presenter?.searchState?.accountTypes

            if (accountTypes != null && context != null) {
                // Needs a context; with no context the types are skipped and the flags are checked
                // instead. `filterIsInstance` drops any element that is not an `AccountTypeV3`
                // before the names are joined.
                textItem = IntentUtils.joinAccountTypeNames(context!!, accountTypes.filterIsInstance<AccountTypeV3>())
                isActive = true
                image = R.drawable.ic_account_arrow
            } else if (presenter?.searchState?.useBudgetAccounts ?: false) {
                textItem = getString(R.string.search_accounts_budget)
                isActive = true
                image = R.drawable.ic_account_arrow

            } else if (presenter?.searchState?.useSavingsAccounts ?: false) {
                textItem = getString(R.string.search_accounts_saving)
                isActive = true
                image = R.drawable.ic_account_arrow
            } else if (presenter?.searchState?.useTrendsAccounts ?: false) {
                textItem = getString(R.string.search_accounts_trends)
                isActive = true
                image = R.drawable.ic_account_arrow
            } else if (textItem == null) {
                textItem = resources.getString(R.string.search_account)
                isActive = false
                image = R.drawable.ic_account_check
            }
        }

        // Text is always written, while icon and reset state change only if a branch chose them;
        // every branch above does choose both.
        binding.rlAccount.textItem = textItem
        isActive?.let { binding.rlAccount.setResetIconVisible(it) }
        image?.let { binding.rlAccount.setIconDrawable(it) }
    }

    /**
     * A category type takes priority over a category id. For a specific category, the icon is
     * looked up by name among the `R.drawable` fields through reflection.
     */
    private fun updateCategoryLabel() {
        val categoryType = presenter?.searchState?.categoryType
        var textItem: String? = null
        var iconResId = 0
        var isActive = true

        if (categoryType != null) {
            // Only Income and Spending have their own text; every other type shows the
            // excluded-out-of-budget label.
            when (categoryType) {
                CategoryType.Income -> textItem = getString(R.string.search_category_credit_type)
                CategoryType.Spending -> textItem = getString(R.string.search_category_expenses_type)
                else -> textItem = getString(R.string.search_category_exclOutBudget)
            }
            iconResId = R.drawable.ic_budget
        } else {
            val categoryId = presenter?.searchState?.categoryId
            if (categoryId != null) {
                val category = presenter?.categoriesRepository?.findCategory(categoryId)
                if (category != null) {
                    textItem = category.name
                    try {
                        // Resolve the icon drawable from its resource field name
                        val field: Field? = if (category.custom) {
                            if (category.icon?.contains("custom") == true) {
                                R.drawable::class.java.getDeclaredField(
                                        category.icon!!.replace("custom-", "ic_custom_"))
                            } else {
                                R.drawable::class.java.getDeclaredField(
                                        "${resources.getString(R.string.prefix_drawable)}${category.icon}")
                            }
                        } else {
                            R.drawable::class.java.getDeclaredField(
                                    "${resources.getString(R.string.prefix_drawable)}${category.id}")
                        }
                        if (field != null) {
                            // The static field value is the resource id; `getInt(null)` works
                            // because `R.drawable` fields are static.
                            iconResId = field.getInt(null)
                        } else {
                            isActive = false
                            textItem = getString(R.string.search_category)
                            iconResId = R.drawable.ic_budget
                        }
                    } catch (e: Exception) {
                        // If the lookup fails, the row keeps the category name but hides the reset
                        // icon. The icon is left as it was, because only ids above zero are
                        // applied below.
                        iconResId = 0
                        isActive = false
                        e.printStackTrace()
                    }

                } else {
                    // An id that is no longer in the repository blanks the text and leaves the old
                    // icon in place.
                    textItem = null
                    iconResId = 0
                    isActive = false
                }
            } else {
                isActive = false
                textItem = getString(R.string.search_category)
                iconResId = R.drawable.ic_budget
            }
        }

        binding.rlCategory.textItem = textItem
        // Zero means no icon was resolved, so the current drawable is left unchanged.
        if (iconResId > 0) {
            binding.rlCategory.setIconDrawable(iconResId)
        }
        binding.rlCategory.setResetIconVisible(isActive)
    }

    /**
     * The amount filter counts as active when any of `amount`, `minAmount` or `maxAmount` is set.
     * Its text then comes from the `amountDescription` extension.
     */
    private fun updateAmountLabel() {
        val state = presenter?.searchState
        if (state != null && (state.amount != null || state.minAmount != null || state.maxAmount != null)) {
            binding.rlAmount.setResetIconVisible(true)
            val amountSearchString = state.amountDescription()
            binding.rlAmount.textItem = amountSearchString
        } else {
            binding.rlAmount.setResetIconVisible(false)
            binding.rlAmount.textItem = getString(R.string.search_amount)
        }
    }


    /**
     * Result codes that picker activities return, each matched to one branch of
     * `onActivityResult`. The helpers below take the fragment as a parameter because companion
     * functions have no instance.
     */
    companion object {

        const val RESULT_CODE_NONE = 0

        /**
         * All result codes are distinct, which the `when` in `onActivityResult` relies on; a new
         * picker result needs its own value here.
         */
        private const val RESULT_CODE_CATEGORY_SELECTED = 6004
        private const val RESULT_CODE_DATES_SELECTED = 6005
        private const val RESULT_CODE_ALL_HISTORY_SELECTED = 6002
        private const val RESULT_CODE_BUDGET_ACCOUNTS_SELECTED = 6006
        private const val RESULT_CODE_SAVINGS_ACCOUNTS_SELECTED = 6007
        private const val RESULT_CODE_TRENDS_ACCOUNTS_SELECTED = 6003
        private const val RESULT_CODE_ACCOUNT_TYPES_SELECTED = 6000
        private const val RESULT_CODE_ACCOUNT_SELECTED = 6001
        private const val RESULT_CODE_AMOUNT_SELECTED = 6008

        private fun launchCategorySearch(fragment: SearchFragment) {
            val bundle = Bundle()
            // The picker's search mode; its result comes back as RESULT_CODE_CATEGORY_SELECTED.
            bundle.putBoolean("searchQuery", true)
            IntentUtils.launchFragmentActivity(fragment, CategoryPickerActivity::class.java,
                    200, bundle)
        }

        /**
         * Sends the whole search state, and the result replaces the presenter's state wholesale in
         * `onActivityResult`.
         */
        private fun launchAmountSearch(fragment: SearchFragment) {
            val bundle = Bundle()
            bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS",
                    (fragment.presenter as TransactionSearchFragment?)?.searchState)
            IntentUtils.launchFragmentActivity(fragment, SearchAmountActivity::class.java, 200,
                    bundle)
        }

        /**
         * Sends only the date range, which may be null when the search covers all history.
         */
        private fun launchDateSearch(fragment: SearchFragment) {
            val bundle = Bundle()
            bundle.putSerializable("PARAM_DATES_RANGE",
                    (fragment.presenter as TransactionSearchFragment?)?.searchState?.datesRange)
            IntentUtils.launchFragmentActivity(fragment, SearchDateActivity::class.java, 200,
                    bundle)
        }

        /**
         * Refuses to open the account picker when the repository has no accounts, showing a long
         * error snackbar instead. With no presenter the check is skipped and the picker still
         * opens.
         */
        private fun launchAccountSearch(fragment: SearchFragment) {
            val presenter = fragment.presenter as TransactionSearchFragment?
            if (presenter != null && presenter.noAccountsAtAll.accountsRepository.getAllAccounts().isEmpty()) {
                if (fragment.activity != null) {
                    SnackbarUtils.showWithDefaults(fragment.activity!!,
                            fragment.getString(R.string.search_no_account),
                            SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG)?.show()
                }
                return
            }

            val bundle = Bundle()
            bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS",
                    (fragment.presenter as TransactionSearchFragment?)?.searchState)
            IntentUtils.launchFragmentActivity(fragment, SearchAccountsActivity::class.java,
                    200, bundle)
        }

        /**
         * Records the premium-view event before opening the in-app purchase screen. Recording is
         * skipped without a presenter, but the screen still opens.
         */
        private fun openPremium(fragment: SearchFragment) {
            fragment.presenter?.saveTrackingOrigin?.let {
                it.write(TrackingEvent.VIEW_PREMIUM, EventCategory.PREMIUM)
            }
            IntentUtils.launchFragmentActivity(fragment, InAppActivity::class.java, 200)
        }

        /**
         * Updates the row directly instead of calling `updateCategoryLabel`. It clears both the
         * type and the id, and leaves subcategory loading switched on.
         */
        private fun resetCategoryFilter(fragment: SearchFragment) {
            fragment.binding.rlCategory.textItem = fragment.getString(R.string.search_category)
            fragment.binding.rlCategory.setIconDrawable(R.drawable.ic_budget)
            fragment.binding.rlCategory.setResetIconVisible(false)
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.categoryType = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.categoryId = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.loadItemsInSubcategories = true
        }

        /**
         * Clears the amount text as well as the numeric bounds, so `updateAmountLabel` would also
         * treat the filter as inactive.
         */
        private fun resetAmountFilter(fragment: SearchFragment) {
            fragment.binding.rlAmount.textItem = fragment.getString(R.string.search_amount)
            fragment.binding.rlAmount.setResetIconVisible(false)
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.amountString = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.amount = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.minAmount = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.maxAmount = null
        }

        /**
         * Clears every account field, the same state that `RESULT_CODE_ALL_HISTORY_SELECTED`
         * produces, and restores the placeholder text and check icon by hand.
         */
        private fun resetAccountFilter(fragment: SearchFragment) {
            fragment.binding.rlAccount.textItem = fragment.getString(R.string.search_account)
            fragment.binding.rlAccount.setIconDrawable(R.drawable.ic_account_check)
            fragment.binding.rlAccount.setResetIconVisible(false)
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.accountTypes = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.accountId = null
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.useBudgetAccounts = false
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.useSavingsAccounts = false
            (fragment.presenter as? TransactionSearchFragment)?.searchState?.useTrendsAccounts = false
        }
    }
}
