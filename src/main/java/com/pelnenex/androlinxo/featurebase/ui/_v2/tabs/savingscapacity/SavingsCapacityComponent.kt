/*
 * Renders a savings screen from a stream of screen data: a toolbar, a dates-range header, a
 * monthly bar chart with one selected month, a list of monthly amounts and an empty state.
 * attach() looks up the views and sets up the toolbar, chart and list. It then registers for
 * preference changes, subscribes to savingsCapacityScreen.screenData on the main thread and
 * finally calls onViewAttached(). detach() unregisters and drops the subscription. Each emission
 * applies only its non-null fields, and its state picks which views are visible. User actions
 * (menu items, chart taps, row taps, empty-state buttons, dialog choices) are all forwarded to the
 * screen's eventHandler rather than handled here.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity

import app.accountselector.AccountSelectorFragment
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buttons.ButtonStyle
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeSelectorLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialog
import com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart.MonthBarGraphView
import app.holder3.AdapterCallbacks
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import androidx.core.content.ContextCompat
import components.ComponentBase
import disposables.DisposableBag
import app.text.CommonUtils
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.helpers.DisplayMode
import app.helpers.capitalize
import app.injection.FeatureComponent
import app.launch.AppUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import logging.AppLogger
import app.holder3.MonthlyAmountAdapter
import app.holder3.MonthlyAmountViewHolder
import observers.Observer
import observers.SharedPreferencesStore
import app.premium.PremiumDialog
import schedulers.SchedulerProvider
import app.account.label.tintToolbar
import views.setClickAction

/**
 * The view fields below are lateinit and are only usable after attach() has run;
 * savingsCapacityScreen supplies both the data stream and the eventHandler that receives every
 * user action.
 */
class SavingsCapacityComponent(
  private val savingsCapacityScreen: SavingsCapacityScreen
) : ComponentBase(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    AndroidEvents.Objects {

  @Inject
  lateinit var res: ResourceProvider

  @Inject
  lateinit var preferences: Observer

  /**
   * Both injected fields are also filled here from the app component, so they hold values even
   * when no injector populates them.
   */
  init {
    val component = AppUtils.getAppComponent() as FeatureComponent
    res = component.resourceProvider.get()
    // The provider's result must be an Observer here and a SharedPreferencesStore in attach() and
    // detach(); any other type fails with ClassCastException.
    preferences = component.preferencesProvider.get() as Observer
  }

  /**
   * Must be assigned by the host before screenData delivers a header or a premium dialog type,
   * since both read it; supportFragment left null makes every dialog show call a silent no-op.
   */
  override lateinit var context: Context
  override var supportFragment: FragmentManager? = null

  internal lateinit var toolbar: Toolbar
  internal lateinit var datesRangeLayout: DatesRangeSelectorLayout
  internal lateinit var loader: ProgressBar
  internal lateinit var emptyStateView: EmptyStateView
  internal lateinit var selectedMonthItem: RelativeLayout
  internal lateinit var monthChartGraph: MonthBarGraphView
  internal lateinit var monthSavings: RecyclerView
  private var accountSelector: AccountSelectorFragment? = null
  /**
   * Cached so repeated open requests reuse one dialog instance; reset to null when an emission
   * sets closeDatesRangeShortCutsDialog.
   */
  private var shortcutDialog: DatesRangeShortcutsDialog? = null

  /**
   * Holds the screenData subscription so detach() can clear it.
   */
  private val compositeDisposable = DisposableBag()
  /**
   * The adapter only gets a WeakReference to this handler, so this field is what keeps it
   * reachable while the component lives.
   */
  private var savingsCapacityListViewHandler: SavingsCapacityListViewHandler? = null
  /**
   * Created lazily on the first emission carrying monthly amounts, then reused.
   */
  private var adapter: MonthlyAmountAdapter? = null

  override fun attach(view: View) {
    toolbar = view.findViewById(R.id.toolbar)
    loader = view.findViewById(R.id.loader)
    emptyStateView = view.findViewById(R.id.emptyStateView)
    selectedMonthItem = view.findViewById(R.id.selectedMonthItem)
    monthChartGraph = view.findViewById(R.id.monthChartGraph)
    monthSavings = view.findViewById(R.id.monthSavings)
    datesRangeLayout = view.findViewById(R.id.datesRangeLayout)
    (preferences as SharedPreferencesStore).register(this)
    toolbar.title = res.getString(R.string.main_pelnenex_savings_title)
    toolbar.hideOverflowMenu()
    // The inflated menu holds R.id.savings_switch, which the three state helpers look up, so they
    // depend on this having run.
    toolbar.inflateMenu(R.menu.savings_capacity_menu)
    toolbar.tintToolbar(toolbar.context)
    // Every click returns true, so menu items other than the two below are consumed and do
    // nothing.
    toolbar.setOnMenuItemClickListener { item ->
      when (item?.itemId) {
        R.id.savings_switch -> {
          savingsCapacityScreen.eventHandler.onDisplayModeChanged()
          true
        }
        R.id.savings_settings -> {
          savingsCapacityScreen.eventHandler.onSettingsClick()
          true
        }
        else -> true
      }
    }
    toolbar.navigationIcon =
      ContextCompat.getDrawable(toolbar.context, R.drawable.ic_navbar_back)
    toolbar.setNavigationOnClickListener { savingsCapacityScreen.eventHandler.onMainNavigationBarBackPressed() }
    toolbar.navigationIcon?.setColorFilter(
        ContextCompat.getColor(
            toolbar.context,
            R.color.icon_tint
        ), PorterDuff.Mode.SRC_ATOP
    )

    // Chart
    setMonthChartGraph()
    // Sets the layout manager and divider before any adapter is attached in the subscription
    // below.
    setRecycleView()

    // Dates range
    datesRangeLayout.init(savingsCapacityScreen.eventHandler)

    // Create the Recycler View handler
    savingsCapacityListViewHandler =
      SavingsCapacityListViewHandler(savingsCapacityScreen)

    // Bind screen data
    savingsCapacityScreen.screenData
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(
            { data ->
              if (data.openDatesRangeShortCutsDialog) {
                // The close flag only clears the cached reference and does not call dismiss on the
                // dialog.
                openDatesRangeShortcutsDialog()
              } else if (data.closeDatesRangeShortCutsDialog) {
                shortcutDialog = null
              }
              data.monthlyAmounts?.let { monthChartGraph.setMonthlyAmounts(it) }
              data.endDateInThisMonth?.let { monthChartGraph.setEndDateIsThisMonth(it) }
              data.selectedIndex?.let {
                // Negative indices mean no selection and leave the chart's current selection
                // unchanged.
                if (it > -1) {
                  monthChartGraph.setSelectedIndex(it)
                }
              }
              data.savingsCapacityHeader?.let {
                datesRangeLayout.refreshAmountText(SavingsHeaderMapper(context, it).map())
              }
              // Bounds check before indexing: with 12 monthly amounts, index 11 shows the last
              // month while 12 or -1 skip the selected-month row.
              if (data.monthlyAmounts != null && data.selectedIndex != null &&
                  data.selectedIndex < data.monthlyAmounts.size && data.selectedIndex > -1
              ) {
                refreshSelectedMonthlyAmounts(data.monthlyAmounts[data.selectedIndex])
              }
              // After the first emission the same adapter stays; new lists are handed to the
              // handler and notifyDataSetChanged() rebinds every row.
              data.monthlyAmounts?.let { monthlyAmounts ->
                if (adapter == null) {
                  adapter = MonthlyAmountAdapter(
                      WeakReference(savingsCapacityListViewHandler as AdapterCallbacks)
                  )
                  monthSavings.adapter = adapter
                }
                savingsCapacityListViewHandler?.monthlyAmounts = monthlyAmounts
                adapter?.notifyDataSetChanged()
              }
              data.datesRangeInfo?.let { datesRangeLayout.refresh(it) }
              // A new AccountSelectorFragment is built for each emission that carries
              // datesRangeAccountsInfo, with the filter type passed as the "accountFilterType"
              // argument.
              data.datesRangeInfo?.datesRangeAccountsInfo?.let { accountsInfo ->
                val accountSelectorFragment = AccountSelectorFragment()
                accountSelectorFragment.arguments = Bundle().apply {
                  putInt("accountFilterType", accountsInfo.filterType)
                }
                supportFragment?.let {
                  accountSelectorFragment.show(it, "AccountSelectorDialogFragment")
                }
                accountSelector = accountSelectorFragment
              }
              // State is applied after the data, so the visibility it sets is the final word for
              // this emission.
              data.state?.let { handleScreenState(it, data.displayMode) }
              data.premiumDialogType?.let {
                PremiumDialog(context, it).show()
              }
            },
            { error ->
              AppLogger.instance.logError(error, "error on render()")
            }
        )
        ?.let { compositeDisposable.add(it) }

    // Dispatch view attached
    savingsCapacityScreen.eventHandler.onViewAttached()
  }

  /**
   * Stops preference callbacks and disposes the screenData subscription, so emissions after detach
   * no longer touch the views.
   */
  override fun detach(view: View) {
    (preferences as SharedPreferencesStore).unregister(this)
    compositeDisposable.clear()
  }

  override fun onSharedPreferenceChanged(
    sharedPreferences: SharedPreferences?,
    key: String?
  ) {
    // Only these two keys trigger a refresh; changes to any other key are ignored.
    if (CommonUtils.sameKey(
            "StealthMode", key
        ) || CommonUtils.sameKey(
            "RoundedAmounts", key
        )
    ) {
      savingsCapacityScreen.eventHandler.onSharedPreferenceChanged()
    }
  }

  /**
   * mutate() gives this drawable its own state, so the tint does not spread to other users of the
   * same resource.
   */
  private fun getTintedActionBarIcon(drawable: Drawable): Drawable =
      drawable.mutate()
          .apply {
            setTint(ContextCompat.getColor(context, R.color.icon_tint))
          }

  private fun handleScreenState(
    screenState: SavingsCapacityScreen.State,
    displayMode: DisplayMode
  ) {
    // Each branch first sets the content views through a helper, then sets the loader and empty
    // state.
    when (screenState) {
      is SavingsCapacityScreen.State.NoAccount -> {
        stateWeDontHaveAnAccount()
        loader.visibility = View.GONE
        emptyStateView.visibility = View.VISIBLE
        // The value returned by setEmptyTitle is passed as the Context argument of getDrawable on
        // the next statement.
        val title = CommonUtils.setEmptyTitle(
            emptyStateView.context,
            R.string.savingscapacity_empty_account_message,
            emptyStateView
        )
        emptyStateView.image = ContextCompat.getDrawable(
            title, R.drawable.ic_empty_space_epargne
        )
        emptyStateView.buttonTitle =
          emptyStateView.context.getString(R.string.loginprocess_overview_connect_text)
        emptyStateView.buttonStyle = ButtonStyle.POSITIVE
        // Empty state for no accounts at all: a positive-style button that asks the handler to add
        // a connection.
        emptyStateView.onButtonTap = { savingsCapacityScreen.eventHandler.onAddConnection() }
      }
      is SavingsCapacityScreen.State.NoAccountInGroup -> {
        stateWeDontHaveAnAccount()
        loader.visibility = View.GONE
        emptyStateView.visibility = View.VISIBLE
        val title = CommonUtils.setEmptyTitle(
            emptyStateView.context,
            R.string.analysis_no_accountingroup_message,
            emptyStateView
        )
        emptyStateView.image = ContextCompat.getDrawable(
            title, R.drawable.ic_empty_space_groupes
        )
        emptyStateView.buttonTitle =
          emptyStateView.context.getString(R.string.analysis_no_accountingroup_action_message)
        emptyStateView.buttonStyle = ButtonStyle.STANDARD
        // Accounts exist but none in the selected group, so the button goes back to group
        // selection.
        emptyStateView.onButtonTap = { savingsCapacityScreen.eventHandler.onClickOnSelectedGroup() }
      }
      is SavingsCapacityScreen.State.NoData -> {
        stateWeDontHaveData(displayMode)
        loader.visibility = View.GONE
        emptyStateView.visibility = View.VISIBLE
        val title = CommonUtils.setEmptyTitle(
            emptyStateView.context,
            R.string.analysis_no_data_message,
            emptyStateView
        )
        emptyStateView.image = ContextCompat.getDrawable(
            title, R.drawable.ic_empty_space_select_date
        )
        emptyStateView.buttonTitle =
          emptyStateView.context.getString(R.string.analysis_no_data_action_message)
        emptyStateView.buttonStyle = ButtonStyle.STANDARD
        // The dates-range header stays visible in this state, and the button opens the shortcuts
        // dialog to choose another range.
        emptyStateView.onButtonTap =
          { savingsCapacityScreen.eventHandler.onDatesRangeShortcutsClicked() }
      }
      is SavingsCapacityScreen.State.Loading -> {
        // Loading reuses the no-account helper, so while loading the switch item and every content
        // view are hidden.
        stateWeDontHaveAnAccount()
        emptyStateView.visibility = View.GONE
        loader.visibility = View.VISIBLE
      }
      is SavingsCapacityScreen.State.Loaded -> {
        // Data loaded
        stateWeHaveContent(displayMode)
        loader.visibility = View.GONE
        emptyStateView.visibility = View.GONE
      }
    }.apply {}
  }

  private fun openDatesRangeShortcutsDialog() {
    // Only the first open builds a dialog; "CHART_TYPE_SAVINGS" is handed to it as its chart type.
    if (shortcutDialog == null) {
      shortcutDialog = DatesRangeShortcutsDialog.newInstance()
        .apply {
          listener = savingsCapacityScreen.eventHandler
          chartType = "CHART_TYPE_SAVINGS"
        }
    }
    supportFragment?.let {
      shortcutDialog?.show(it, "DatesRangeShortcutsDialog")
    }
  }

  private fun refreshSelectedMonthlyAmounts(
    monthlyAmount: GetTotalsAndCountsResult.MonthlyAmount
  ) {

    // Reuses the list row's view holder to bind the standalone selected-month row; a new holder
    // wraps the same view on every call.
    MonthlyAmountViewHolder(selectedMonthItem)
        .apply {
          binding.secondText.text = capitalize(
              monthlyAmount.pelnenexDate
                  ?.let {
                    // A null pelnenexDate shows an empty string. If formatting throws
                    // IllegalArgumentException, the error is logged and the longer day-of-week
                    // pattern is used instead.
                    try {
                      return@let SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(
                          DateUtils.getDate(it))
                    } catch (ise: java.lang.IllegalArgumentException) {
                      AppLogger.instance.logError(
                          ise,
                          "ISE"
                      )
                      return@let SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(
                          DateUtils.getDate(it)
                      )
                    }
                  } ?: ""
          )
          // Income is categorized plus uncategorized, with null counted as 0.0; categorizedIncome
          // 1200.0 and uncategorizedIncome null give 1200.0.
          binding.fourthText.text =
            FinancialValue(
                ((monthlyAmount.categorizedIncome
                    ?.toDouble() ?: 0.0) +
                    (monthlyAmount.uncategorizedIncome
                        ?.toDouble() ?: 0.0))
            ).formatWithColorFormatting(
                AmountStyle.ColoredBoth
            )
          // Spending is built the same way from the two spending fields, each null read as 0.0.
          binding.thirdText.text =
            FinancialValue(
                ((monthlyAmount.categorizedSpending
                    ?.toDouble() ?: 0.0) +
                    (monthlyAmount.uncategorizedSpending
                        ?.toDouble() ?: 0.0))
            ).formatWithColorFormatting(
                AmountStyle.ColoredBoth
            )
          // All four values are added as they come, so income 1500.0 with spending -1100.0 shows
          // 400.0, and all-null fields show 0.0.
          binding.firstText.text =
            FinancialValue(
                ((monthlyAmount.categorizedIncome
                    ?.toDouble() ?: 0.0) +
                    (monthlyAmount.uncategorizedIncome
                        ?.toDouble() ?: 0.0)) +
                    (monthlyAmount.categorizedSpending
                        ?.toDouble() ?: 0.0) +
                    (monthlyAmount.uncategorizedSpending
                        ?.toDouble() ?: 0.0)
            ).formatWithColorFormatting(
                AmountStyle.ColoredBoth
            )

          // Tapping the selected-month row forwards that month to the handler.
          itemView.setClickAction {
            savingsCapacityScreen.eventHandler.onMonthlyAmountTap(
                monthlyAmount
            )
          }
        }
  }

  private fun setMonthChartGraph() {
    monthChartGraph.apply {
      // The mean line and the X axis are turned on once here, not per emission.
      setDrawMean(true)
      setDisplayXAxis(true)
      // Selection changes reported with userTap false are ignored; only user taps reach the
      // handler.
      listeners.add { _, selectedIndex, userTap ->
        if (userTap) savingsCapacityScreen.eventHandler.onSelectedIndex(
            selectedIndex
        )
      }
    }
  }

  private fun setRecycleView() {
    monthSavings.apply {
      // Inside apply, context resolves to the RecyclerView's own context, not the component's
      // context field.
      layoutManager = LinearLayoutManager(context)
      val dividerItemDecoration = DividerItemDecoration(
          monthSavings.context,
          DividerItemDecoration.VERTICAL
      ).apply {
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(res.context, R.drawable.divider_standard)
            ?.let { setDrawable(it) }
      }
      addItemDecoration(dividerItemDecoration)
    }
  }

  /**
   * Shared by the no-account, no-account-in-group and loading states: hides the display-mode
   * switch and all content.
   */
  private fun stateWeDontHaveAnAccount() {
    val item = toolbar.menu.findItem(R.id.savings_switch)
    item.isVisible = false
    monthSavings.visibility = View.GONE
    datesRangeLayout.visibility = View.GONE
    monthChartGraph.visibility = View.GONE
    selectedMonthItem.visibility = View.GONE
  }

  /**
   * Shows the switch with the icon of the current mode and keeps the dates-range header so another
   * range can be picked; chart, selected month and list stay hidden.
   */
  private fun stateWeDontHaveData(displayMode: DisplayMode) {
    toolbar.menu.findItem(R.id.savings_switch)
        .isVisible = true
    val drawable = when (displayMode) {
      // Graph mode shows the bar icon; every other DisplayMode falls to the list icon.
      DisplayMode.Graph -> ContextCompat.getDrawable(res.context, R.drawable.ic_navbar_graphics_bars)
      else -> ContextCompat.getDrawable(res.context, R.drawable.ic_navbar_list)
    }
    if (drawable != null) {
      toolbar.menu.findItem(R.id.savings_switch)
          .setIcon(getTintedActionBarIcon(drawable))
    }
    datesRangeLayout.visibility = View.VISIBLE
    monthChartGraph.visibility = View.GONE
    selectedMonthItem.visibility = View.GONE
    monthSavings.visibility = View.GONE
  }

  /**
   * Shows the switch, then the graph set (header, chart, selected month) or the list set (header,
   * list); the other views are hidden.
   */
  private fun stateWeHaveContent(displayMode: DisplayMode) {
    toolbar.menu.findItem(R.id.savings_switch)
        .isVisible = true
    when (displayMode) {
      DisplayMode.Graph -> {
        val drawable = ContextCompat.getDrawable(
            res.context, R.drawable.ic_navbar_graphics_bars
        )
        if (drawable != null) {
          toolbar.menu.findItem(R.id.savings_switch)
              .setIcon(getTintedActionBarIcon(drawable))
        }
        datesRangeLayout.visibility = View.VISIBLE
        monthChartGraph.visibility = View.VISIBLE
        selectedMonthItem.visibility = View.VISIBLE
        monthSavings.visibility = View.GONE
      }
      else -> {
        val drawable =
          ContextCompat.getDrawable(res.context, R.drawable.ic_navbar_list)
        if (drawable != null) {
          toolbar.menu.findItem(R.id.savings_switch)
              .setIcon(getTintedActionBarIcon(drawable))
        }
        monthSavings.visibility = View.VISIBLE
        datesRangeLayout.visibility = View.VISIBLE
        monthChartGraph.visibility = View.GONE
        selectedMonthItem.visibility = View.GONE
      }
    }
  }
}
