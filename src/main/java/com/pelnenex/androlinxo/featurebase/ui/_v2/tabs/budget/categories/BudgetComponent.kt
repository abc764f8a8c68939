/*
 * Connects the budget screen's views to a BudgetScreen, forwarding user input to
 * budgetScreen.eventHandler and rendering what budgetScreen.screenData emits. attach finds the
 * views and registers for preference changes, EventBus events and local broadcasts. It then sets
 * up the tab strip, chart, list, dates-range selector and toolbar, subscribes to screenData on the
 * main thread, and only then calls onViewAttached. Each emitted data object is a partial update:
 * every non-null field refreshes its own part of the screen, and the state field, applied last,
 * decides which views are visible. detach undoes every registration and replaces the disposable
 * bag, so the same component can be attached again.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories

import app.launch.AppUtils
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers.BudgetCenteredTextMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers.BudgetHeaderMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.BudgetAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.CategoryDividerItemDecoration
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeSelectorLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import com.pelnenex.androlinxo.platypus3000.icons.IconView

import app.injection.FeatureComponent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import buttons.ButtonStyle
import app.chart.ChartSliceListener
import compat.ColorResolver
import components.ComponentBase
import zaldelin.ZaldeLinItem
import disposables.DisposableBag
import app.text.CommonUtils
import logging.AppLogger
import app.model2.ItemList
import observers.Observer
import observers.SharedPreferencesStore
import piechart.PieSliceClickListener
import app.premium.PremiumDialog
import app.tracking.data.BaseEncoder
import schedulers.SchedulerProvider
import cyvivio.SummaryFilter
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import spending.DraviRoMessage
import app.account.label.tintToolbar
import app.trends.SliceArrays

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The context and supportFragment overrides below come from the supertypes. context must be set
 * before attach, because registerReceiver and the render code read it.
 */
class BudgetComponent(private val budgetScreen: BudgetScreen) : ComponentBase(), LifecycleObserver,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AndroidEvents.Objects {

    /**
     * attach and detach cast this to SharedPreferencesStore, so whatever object lands here must
     * also be one, or those casts throw ClassCastException.
     */
    @Inject
    lateinit var preferences: Observer

    private lateinit var scrollView: NestedScrollView
    private lateinit var appBar: AppBarLayout
    private lateinit var rootView: View
    private lateinit var graphContainer: RelativeLayout
    private lateinit var loader: ProgressBar
    private lateinit var emptyStateView: EmptyStateView
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var zaldeLin: ZaldeLin
    private lateinit var datesRangeLayout: DatesRangeSelectorLayout
    private lateinit var toolbar: Toolbar
    private lateinit var pelnenexPieChart: PelnenexPieChart
    private lateinit var nextSliceIconView: IconView

    private var onClickSlicePieChart: PieSliceClickListener? = null
    private var adapter: BudgetAdapter? = null
    /**
     * Cached so that repeated open requests reuse one dialog instance. A close flag in the screen
     * data only drops this reference and does not dismiss the dialog.
     */
    private var shortcutDialog: DatesRangeShortcutsDialog? = null
    /**
     * Slice count from the most recent refreshPieChart call. The Loaded state carries no slices,
     * so it reads this value to decide whether the next-slice button shows.
     */
    private var lastSliceCount = 0

    override lateinit var context: Context

    /**
     * When this is null, openDatesRangeShortcutsDialog still builds and caches the dialog but
     * never shows it.
     */
    override var supportFragment: FragmentManager? = null

    /**
     * This is a var because detach disposes the bag and swaps in a fresh one for the next attach.
     */
    private var compositeDisposable: DisposableBag = DisposableBag()

    /**
     * Turns the tapped row view into its adapter position. RecyclerView returns NO_POSITION (-1)
     * for a view it can no longer place, and that value is passed on unchanged.
     */
    private var onClickCategoryListItem = View.OnClickListener { view ->
        budgetScreen.eventHandler.onClickCategory(categoriesRecyclerView.getChildAdapterPosition(view), null)
    }

    private val zaldeLinItems: List<ZaldeLinItem>

    /**
     * The item codes must equal BudgetScreen.BudgetTabEnum constant names, because
     * setZaldeLin calls valueOf on them. The render loop also looks these codes up to select
     * a tab.
     */
    init {
        // Labels are resolved once, at construction, so they stay fixed for the component's
        // lifetime.
        val expensesText = BaseEncoder.getStringRes(R.string.expenses_tab_text)
        val incomesText = BaseEncoder.getStringRes(R.string.incomes_tab_text)
        zaldeLinItems = listOf(
            ZaldeLinItem("Expenses", expensesText),
            ZaldeLinItem("Income", incomesText)
        )

        // Assigned directly from the app component here, so the field is set before attach even
        // without field injection. The cast throws if the provider returns another type.
        preferences = (AppUtils.getAppComponent() as FeatureComponent).preferencesProvider.get() as Observer
    }

    /**
     * Forwards every matching broadcast's action and its DATA_MODEL_UUID extra. getStringExtra
     * yields null when that extra is absent. The cast requires the event handler to implement
     * BudgetScreen.Events.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (budgetScreen.eventHandler as BudgetScreen.Events).onReceiveBroadcastMessage(
                intent.action,
                intent.getStringExtra("DATA_MODEL_UUID")
            )
        }
    }

    /**
     * Order matters here: all lateinit views are looked up before the set-up helpers use them. The
     * screenData subscription is made after every view exists, and onViewAttached comes last, so
     * the subscriber is already in place when the handler reacts.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun attach(view: View) {
        rootView = view
        toolbar = view.findViewById(R.id.toolbar)
        graphContainer = view.findViewById(R.id.graphContainer)
        loader = view.findViewById(R.id.loader)
        emptyStateView = view.findViewById(R.id.emptyStateView)
        categoriesRecyclerView = view.findViewById(R.id.categoriesRecyclerView)
        pelnenexPieChart = view.findViewById(R.id.categoryChartView)
        datesRangeLayout = view.findViewById(R.id.datesRangeLayout)
        appBar = view.findViewById(R.id.appBar)
        scrollView = view.findViewById(R.id.scrollView)
        nextSliceIconView = view.findViewById(R.id.nextSliceIconView)
        (preferences as SharedPreferencesStore).registerListener(this)
        zaldeLin = view.findViewById(R.id.zaldeLin)
        // EventBus throws if the same object is registered twice, so each attach must be matched
        // by a detach before the next attach.
        EventBus.getDefault().register(this)
        setZaldeLin()
        setChartView()
        setRecycleView()
        setDatesRangesSelector()
        registerReceiver()
        toolbar.run {
            title = BaseEncoder.getStringRes(R.string.main_pelnenex_budget_title)
            inflateMenu(R.menu.v2_budget_menu)
            this.tintToolbar(context)

            // Returns true for every item, so clicks on menu items other than budget_settings are
            // consumed silently.
            setOnMenuItemClickListener { item ->
                if (item?.itemId == R.id.budget_settings) {
                    budgetScreen.eventHandler.onSettingsClicked()
                }
                true
            }
            navigationIcon = ColorResolver.getDrawable(context, R.drawable.ic_navbar_back)
            setNavigationOnClickListener { budgetScreen.eventHandler.onMainNavigationBarBackPressed() }
            // mutate gives each icon its own drawable state, so the tint does not spread to other
            // users of the same resource drawable.
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                val icon = menuItem?.icon
                if (icon != null) {
                    icon.mutate()
                    icon.setTint(ColorResolver.getColor(context, R.color.icon_tint))
                    menuItem.icon = icon
                }
            }
            navigationIcon?.setColorFilter(
                ColorResolver.getColor(context, R.color.icon_tint),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        appBar.elevateOnScroll(scrollView)

        // observeOn the main thread is needed because every branch below touches views. Errors are
        // only logged.
        compositeDisposable.add(
            budgetScreen.screenData.observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { data ->
                        data?.run {
                            // Open takes precedence: if both flags arrive in one emission, the
                            // close flag is ignored.
                            if (openDatesRangeShortCutsDialog) {
                                openDatesRangeShortcutsDialog()
                            } else if (closeDatesRangeShortCutsDialog) {
                                shortcutDialog = null
                            }
                            // A null showIncome leaves the current tab selection untouched. true
                            // selects the "Income" item and false the "Expenses" item, matched by
                            // id.
                            showIncome?.let { income ->
                                if (income) {
                                    zaldeLinItems.firstOrNull { it.id == "Income" }
                                        ?.let { zaldeLin.setSelectedItem(it, null) }
                                } else {
                                    zaldeLinItems.firstOrNull { it.id == "Expenses" }
                                        ?.let { zaldeLin.setSelectedItem(it, null) }
                                }
                            }
                            // When showIncome is absent, the header is built as expenses, so a
                            // totalAmount of 250 with a null showIncome is shown as an expense
                            // total.
                            totalAmount?.let {
                                refreshHeader(
                                    showingIncome = showIncome ?: false,
                                    totalAmount = it.toDouble()
                                )
                            }
                            // Each of the following fields is optional, and a null field leaves
                            // its view as it was.
                            datesRangeInfo?.let { info -> datesRangeLayout.refresh(info) }
                            drawableSlices?.let { slices -> refreshPieChart(slices) }
                            selectedItemInfo?.let { info ->
                                with(BudgetCenteredTextMapper(info).map(context)) {
                                    pelnenexPieChart.setCenterText(centerText)
                                    pelnenexPieChart.setSlicePercent(slicePercent)
                                }
                            }
                            // The first non-null view model creates the adapter; later ones are
                            // swapped into it (see refreshList).
                            listViewModelInterface?.let { viewModel -> refreshList(viewModel) }

                            // A new dialog is created and shown for every emission that carries a
                            // non-null type.
                            premiumDialogType?.let { dialogType ->
                                PremiumDialog(context, dialogType).show()
                            }

                            // Rebinds only the one row at this adapter index.
                            indexItemChanged?.let { index -> adapter?.notifyItemChanged(index) }

                            draviRoMessage?.let {
                                informWithDraviRoMessage(view, it)
                            }
                            // State is applied last, so Loaded reads the lastSliceCount that
                            // drawableSlices set earlier in the same emission. For example, 4
                            // slices followed by Loaded leaves the next-slice button visible.
                            state?.let { updateScreen(it) }
                        }
                    },
                    { error -> AppLogger.logError(error, "error on render()") }
                )
        )

        // Called last, once rendering is wired, so the handler can start producing data.
        budgetScreen.eventHandler.onViewAttached()
    }

    /**
     * Reverses each registration made in attach. The fresh DisposableBag lets a later attach add
     * its new subscription to a bag that has not been disposed.
     */
    override fun detach(view: View) {
        datesRangeLayout.clear()
        EventBus.getDefault().unregister(this)
        (preferences as SharedPreferencesStore).unregisterListener(this)
        unregisterReceiver()
        compositeDisposable.dispose()
        compositeDisposable = DisposableBag()
    }

    /**
     * Only the StealthMode and RoundedAmounts keys cause a refresh; every other key is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (CommonUtils.sameKey("StealthMode", key) || CommonUtils.sameKey("RoundedAmounts", key)) {
            budgetScreen.eventHandler.onSharedPreferenceChanged()
        }
    }

    /**
     * Runs on the main thread, and only the arrival of an ItemList matters; its contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewsChanged(event: ItemList) {
        budgetScreen.eventHandler.onViewsChanged()
    }

    private fun setZaldeLin() {
        zaldeLin.run {
            items = zaldeLinItems
            // valueOf throws IllegalArgumentException if an item id is not a BudgetTabEnum
            // constant name.
            onSelectedItemChanged = { item ->
                val bte = BudgetScreen.BudgetTabEnum.valueOf(item.id)
                budgetScreen.eventHandler.onTabSelected(bte)
            }
            showAdapter()
        }
    }

    private fun setDatesRangesSelector() {
        datesRangeLayout.init(budgetScreen.eventHandler)
    }

    private fun setChartView() {
        // Keeps the scroll view from taking over touches while the chart is being dragged
        pelnenexPieChart.setActionListener(object : ChartSliceListener {
            override fun onActionCancel() {
                scrollView.requestDisallowInterceptTouchEvent(false)
            }

            override fun onActionDown() {
                scrollView.requestDisallowInterceptTouchEvent(true)
            }

            override fun onActionUp() {
                scrollView.requestDisallowInterceptTouchEvent(false)
            }

            // Forwards the chart's reported index as is; this call needs the handler to implement
            // BudgetScreen.Events.
            override fun onCenterTextClicked(index: Int) {
                (budgetScreen.eventHandler as BudgetScreen.Events).onCenterTextClicked(index)
            }

            override fun onSliceChanged(index: Int) {
                (budgetScreen.eventHandler as BudgetScreen.Events).onSliceChanged(index)
            }
        })

        // Wired here so the next-slice button is set up together with the chart it drives.
        initNextSliceButton()
    }

    private fun setRecycleView() {
        categoriesRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The !! means a null divider drawable throws NullPointerException during attach.
            addItemDecoration(CategoryDividerItemDecoration(BaseEncoder.getDrawableCompat(R.drawable.divider_standard)!!))
        }
    }

    /**
     * Nothing is shown when context is not a FragmentActivity.
     */
    private fun informWithDraviRoMessage(view: View, reason: DraviRoMessage) {
        (context as? FragmentActivity)?.let { activity ->
            // The first message kind is informational, the others are errors
            when (reason.ordinal) {
                // The message is chosen by ordinal, so reordering the DraviRoMessage constants
                // changes which message and snackbar type each one shows. Ordinal 0 maps to the
                // default type, 1 to the period error, and any other ordinal to the generic error.
                0 -> {
                    val message = view.context.getString(R.string.spending_goal_toast_are_affected_by_groups)
                    SnackbarUtils.showWithDefaults(activity, message, SnackbarType.DEFAULT, 0)?.show()
                }
                1 -> {
                    val message = view.context.getString(R.string.spending_goal_toast_unavailable_because_period)
                    SnackbarUtils.showWithDefaults(activity, message, SnackbarType.ERROR, 0)?.show()
                }
                else -> {
                    val message = view.context.getString(R.string.spending_goal_toast_unavailable_because_unknown)
                    SnackbarUtils.showWithDefaults(activity, message, SnackbarType.ERROR, 0)?.show()
                }
            }
        }
    }

    /**
     * Each branch sets the visibility of the loader, chart, list, next-slice button, empty state
     * and dates-range selector, so the result never depends on the previous state. The one
     * exception is Loaded, which leaves the button's visibility to lastSliceCount.
     */
    private fun updateScreen(state: BudgetScreen.State) {
        when (state) {
            is BudgetScreen.State.Loading -> {
                loader.visibility = View.VISIBLE
                pelnenexPieChart.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the empty state's layout space while loading.
                emptyStateView.visibility = View.INVISIBLE
                datesRangeLayout.visibility = View.VISIBLE
            }
            is BudgetScreen.State.NoData -> {
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                emptyStateView.visibility = View.VISIBLE
                datesRangeLayout.visibility = View.VISIBLE
                // The no-data and no-account-in-group states hide the amount text; Loaded turns it
                // back on.
                datesRangeLayout.hideAmountText(true)
                emptyStateView.run {
                    image = ColorResolver.getDrawable(
                        CommonUtils.setEmptyTitle(context, R.string.analysis_no_data_message, this),
                        R.drawable.ic_empty_space_select_date
                    )
                    buttonTitle = context.getString(R.string.analysis_no_data_action_message)
                    buttonStyle = ButtonStyle.STANDARD
                    onButtonTap = {
                        budgetScreen.eventHandler.onDatesRangeShortcutsClicked()
                    }
                }
            }
            is BudgetScreen.State.NoAccountInGroup -> {
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                emptyStateView.visibility = View.VISIBLE
                datesRangeLayout.visibility = View.VISIBLE
                datesRangeLayout.hideAmountText(true)
                emptyStateView.run {
                    image = ColorResolver.getDrawable(
                        CommonUtils.setEmptyTitle(context, R.string.analysis_no_accountingroup_message, this),
                        R.drawable.ic_empty_space_groupes
                    )
                    buttonTitle = context.getString(R.string.analysis_no_accountingroup_action_message)
                    buttonStyle = ButtonStyle.STANDARD
                    onButtonTap = {
                        budgetScreen.eventHandler.onClickOnSelectedGroup()
                    }
                }
            }
            is BudgetScreen.State.NoAccount -> {
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                emptyStateView.visibility = View.VISIBLE
                // Only the no-account state hides the dates-range selector altogether.
                datesRangeLayout.visibility = View.GONE
                emptyStateView.run {
                    image = ColorResolver.getDrawable(
                        CommonUtils.setEmptyTitle(context, R.string.budget_empty_account_message, this),
                        R.drawable.ic_empty_space_budget
                    )
                    buttonTitle = context.getString(R.string.loginprocess_overview_connect_text)
                    buttonStyle = ButtonStyle.POSITIVE
                    onButtonTap = {
                        budgetScreen.eventHandler.onAddConnection()
                    }
                }
            }
            is BudgetScreen.State.Loaded -> {
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.VISIBLE
                categoriesRecyclerView.visibility = View.VISIBLE
                // For example, lastSliceCount 1 hides the button and 2 or more shows it.
                updateNextSliceButton(lastSliceCount)
                emptyStateView.visibility = View.GONE
                datesRangeLayout.hideAmountText(false)
                datesRangeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The adapter is created and attached to the list only once; later calls swap in the new view
     * model. Both paths end with a full notifyDataSetChanged rebind.
     */
    private fun refreshList(viewModel: CategoryViewModelInterface) {
        if (adapter == null) {
            adapter = BudgetAdapter(
                viewModel = viewModel,
                categoryItemClick = onClickCategoryListItem
            ).also { categoriesRecyclerView.adapter = it }
        } else adapter!!.viewModel = viewModel
        adapter?.notifyDataSetChanged()
    }

    /**
     * This header always uses isSubCategory = false.
     */
    private fun refreshHeader(showingIncome: Boolean, totalAmount: Double) {
        datesRangeLayout.refreshAmountText(
            BudgetHeaderMapper(
                context = context,
                showingIncome = showingIncome,
                totalAmount = totalAmount,
                isSubCategory = false
            ).map()
        )
    }

    /**
     * Old entries are cleared before the new percentage and colour arrays are set. The button is
     * updated first, so an empty list (size 0) hides it.
     */
    private fun refreshPieChart(drawableSlices: List<SummaryFilter>) {
        updateNextSliceButton(drawableSlices.size)
        pelnenexPieChart.run {
            entries.clear()
            setEntries(SliceArrays.toPercentArray(drawableSlices), SliceArrays.toColorArray(drawableSlices))
        }
    }

    private fun initNextSliceButton() {
        nextSliceIconView.run {
            image = ColorResolver.getDrawable(context, R.drawable.ic_recycler)
            imageTintColor = ColorResolver.getColor(context, R.color.primarySystem)
            canvasColor = ColorResolver.getColor(context, R.color.tertiarySystem)
            // Each tap moves the chart's selection on to its next slice.
            setOnClickListener {
                pelnenexPieChart.selectNextSlice()
            }
        }
    }

    /**
     * Stores the count so a later Loaded state can reuse it. For example, 3 slices gives VISIBLE,
     * while 0 or 1 gives GONE.
     */
    private fun updateNextSliceButton(sliceCount: Int) {
        lastSliceCount = sliceCount
        nextSliceIconView.visibility =
            if (sliceCount > 1) View.VISIBLE else View.GONE
    }

    private fun openDatesRangeShortcutsDialog() {
        // Built lazily and kept in shortcutDialog until a close flag clears it. The handler
        // becomes the dialog's listener, and the chart type is tagged as budget.
        if (shortcutDialog == null) {
            val dialog = DatesRangeShortcutsDialog.newInstance()
            dialog.listener = budgetScreen.eventHandler
            dialog.chartType = "CHART_TYPE_BUDGET"
            shortcutDialog = dialog
        }
        // The isAdded check keeps the same dialog from being shown twice, which the
        // FragmentManager would reject.
        supportFragment?.let { fragment ->
            shortcutDialog?.let { dialog ->
                if (!dialog.isAdded) dialog.show(fragment, "DatesRangeShortcutsDialog")
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent within this app process, and only for
     * these two actions.
     */
    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction("DATA_MODEL_STATE_CHANGED")
            addAction("ACTION_SUCCESSFUL_LOGIN")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter)
    }

    private fun unregisterReceiver() {
        // Must use the same receiver instance that registerReceiver registered, which is why
        // broadcastReceiver is a single stored field.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }
}
