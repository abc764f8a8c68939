/*
 * Connects a budget sub-category screen object to its inflated layout. attach looks up the views,
 * then wires the pie chart, list, date-range selector, local broadcast receiver and toolbar. It
 * then subscribes to the screen's data stream on the main thread and renders each emission field
 * by field. User input goes to the screen's eventHandler: slice and list taps, menu and back
 * clicks, empty-state buttons, broadcasts, EventBus events and preference changes. detach undoes
 * the preference, EventBus and broadcast registrations and clears the subscription, so every
 * attach must be paired with a detach.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory

import app.launch.AppUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.BudgetScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers.BudgetHeaderMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories.mappers.BudgetCenteredTextMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.BudgetAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.CategoryViewModelInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.CategoryDividerItemDecoration
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeSelectorLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.DatesRangeShortcutsDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView
import com.pelnenex.androlinxo.platypus3000.icons.IconView
import app.accountselector.AccountSelectorFragment
import components.ComponentBase
import buttons.ButtonStyle
import app.chart.ChartSliceListener
import compat.ColorResolver
import disposables.DisposableBag
import app.model2.ItemList
import app.injection.FeatureComponent
import piechart.PieSliceClickListener
import logging.AppLogger
import observers.Observer
import observers.SharedPreferencesStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.premium.PremiumDialog
import app.tracking.data.BaseEncoder
import schedulers.SchedulerProvider
import cyvivio.SummaryFilter
import app.trends.SliceArrays
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import spending.DraviRoMessage
import app.text.CommonUtils
import app.account.label.tintToolbar

/**
 * All lateinit view fields are assigned only in bindViewReferences, so nothing that reads them may
 * run before attach. context must be set before attach because registerReceiver and rendering use
 * it. While supportFragment is null, dialogs are built but never shown.
 */
class BudgetSubCategoryComponent(private val budgetSubCategoryScreen: BudgetSubCategoryScreen) : ComponentBase(),
    LifecycleObserver,
    AndroidEvents.Objects,
    SharedPreferences.OnSharedPreferenceChangeListener {
    override var supportFragment: FragmentManager? = null
    override lateinit var context: Context
    internal lateinit var emptyStateLoaderViewContainer: ConstraintLayout
    internal lateinit var loader: ProgressBar
    internal lateinit var emptyStateView: EmptyStateView
    internal lateinit var categories: RecyclerView
    internal lateinit var pelnenexPieChart: PelnenexPieChart
    internal lateinit var datesRangeLayout: DatesRangeSelectorLayout
    internal lateinit var toolbar: Toolbar
    internal lateinit var appBar: AppBarLayout
    internal lateinit var scrollView: NestedScrollView
    internal lateinit var nextSliceIconView: IconView
    private var shortcutDialog: DatesRangeShortcutsDialog? = null
    private var onClickSlicePieChart: PieSliceClickListener? = null
    private var compositeDisposable: DisposableBag = DisposableBag()
    private var adapter: BudgetAdapter? = null
    private var accountSelector: AccountSelectorFragment? = null
    @JvmField internal var graphContainer: View? = null
    /**
     * Size of the last slice list given to refreshPieChart. The Loaded state reuses it to decide
     * the next-slice button's visibility after Loading has hidden it.
     */
    private var sliceCount = 0

    lateinit var preferences: Observer

    /**
     * Runs at construction, so preferences is already set when attach casts it to
     * SharedPreferencesStore and registers this component as a listener.
     */
    init {
        BudgetSubCategoryComponent_MembersInjector.injectPreferences(
            this,
            (AppUtils.getAppComponent() as FeatureComponent).preferencesProvider.get() as Observer,
        )
    }

    /**
     * Receives only the two actions registered in registerReceiver. It forwards the action and the
     * "DATA_MODEL_UUID" extra; getStringExtra gives null when the extra is absent. The cast
     * requires eventHandler to implement BudgetSubCategoryScreen.Events, or a ClassCastException
     * is thrown.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            val screensEventHandler = budgetSubCategoryScreen.eventHandler as BudgetSubCategoryScreen.Events

            screensEventHandler.onReceiveBroadcastMessage(intent.action, intent.getStringExtra("DATA_MODEL_UUID"))
        }
    }

    /**
     * bindViewReferences must run first because every later step reads the lateinit views. The
     * data subscription starts only after the chart, list and toolbar are configured, so the first
     * render finds them ready. onViewAttached is signalled last.
     */
    override fun attach(view: View) {
        bindViewReferences(view)
        setListeners()
        setChartView()
        setRecycleView()
        setDatesRangesSelector()
        registerReceiver()
        setupToolbar(view)
        appBar.elevateOnScroll(scrollView)
        setObservables(view)
        budgetSubCategoryScreen.eventHandler.onViewAttached()
    }

    private fun bindViewReferences(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        graphContainer = view.findViewById(R.id.graphContainer)
        emptyStateLoaderViewContainer = view.findViewById(R.id.emptyStateLoaderViewContainer)
        loader = view.findViewById(R.id.loader)
        emptyStateView = view.findViewById(R.id.emptyStateView)
        categories = view.findViewById(R.id.categories)
        pelnenexPieChart = view.findViewById(R.id.categoryChartView)
        datesRangeLayout = view.findViewById(R.id.subCategoryDatesRangeLayout)
        appBar = view.findViewById(R.id.appBar)
        scrollView = view.findViewById(R.id.scrollView)
        nextSliceIconView = view.findViewById(R.id.nextSliceIconView)
    }

    /**
     * Both registrations are reversed in detach. EventBus throws if the same subscriber registers
     * twice, so calling attach again without a detach in between fails here.
     */
    private fun setListeners() {
        (preferences as SharedPreferencesStore).registerListener(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Gives the list a vertical LinearLayoutManager and a divider decoration. The adapter is set
     * later, on the first refreshList call.
     */
    private fun setRecycleView() {
        categories.context.let { context ->
            categories.layoutManager = LinearLayoutManager(context)
            categories.addItemDecoration(
                CategoryDividerItemDecoration(
                    BaseEncoder.getDrawableCompat(R.drawable.divider_standard)!!,
                ),
            )
        }
    }

    /**
     * Registration is with LocalBroadcastManager, so only broadcasts sent through it inside this
     * app process reach the receiver.
     */
    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("DATA_MODEL_STATE_CHANGED")
                addAction("ACTION_SUCCESSFUL_LOGIN")
            },
        )
    }

    /**
     * Slice changes and centre-text taps are forwarded to the screen's Events handler. On touch
     * down, the chart asks the parent NestedScrollView not to intercept, so drags on the chart are
     * not taken as scrolls. Up and cancel release that request; without the cancel branch, the
     * scroll view could stay blocked after an interrupted gesture.
     */
    private fun setChartView() {
        pelnenexPieChart.apply {
            setActionListener(
                object : ChartSliceListener {
                    override fun onSliceChanged(newIndexSelected: Int) {
                        (budgetSubCategoryScreen.eventHandler as BudgetSubCategoryScreen.Events).onSliceChanged(newIndexSelected)
                    }

                    override fun onCenterTextClicked(position: Int) {
                        (budgetSubCategoryScreen.eventHandler as BudgetSubCategoryScreen.Events).onCenterTextClicked(position)
                    }

                    override fun onActionDown() {
                        scrollView.requestDisallowInterceptTouchEvent(true)
                    }

                    override fun onActionUp() {
                        scrollView.requestDisallowInterceptTouchEvent(false)
                    }

                    override fun onActionCancel() {
                        scrollView.requestDisallowInterceptTouchEvent(false)
                    }
                },
            )
        }
        initNextSliceButton()
    }

    /**
     * Only styles the button and wires its click to selectNextSlice. Whether it is visible is
     * decided by updateNextSliceButton.
     */
    private fun initNextSliceButton() {
        nextSliceIconView.apply {
            image = ColorResolver.getDrawable(context, R.drawable.ic_recycler)
            imageTintColor =
                ColorResolver.getColor(
                    context,
                    R.color.primarySystem,
                )
            canvasColor =
                ColorResolver.getColor(
                    context,
                    R.color.tertiarySystem,
                )
            setOnClickListener {
                pelnenexPieChart.selectNextSlice()
            }
        }
    }

    private fun setDatesRangesSelector() {
        datesRangeLayout.init(budgetSubCategoryScreen.eventHandler)
    }

    /**
     * The disposable goes into compositeDisposable, which detach clears. Errors are only logged,
     * and under RxJava rules an error ends the stream, so later data would not be rendered until
     * the component attaches again.
     */
    private fun setObservables(view: View) {
        val disposable = budgetSubCategoryScreen.screenData
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { data -> renderScreenData(view, data) },
                { error -> logRenderError(error) },
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Each emission is a partial update: a null field leaves its view untouched, and only non-null
     * fields are applied. Steps run in the order written, so the slice count is refreshed before
     * state is applied.
     */
    private fun renderScreenData(view: View, data: BudgetSubCategoryScreen.SubCategoryScreenData?) {
        data?.apply {
            // true opens the dialog. false together with closeDatesRangeShortCutsDialog only drops
            // the stored reference and does not dismiss anything. null skips both branches, even
            // when the close flag is set.
            openDatesRangeShortCutsDialog?.let {
                if (it) {
                    openDatesRangeShortcutsDialog()
                } else if (closeDatesRangeShortCutsDialog) {
                    shortcutDialog = null
                }
            }

            title?.let { toolbar.title = it }

            drawableSlices?.let { refreshPieChart(it) }

            // The mapper turns the selected slice info into centre text and a percent, and both
            // are pushed to the chart.
            selectedItemInfo?.let { selectedItemInfo ->
                val centerTextModel = BudgetCenteredTextMapper(selectedItemInfo).map(context)
                pelnenexPieChart.setCenterText(centerTextModel.centerText)
                pelnenexPieChart.setSlicePercent(centerTextModel.slicePercent)
            }

            // showIncome is read as false when it is null. totalAmount is converted to Double for
            // the header mapper.
            totalAmount?.let { refreshHeader(showIncome ?: false, it.toDouble()) }

            listViewModelInterface?.let { refreshList(it) }

            datesRangeInfo?.let { datesRangesScreenData ->
                datesRangeLayout.refresh(datesRangesScreenData)
            }

            // Every emission that carries accounts info creates and shows a new selector, with its
            // filter type passed in the arguments bundle. The fragment is stored in
            // accountSelector even when supportFragment is null and it was never shown.
            datesRangeInfo?.datesRangeAccountsInfo?.let {
                val fragment = AccountSelectorFragment().apply {
                    arguments = Bundle().apply { putInt("accountFilterType", it.filterType) }
                }
                supportFragment?.let { fragmentManager ->
                    fragment.show(
                        fragmentManager,
                        "AccountSelectorDialogFragment",
                    )
                }
                this@BudgetSubCategoryComponent.accountSelector = fragment
            }

            // A new PremiumDialog is shown each time an emission carries a dialog type.
            premiumDialogType?.let {
                PremiumDialog(context, it).show()
            }

            // Redraws only the row at this adapter index instead of the whole list. If the adapter
            // does not exist yet, nothing happens.
            indexItemChanged?.let {
                adapter?.notifyItemChanged(it)
            }

            // This runs after refreshPieChart, so a Loaded state sets the next-slice button
            // from the latest slice count.
            state?.let {
                updateScreen(it)
            }

            // draviRoMessage is read only when launchDraviRoMessage is true.
            if (launchDraviRoMessage)
                informThatDraviRoAreAffectedByGroups(view, draviRoMessage)
        }
    }

    /**
     * Returns without showing anything if context is not a FragmentActivity. AFFECTED_BY_GROUPS
     * gets its own text and the DEFAULT style. AFFECTED_BY_PERIOD_DURATION_CUSTOM gets the period
     * text, and any other value gets the generic text, both in ERROR style.
     */
    private fun informThatDraviRoAreAffectedByGroups(view: View, reason: DraviRoMessage) {
        val activity = context as? FragmentActivity ?: return

        SnackbarUtils.showWithDefaults(
            activity = activity,
            snackbarText = when (reason) {
                DraviRoMessage.AFFECTED_BY_GROUPS ->
                    view.context.getString(R.string.spending_goal_toast_are_affected_by_groups)
                DraviRoMessage.AFFECTED_BY_PERIOD_DURATION_CUSTOM ->
                    view.context.getString(R.string.spending_goal_toast_unavailable_because_period)
                else ->
                    view.context.getString(R.string.spending_goal_toast_unavailable_because_unknown)
            },
            type = if (reason == DraviRoMessage.AFFECTED_BY_GROUPS) {
                SnackbarType.DEFAULT
            } else {
                SnackbarType.ERROR
            },
        )?.show()
    }

    /**
     * The adapter is created and attached on the first call only. Later calls swap its viewModel
     * and rebind the whole list. The shared onClickCategoryListItem is passed to the adapter.
     */
    private fun refreshList(viewModelsInterface: CategoryViewModelInterface) {
        if (adapter == null) {
            adapter = BudgetAdapter(viewModelsInterface, onClickCategoryListItem)
            categories.adapter = adapter
        } else {
            adapter!!.viewModel = viewModelsInterface
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The fourth mapper argument is always true here. The mapped text goes to the amount area of
     * the date-range layout, not to the toolbar.
     */
    private fun refreshHeader(showingIncome: Boolean, totalAmount: Double) {
        val textModel = BudgetHeaderMapper(context, showingIncome, totalAmount, true).map()
        datesRangeLayout.refreshAmountText(textModel)
    }

    /**
     * Existing entries are cleared before the new ones are set, so slices from an earlier period
     * do not linger. The percent and colour arrays are both built from the same slice list.
     */
    private fun refreshPieChart(drawableSlices: List<SummaryFilter>) {
        updateNextSliceButton(drawableSlices.size)
        pelnenexPieChart.apply {
            entries.clear()
            setEntries(SliceArrays.toPercentArray(drawableSlices), SliceArrays.toColorArray(drawableSlices))
        }
    }

    /**
     * The button only makes sense with something to step to. For example, 0 or 1 slice gives GONE
     * and 3 slices gives VISIBLE. The count is saved so the Loaded state can apply the same rule
     * later.
     */
    private fun updateNextSliceButton(entriesSize: Int) {
        sliceCount = entriesSize
        nextSliceIconView.visibility = if (entriesSize > 1) View.VISIBLE else View.GONE
    }

    /**
     * Reverses attach's registrations. Clearing the disposables stops any further renderScreenData
     * calls on views that are being detached.
     */
    override fun detach(view: View) {
        datesRangeLayout.clear()
        EventBus.getDefault().unregister(this)
        (preferences as SharedPreferencesStore).unregisterListener(this)
        unregisterReceiver()
        compositeDisposable.clear()
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * The position comes from the clicked row view. getChildAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) when the row has no adapter position, and that value is
     * forwarded as is, with null as the second argument.
     */
    private val onClickCategoryListItem = View.OnClickListener {
        val screensEventHandler = budgetSubCategoryScreen.eventHandler

        screensEventHandler.onClickCategory(categories.getChildAdapterPosition(it), null)
    }

    /**
     * Each branch sets the visibility of the loader, chart, list, next-slice button, empty state
     * and date-range layout. Loaded does not force the button visible; it goes back through
     * updateNextSliceButton, so a single slice still hides it. Among the empty states, only NoData
     * keeps the date range visible, so the user can pick other dates; NoAccount and
     * NoAccountInGroup hide it.
     */
    private fun updateScreen(state: BudgetScreen.State) {
        when (state) {
            is BudgetScreen.State.Loading -> {
                // The empty state is INVISIBLE rather than GONE while loading, so it still takes
                // up its space inside the container.
                emptyStateLoaderViewContainer.visibility = View.VISIBLE
                loader.visibility = View.VISIBLE
                pelnenexPieChart.visibility = View.GONE
                categories.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                emptyStateView.visibility = View.INVISIBLE
                datesRangeLayout.visibility = View.VISIBLE
            }

            is BudgetScreen.State.Loaded -> {
                emptyStateLoaderViewContainer.visibility = View.GONE
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.VISIBLE
                categories.visibility = View.VISIBLE
                updateNextSliceButton(sliceCount)
                emptyStateView.visibility = View.GONE
                datesRangeLayout.visibility = View.VISIBLE
            }

            is BudgetScreen.State.NoAccount -> {
                emptyStateLoaderViewContainer.visibility = View.VISIBLE
                loader.visibility = View.GONE
                emptyStateView.visibility = View.VISIBLE
                pelnenexPieChart.visibility = View.GONE
                categories.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE
                datesRangeLayout.visibility = View.GONE

                datesRangeLayout.visibility = View.GONE

                // Configures the empty view for the no-account case. Its positive-style button
                // forwards to onAddConnection.
                emptyStateView.apply {
                    setImage(
                        ColorResolver.getDrawable(
                            CommonUtils.setEmptyTitle(
                                this.context,
                                R.string.budget_empty_account_message,
                                this,
                            ),
                            R.drawable.ic_empty_space_budget,
                        ),
                    )
                    setButtonTitle(context.getString(R.string.loginprocess_overview_connect_text))
                    buttonStyle = ButtonStyle.POSITIVE
                    onButtonTap = {
                        handleAddConnectionClick()
                    }
                }
            }

            is BudgetScreen.State.NoAccountInGroup -> {
                emptyStateLoaderViewContainer.visibility = View.VISIBLE
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.GONE
                categories.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE

                // Same layout as the no-account case, but the standard-style button forwards to
                // onClickOnSelectedGroup.
                emptyStateView.apply {
                    visibility = View.VISIBLE
                    datesRangeLayout.visibility = View.GONE

                    setImage(
                        ColorResolver.getDrawable(
                            CommonUtils.setEmptyTitle(
                                this.context,
                                R.string.analysis_no_accountingroup_message,
                                this,
                            ),
                            R.drawable.ic_empty_space_groupes,
                        ),
                    )

                    setButtonTitle(context.getString(R.string.analysis_no_accountingroup_action_message))
                    buttonStyle = ButtonStyle.STANDARD
                    onButtonTap = {
                        handleSelectedGroupClick()
                    }
                }
            }

            is BudgetScreen.State.NoData -> {
                emptyStateLoaderViewContainer.visibility = View.VISIBLE
                loader.visibility = View.GONE
                pelnenexPieChart.visibility = View.GONE
                categories.visibility = View.GONE
                nextSliceIconView.visibility = View.GONE

                // The button forwards to onDatesRangeShortcutsClicked. The screen may answer that
                // with openDatesRangeShortCutsDialog, which renderScreenData then handles.
                emptyStateView.apply {
                    visibility = View.VISIBLE
                    datesRangeLayout.visibility = View.VISIBLE
                    setImage(
                        ColorResolver.getDrawable(
                            CommonUtils.setEmptyTitle(
                                this.context,
                                R.string.analysis_no_data_message,
                                this,
                            ),
                            R.drawable.ic_empty_space_select_date,
                        ),
                    )

                    setButtonTitle(context.getString(R.string.analysis_no_data_action_message))
                    buttonStyle = ButtonStyle.STANDARD
                    onButtonTap = {
                        handleDatesRangeShortcutsClick()
                    }
                }
            }
        }
    }

    /**
     * The fixed title is replaced whenever screen data carries a title. Menu item clicks and
     * navigation clicks are forwarded to the event handler.
     */
    private fun setupToolbar(view: View) {
        toolbar.apply {
            title = BaseEncoder.getStringRes(R.string.main_pelnenex_budget_title)
            inflateMenu(R.menu.v2_budget_menu)
            this.tintToolbar(context)
            setOnMenuItemClickListener(::onMenuItemClick)
            setNavigationOnClickListener { onBackPressed(view) }
        }
    }

    // Events handle
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewsChanged(event: ItemList) {
        // The ItemList payload is ignored: any ItemList posted on the default EventBus triggers a
        // refresh, delivered on the main thread because of ThreadMode.MAIN.
        budgetSubCategoryScreen.eventHandler.onViewsChanged()
    }

    /**
     * Only the "RoundedAmounts" and "StealthMode" keys trigger a refresh. Every other key, and a
     * null key, is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "RoundedAmounts", "StealthMode" -> {
                budgetSubCategoryScreen.eventHandler.onSharedPreferenceChanged()
            }
        }
    }

    private fun onBackPressed(view: View) {
        budgetSubCategoryScreen.eventHandler.onBackPressed()
    }

    /**
     * Returns true for every item, including unrecognised ones and a null item, so the toolbar
     * always treats the click as consumed.
     */
    private fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.budget_settings -> {
                budgetSubCategoryScreen.eventHandler.onSettingsClicked()
            }
        }
        return true
    }

    /**
     * A dialog kept in shortcutDialog is reused. Only a newly created one gets the listener and
     * the "CHART_TYPE_BUDGET" chart type. Without a FragmentManager, the dialog is stored but not
     * shown.
     */
    private fun openDatesRangeShortcutsDialog() {
        shortcutDialog = (
            (
                shortcutDialog ?: DatesRangeShortcutsDialog.newInstance().apply {
                    listener = budgetSubCategoryScreen.eventHandler
                    chartType = "CHART_TYPE_BUDGET"
                }
                )
            )

        supportFragment?.let { shortcutDialog?.show(it, "DatesRangeShortcutsDialog") }
    }

    private fun handleDatesRangeShortcutsClick() {
        budgetSubCategoryScreen.eventHandler.onDatesRangeShortcutsClicked()
    }

    private fun handleSelectedGroupClick() {
        budgetSubCategoryScreen.eventHandler.onClickOnSelectedGroup()
    }

    private fun handleAddConnectionClick() {
        budgetSubCategoryScreen.eventHandler.onAddConnection()
    }

    /**
     * Only logs the error; the screen keeps whatever it last rendered.
     */
    private fun logRenderError(throwable: Throwable) {
        AppLogger.error(throwable, "error on render()")
    }
}
