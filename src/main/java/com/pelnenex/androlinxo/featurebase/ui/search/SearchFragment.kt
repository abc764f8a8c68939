/*
 * Drives a transaction search form made of a free-text box and four filter rows (dates, accounts,
 * category, amount), each drawn from the SearchParams the presenter holds. onCreate reads the
 * params from the arguments, onCreateView gives them to a new SearchPresenter, and onViewCreated
 * draws every row. If the host activity's intent carries a data URI, onViewCreated applies it and
 * opens the transaction list straight away. Tapping a row starts a picker activity for a result,
 * and onActivityResult switches on the result code to change the presenter's params and redraw
 * only the affected row. Reset icons and the submit button work on those same params.
 */
package com.pelnenex.androlinxo.featurebase.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.pelnenex.androlinxo.domain.search.model.DateRange
import com.pelnenex.androlinxo.domain.search.model.SearchParams
import com.pelnenex.androlinxo.featurebase.Dimens
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.R2
import com.pelnenex.androlinxo.featurebase.components.daterange.SearchComponentsFactory
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarFactory
import com.pelnenex.androlinxo.featurebase.helper.search.DateRangeLabels
import com.pelnenex.androlinxo.featurebase.helper.search.SearchFilterHelper
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator
import com.pelnenex.androlinxo.featurebase.ui._base.ui.mvp.BaseFragment
import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity
import com.pelnenex.androlinxo.featurebase.ui.search.date.SearchDateActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.CategoryType
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.lang.reflect.Field

class SearchFragment : BaseFragment<SearchContract.Presenter>(), SearchContract.View {
  @BindView(R2.id.rlPremium)
  lateinit var rlPremium: RelativeLayout

  @BindView(R2.id.tvPremiumInfo)
  lateinit var tvPremiumInfo: TextView

  @BindView(R2.id.etMainSearch)
  lateinit var etMainSearch: SearchInputView

  @BindView(R2.id.history_search_filter_item)
  lateinit var historySearchFilterItem: SearchFilterItemLayout

  @BindView(R2.id.account_search_filter_item)
  lateinit var accountSearchFilterItem: SearchFilterItemLayout

  @BindView(R2.id.category_search_filter_item)
  lateinit var categorySearchFilterItem: SearchFilterItemLayout

  @BindView(R2.id.amount_search_filter_item)
  lateinit var amountSearchFilterItem: SearchFilterItemLayout

  @BindView(R2.id.btSubmit)
  lateinit var btSubmit: Button

  @BindView(R2.id.main_container)
  lateinit var mainContainer: View

  /**
   * Read only when the presenter is built and in the deep-link branch of onViewCreated; every
   * other method reads and writes presenter?.searchParams.
   */
  private var searchParams: SearchParams? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // as? binds tighter than ?:, so a missing argument or one of another type gives a fresh
    // SearchParams() rather than null.
    searchParams = arguments?.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS") as? SearchParams ?: SearchParams()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The presenter and layout are both set before super.onCreateView, which produces the returned
    // view, so the presenter exists by the time onViewCreated runs.
    setPresenter(SearchPresenter(this, this.searchParams))
    setLayout(R.layout.fragment_search)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    updatePremiumBanner()
    // With no date range, resetDateFilter picks the default: none for premium users, otherwise the
    // presenter's date preset.
    if (presenter?.searchParams?.dateRange == null) {
      resetDateFilter()
    }
    if (presenter?.searchParams?.words != null) {
      // Words are joined by single spaces, for example ["coffee", "bar"] becomes "coffee bar".
      etMainSearch.input = Dimens.join(presenter?.searchParams?.words!!, " ")
    } else {
      etMainSearch.input = ""
    }
    updateHistoryItem()
    updateAccountItem()
    updateCategoryItem()
    updateAmountItem()
    // Deep-link path: when the activity was started with a data URI, the URI is applied to a fresh
    // date range and this fragment's own params, and the transaction list opens at once.
    if (isAdded) {
      val params = searchParams ?: SearchParams()
      activity?.let { a ->
        a.intent?.let { i ->
          i.data?.let {
            val dateRange = SearchComponentsFactory.createDateRange(null, true)
            presenter?.applyUri(params, dateRange, it)
            presenter?.setSearchText(params, historySearchFilterItem.textItem)
            openTransactions()
            // Clearing the intent data stops the same URI from opening the list again the next
            // time the view is created.
            i.data = null
          }
        }
      }
    }
    // Each reset icon clears just its own row's fields in the shared params and puts the row back
    // to its inactive default look.
    historySearchFilterItem.setResetIconListener(
      {
        resetDateFilter()
      })
    categorySearchFilterItem.setResetIconListener {
      clearCategoryFilter()
    }
    amountSearchFilterItem.setResetIconListener {
      clearAmountFilter()
    }
    accountSearchFilterItem.setResetIconListener {
      clearAccountFilter()
    }
  }

  private fun clearCategoryFilter() {
    categorySearchFilterItem.textItem = getString(R.string.search_all_category)
    categorySearchFilterItem.setIconDrawable(R.drawable.ic_cat_empty_icon)
    categorySearchFilterItem.setActive(false)
    presenter?.searchParams?.categoryType = null
    presenter?.searchParams?.categoryId = null
    // Both category selectors are cleared, and the categoryCleared flag records that the user
    // removed the filter on purpose.
    presenter?.searchParams?.categoryCleared = true
  }

  private fun clearAmountFilter() {
    amountSearchFilterItem.textItem = getString(R.string.search_all_amount)
    amountSearchFilterItem.setActive(false)
    presenter?.searchParams?.minAmount = null
    presenter?.searchParams?.maxAmount = null
    presenter?.searchParams?.exactAmount = null
    // Currency is cleared along with all three amount bounds, so none of the amount filter is left
    // behind.
    presenter?.searchParams?.currency = null
  }

  private fun clearAccountFilter() {
    accountSearchFilterItem.textItem = getString(R.string.search_all_account)
    accountSearchFilterItem.setIconDrawable(R.drawable.ic_bank_icon_shadow_multiaccount)
    accountSearchFilterItem.setActive(false)
    presenter?.searchParams?.accountTypes = null
    presenter?.searchParams?.accountId = null
    // All five account selectors go back to the "no filter" state that updateAccountItem draws as
    // the default row.
    presenter?.searchParams?.allAccounts = false
    presenter?.searchParams?.creditAccounts = false
    presenter?.searchParams?.investmentAccounts = false
  }

  override fun onResume() {
    super.onResume()
    presenter?.trackScreen(R.id.search_screen)
  }

  @OnClick(R2.id.rlPremium)
  fun clickOnPremium() {
    presenter?.onPremiumClicked()
    // The premium screen, the date, account and amount pickers all use request code 200.
    // onActivityResult ignores request codes, so this does not matter.
    ActivityNavigator.openForResult(this, InAppActivity::class.java, 200)
  }

  @OnClick(R2.id.history_search_filter_item)
  fun clickOnHistory() {
    val bundle = Bundle()
    // The date picker gets the current range, which may be null, so it can open on what is already
    // selected.
    bundle.putSerializable("PARAM_DATES_RANGE", presenter?.searchParams?.dateRange)
    ActivityNavigator.openForResult(this, SearchDateActivity::class.java, 200, bundle)
  }

  @OnClick(R2.id.category_search_filter_item)
  fun clickOnCategory() {
    val bundle = Bundle()
    bundle.putBoolean("fromSearch", true)
    bundle.putBoolean("searchQuery", true)
    // Request code 5222 differs from the others, but the picker's answer is still handled only by
    // its result code (6004).
    ActivityNavigator.openForResult(this, CategoryPickerActivity::class.java, 5222, bundle)
  }

  @OnClick(R2.id.account_search_filter_item)
  fun clickOnAccount() {
    // With no accounts the picker is not opened and an error snackbar is shown instead. A null
    // presenter falls to the else branch and opens the picker with null params.
    if (presenter != null && presenter!!.hasNoAccounts()) {
      activity?.let {
        val snack = SnackbarFactory.make(it, getString(R.string.search_no_account),
          SnackbarFactory.SnackbarType.ERROR, 0)
        snack?.show()
      }
    } else {
      val bundle = Bundle()
      bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", presenter?.searchParams)
      ActivityNavigator.openForResult(this, SearchAccountsActivity::class.java, 200, bundle)
    }
  }

  @OnClick(R2.id.amount_search_filter_item)
  fun clickOnAmount() {
    val bundle = Bundle()
    bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", presenter?.searchParams)
    ActivityNavigator.openForResult(this, SearchAmountActivity::class.java, 200, bundle)
  }

  @OnClick(R2.id.btSubmit)
  fun clickOnSubmit() {
    // Nothing is submitted while the input is null. The date row's current label is passed along
    // with the typed text.
    etMainSearch.input?.let {
      presenter?.submitSearch(it, historySearchFilterItem.textItem)
    }
  }

  /**
   * The row counts as active whenever a range is set, unlike resetDateFilter, which shows a preset
   * range as inactive.
   */
  private fun updateHistoryItem() {
    if (presenter?.searchParams?.dateRange != null) {
      historySearchFilterItem.setActive(true)
      historySearchFilterItem.textItem = DateRangeLabels.format(presenter?.searchParams?.dateRange!!)
    } else {
      historySearchFilterItem.setActive(false)
      historySearchFilterItem.textItem = getString(R.string.search_all_history)
    }
  }

  /**
   * Precedence is preset, then account types (only with a context), then all, credit and
   * investment flags, then the default. No branch reads accountId directly, so a single-account
   * choice gets its label only through getSearchPreset or falls back to the default.
   */
  private fun updateAccountItem() {
    val searchPreset = presenter?.getSearchPreset()
    val searchParams = presenter?.searchParams
    val ctx = context

    val resTxt : String?
    val active : Boolean?
    val filterIcon : Int?
    
    if (searchPreset != null) {
      resTxt = searchPreset.label
      active = true
      filterIcon = R.drawable.ic_bank_default_icon
    } else if (searchParams?.accountTypes != null && ctx != null) {
      // An empty but non-null list, as result 6000 stores when no type came back, still takes this
      // branch.
      resTxt = ActivityNavigator.formatAccountTypes(searchParams.accountTypes!!, ctx)
      active = true
      filterIcon = R.drawable.ic_bank_default_icon
    } else if (searchParams?.allAccounts == true) {
      resTxt = getString(R.string.search_accounts_all)
      active = true
      filterIcon = R.drawable.ic_bank_default_icon
    } else if (searchParams?.creditAccounts == true) {
      resTxt = getString(R.string.search_all_card)
      active = true
      filterIcon = R.drawable.ic_bank_default_icon
    } else if (searchParams?.investmentAccounts == true) {
      resTxt = getString(R.string.search_all_investment)
      active = true
      filterIcon = R.drawable.ic_bank_default_icon
    } else {
      resTxt = resources.getString(R.string.search_all_account)
    
      active = false
      filterIcon = R.drawable.ic_bank_icon_shadow_multiaccount
    }

    accountSearchFilterItem.textItem = resTxt
    // Every branch assigns both values, so these lets always run.
    active?.let { accountSearchFilterItem.setActive(it) }
    filterIcon?.let { accountSearchFilterItem.setIconDrawable(filterIcon) }
  }

  /**
   * A category type wins over a category id. The icon for an id is found by reflection on
   * R.drawable using a built field name.
   */
  private fun updateCategoryItem() {
    var label: String?
    var filterIcon: Int
    var active = true
    if (presenter?.searchParams?.categoryType != null) {
      // A type not listed here leaves the label null while the row stays active.
      when (presenter?.searchParams?.categoryType) {
        CategoryType.Income -> label = getString(R.string.search_all_income)
        CategoryType.Spending -> label = getString(R.string.search_all_spending)
        CategoryType.ExclOutBudget -> label = getString(R.string.search_all_others)
        else -> label = null
      }
      filterIcon = R.drawable.ic_cat_empty_icon
    } else if (presenter?.searchParams?.categoryId != null) {
      val categoryInfo = presenter?.getCategory()
      if (categoryInfo != null) {
        label = categoryInfo.name
        try {
          // Category icons are looked up by drawable field name
          val field: Field? = if (categoryInfo.custom) {
            // For example, a custom icon "custom-car" becomes the field name "ic_custom_car".
            // Other custom icons, and built-in categories by id, are appended to the prefix stored
            // in the category_icon string resource.
            if (categoryInfo.icon != null && categoryInfo.icon!!.contains("custom")) {
              R.drawable::class.java.getDeclaredField(
                categoryInfo.icon!!.replace("custom-", "ic_custom_"))
            } else {
              R.drawable::class.java.getDeclaredField(
                resources.getString(R.string.category_icon) + categoryInfo.icon)
            }
          } else {
            R.drawable::class.java.getDeclaredField(resources.getString(R.string.category_icon) + categoryInfo.id)
          }
          if (field == null) {
            label = getString(R.string.search_all_category)
            filterIcon = R.drawable.ic_cat_empty_icon
            active = false
          } else {
            // getInt(null) reads the static resource id held by the R.drawable field.
            filterIcon = field.getInt(null)

          }
        } catch (e: Exception) {
          active = false
          filterIcon = 0
          e.printStackTrace()
        }
      } else {
        // The id points to no category the presenter can find, so the row is cleared of text and
        // goes inactive.
        active = false
        filterIcon = 0
        label = null
      }
    } else {
      active = false
      filterIcon = R.drawable.ic_cat_empty_icon
      label = getString(R.string.search_all_category)
    }

    categorySearchFilterItem.textItem = label
    // 0 means no icon was resolved, so the previous drawable is kept rather than set to an invalid
    // id.
    if (filterIcon > 0) {
      categorySearchFilterItem.setIconDrawable(filterIcon)
    }
    categorySearchFilterItem.setActive(active)
  }

  private fun updateAmountItem() {
    val searchParams = presenter?.searchParams
    // When amountLabel returns null, the row is marked active but keeps its previous text.
    if (searchParams != null && SearchFilterHelper.hasAmountFilter(searchParams)) {
      amountSearchFilterItem.setActive(true)
      SearchFilterHelper.amountLabel(searchParams)?.let {
        amountSearchFilterItem.textItem = it
      }
    } else {
      amountSearchFilterItem.setActive(false)
      amountSearchFilterItem.textItem = getString(R.string.search_all_amount)
    }
  }

  private fun updatePremiumBanner() {
    // A null presenter counts as not premium, so the banner shows.
    if (presenter != null && presenter!!.isPremium()) {
      rlPremium.visibility = View.GONE
    } else {
      rlPremium.visibility = View.VISIBLE
      val info = SpannableStringBuilder()
      // The "got it" text gets both the red text appearance and a red foreground colour over its
      // whole length, and is appended after the plain launchpad text.
      val red = SpannableString(resources.getString(R.string.inapp_premium_got_it))
      red.setSpan(TextAppearanceSpan(context, R.style.inapp_red_launchpad), 0, red.length, 0)
      red.setSpan(ForegroundColorSpan(ContextCompat.getColor(rlPremium.context,
        R.color.red)), 0, red.length, 0)
      info.append(resources.getString(R.string.inapp_premium_launchpad))
      info.append(red)
      tvPremiumInfo.text = info
    }

  }

  private fun resetDateFilter() {
    // A null presenter takes the non-premium branch, where a null preset leaves no range.
    if (presenter?.isPremium() == true) {
      historySearchFilterItem.textItem = getString(R.string.search_all_history)
      presenter?.searchParams?.dateRange = null
    } else {
      val preset = presenter?.getDateSource()
      val searchParams = presenter?.searchParams

      if (preset != null) {
        // A non-premium user is held to the preset range, turned into a DateRange here.
        searchParams?.dateRange = SearchComponentsFactory.dateRangeOf(preset, true)
        searchParams?.dateRange?.let {
          historySearchFilterItem.textItem = DateRangeLabels.format(it)
        }
      } else {
        searchParams?.dateRange = null
        historySearchFilterItem.textItem = getString(R.string.search_all_history)
      }
    }
    // In both branches the row is marked inactive and the date filter disabled, so a preset range
    // shows as the default, not as a user-chosen filter.
    historySearchFilterItem.setActive(false)
    presenter?.searchParams?.isDateFilterEnabled = false
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Dispatch is on resultCode only. The account codes each set exactly one account selector and
    // clear the rest: 6000 types list, 6001 single account, 6002 none, 6003 investment, 6006 all,
    // 6007 credit.
    when (resultCode) {
      6000 -> {
        data?.let { it ->
          val accountType = it.getSerializableExtra("PARAM_ACCOUNT_TYPE") as? AccountType
          presenter?.searchParams?.let { sp ->
            val l: MutableList<AccountType> = arrayListOf<AccountType>()
            // If the extra is missing or not an AccountType, accountTypes becomes an empty list
            // rather than null.
            if (accountType != null) l.add(accountType)
            sp.accountTypes = l
            sp.allAccounts = false
            sp.creditAccounts = false
            sp.investmentAccounts = false
            sp.accountId = null
          }
          updateAccountItem()
        }
      }
      6001 -> {
        // Without extras the result is ignored and the current account selection stays.
        if (data != null && data.extras != null) {
          presenter?.searchParams?.accountId = data.extras?.getString("editAccountId")
          presenter?.searchParams?.allAccounts = false
          presenter?.searchParams?.creditAccounts = false
          presenter?.searchParams?.investmentAccounts = false
          presenter?.searchParams?.accountTypes = null
          updateAccountItem()
        }
      }
      6002 -> {
        presenter?.searchParams?.allAccounts = false
        presenter?.searchParams?.creditAccounts = false
        presenter?.searchParams?.investmentAccounts = false
        presenter?.searchParams?.accountId = null
        presenter?.searchParams?.accountTypes = null
        updateAccountItem()
      }
      6003 -> {
        presenter?.searchParams?.allAccounts = false
        presenter?.searchParams?.creditAccounts = false
        presenter?.searchParams?.investmentAccounts = true
        presenter?.searchParams?.accountTypes = null
        presenter?.searchParams?.accountId = null
        updateAccountItem()
      }
      6004 -> {
        data?.extras?.let {
          // Bundle.getLong returns 0 when the key is absent, so a missing category id reaches the
          // presenter as 0.
          val catId = it.getLong("category_id")
          presenter?.setCategoryId(catId)
          updateCategoryItem()
        }

      }
      6005 -> {
        data?.extras?.let {
          // The range is replaced only when the key is present; a value of another type stores
          // null.
          if (it.containsKey("PARAM_DATES_RANGE")) {
            presenter?.searchParams?.dateRange = it.getSerializable("PARAM_DATES_RANGE") as? DateRange
          }
          if (it.containsKey("PARAM_DATES_PRESET")) {
            // The preset flag is handed to the presenter, then updateHistoryItem redraws the row.
            presenter?.setDatePreset(it.getBoolean("PARAM_DATES_PRESET"))
          }
          updateHistoryItem()
        }
      }
      6006 -> {
        presenter?.searchParams?.allAccounts = true
        presenter?.searchParams?.creditAccounts = false
        presenter?.searchParams?.investmentAccounts = false
        presenter?.searchParams?.accountTypes = null
        presenter?.searchParams?.accountId = null
        updateAccountItem()

      }
      6007 -> {
        presenter?.searchParams?.allAccounts = false
        presenter?.searchParams?.creditAccounts = true
        presenter?.searchParams?.investmentAccounts = false
        presenter?.searchParams?.accountTypes = null
        presenter?.searchParams?.accountId = null
        updateAccountItem()
      }
      6008 -> {
        if (data != null && data.extras != null) {
          // The amount screen returns a whole SearchParams that replaces the presenter's, so other
          // filters set there come back too. Only the amount row is redrawn.
          if (data.extras?.containsKey("PARAM_TRANSACTION_SEARCH_PARAMS") == true) {
            presenter?.let {
              val searchParams = data.extras?.getSerializable("PARAM_TRANSACTION_SEARCH_PARAMS") as? SearchParams?
              it.setSearchParams(searchParams)
            }
          }
          updateAmountItem()
        }

      }
    }
  }

  override fun onUserPermissionsUpdated() {
    super.onUserPermissionsUpdated()

    // Both the date default and the banner depend on isPremium, so they are recomputed when
    // permissions change.
    resetDateFilter()
    updatePremiumBanner()
  }

  /**
   * Transmits the data from user request to transactions List activity
   */

  override fun openTransactions() {
    val bundle = Bundle()
    bundle.putString("PARAM_TRANSACTION_CONTEXT", "SEARCH")
    bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", presenter?.searchParams)
    val intent = Intent(activity, TransactionsListActivity::class.java)
    // "from" carries the title's string resource id as an int, not the title text.
    bundle.putInt("from", R.string.search_title)
    intent.putExtras(bundle)
    startActivity(intent)
  }

  companion object

}
