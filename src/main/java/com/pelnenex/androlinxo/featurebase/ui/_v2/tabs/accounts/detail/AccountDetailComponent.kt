/*
 * Drives the account detail screen. On attach it binds the views, wires the toolbar and starts
 * listening to preference changes, EventBus events, bank connection state and the screen's data
 * stream. Each data item is rendered on the main thread. A full render builds the header, the tab
 * strip and content views, which are added to the coordinator as children tagged "Account",
 * "Forecast", "Loan" or "AccountDetailCb_<id>". Each tag equals the key of its tab, so selecting a
 * tab shows the child with that tag. Detach undoes every registration and removes those children,
 * so the next attach builds them again.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.pelnenex.androlinxo.data.preferences.Preferences
import com.pelnenex.androlinxo.domain.additionalinfo.BankAdditionalInformationCardType
import com.pelnenex.androlinxo.domain.bankconnection.usecase.BankConnectionSubscriber
import com.pelnenex.androlinxo.domain.bankconnection.usecase.BankConnectionUnsubscriber
import com.pelnenex.androlinxo.domain.events.app.forecast.ForecastUpdatedEvent
import com.pelnenex.androlinxo.domain.events.app.sync.SyncStartedEvent
import com.pelnenex.androlinxo.domain.model.bank.info.BankTransactionInfo
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter
import com.pelnenex.androlinxo.featurebase.helper.toolbar.ToolbarHelper
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountDetailForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.loan.LoanDetailLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsLayout
import com.pelnenex.androlinxo.featurebase.ui.additionalinfo.AdditionalInformationPlacement
import com.pelnenex.androlinxo.featurebase.ui.additionalinfo.AdditionalInformationUIModel
import com.pelnenex.androlinxo.featurebase.ui.transaction.model.TransactionActionCardItem
import com.pelnenex.androlinxo.platypus3000.zaldelin.model.ZaldeLinItem
import com.pelnenex.androlinxo.platypus3000.zaldelin.model.ZaldeLinStyle
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.squareup.coordinators.Coordinator

import io.reactivex.disposables.CompositeDisposable

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * None of the lateinit dependencies below are assigned by this class. The init block registers the
 * instance with AppContext.registry(), and attach reads preferences and both connection use cases
 * right away, so they must be set before attach.
 */
@Suppress("LateinitUsage")
class AccountDetailComponent(private val accountDetailScreen: AccountDetailScreen) : Coordinator(), SharedPreferences.OnSharedPreferenceChangeListener, AndroidEvents.Objects {
    /**
     * This class never assigns it, yet every view built here is created with it, and setToolbar
     * and the background code read it too.
     */
    override lateinit var context: Context
    override var supportFragment: FragmentManager? = null

    /**
     * Parent of every content view. The tag, or being a RecyclerView, is how detach,
     * setContentLayout, tab switching and getForecastLayout find those views among the
     * coordinator's children.
     */
    @BindView(R.id.coordinator)
    protected lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.rl_container)
    protected lateinit var rlContainer: RelativeLayout

    /**
     * Holds the forecast bottom sheet. setForecastTab makes it visible but puts its behavior in
     * the hidden state.
     */
    @BindView(R.id.bottom_view)
    protected lateinit var bottomView: FrameLayout

    @BindView(R.id.toolbar)
    protected lateinit var toolbar: Toolbar

    /**
     * Tab strip for checking accounts. Its item keys are matched against child tags when a tab is
     * selected.
     */
    @BindView(R.id.control_tab_bar)
    protected lateinit var zaldeLin: ZaldeLin

    @BindView(R.id.app_bar_detail)
    protected lateinit var appBarDetail: AppBarLayout

    @BindView(R.id.app_bar_separator)
    protected lateinit var appBarSeparator: View

    @BindView(R.id.account_detail_header_layout)
    protected lateinit var accountDetailHeaderLayout: AccountDetailHeaderLayout

    /**
     * Daily and List switch for the forecast view. setForecastTab fills it again each time a
     * forecast view is built.
     */
    @BindView(R.id.forecast_display_tab_layout)
    protected lateinit var forecastDisplayTabLayout: TabLayout

    @BindView(R.id.header)
    protected lateinit var header: LinearLayout

    /**
     * Holds the account last passed to setContentLayout. It is null until the first full render,
     * so the connection and sync callbacks do nothing before that.
     */
    private var accountItem: AccountItem? = null
    /**
     * The same key is passed to subscribe in attach and to unsubscribe in detach, so the two calls
     * refer to one registration.
     */
    private val uuid = UUID.randomUUID()
    private var compositeDisposable = CompositeDisposable()
    /**
     * Filled only in the checking-account branch of setTabLayout. render looks up the restored tab
     * key here, so for other account types no tab is selected.
     */
    private var zaldeLinItems = emptyList<ZaldeLinItem>()
    /**
     * The "Account" list. It is not cleared on detach, which is why setContentLayout also checks
     * that tagged children still exist before reusing it.
     */
    private var transactionsLayout: TransactionsLayout? = null
    lateinit var preferences: Preferences
    lateinit var subscribeBankConnectionState: BankConnectionSubscriber
    lateinit var unsubscribeBankConnectionState: BankConnectionUnsubscriber

    /**
     * Registration happens at construction, before attach reads the lateinit dependencies.
     */
    init {
        AppContext.registry().register(this)
    }

    override fun attach(view: View) {
        super.attach(view)
        // Binding must come first, since every later step touches the bound views.
        ButterKnife.bind(this, view)
        preferences.register(this)
        EventBus.getDefault().register(this)
        // Runs on each connection state change. The transaction list is reloaded once this
        // account's connection reports any status other than "RUNNING". It does nothing while
        // there is no account or the account has no connection id.
        subscribeBankConnectionState.subscribe(uuid) {
            accountItem?.bankConnectionId?.let { bankConnectionId ->
                val status = (accountDetailScreen.eventHandler as AccountDetailScreen.Events).getConnectionStatus(bankConnectionId)
                if (status != "RUNNING") {
                    transactionsLayout?.let { refreshTransactionsLayout(it) }
                }
            }
        }
        // setToolbar inflates the menu here, before any render. setTabLayout later looks up menu
        // items by id, and they exist only after inflation.
        setToolbar()
        compositeDisposable.Code(
            accountDetailScreen
                .screenData
                .subscribe({ data ->
                    data?.let {
                        // Null items are skipped. Rendering is posted to the main looper, so views
                        // are touched on the UI thread whichever thread emits.
                        Handler(Looper.getMainLooper()).post { render(data) }
                    }
                }, { this.handleError(it) })
        )
    }

    /**
     * Reverses attach: preference listener, EventBus, connection subscription and data
     * subscription, then the dynamically added views.
     */
    override fun detach(view: View) {
        super.detach(view)
        preferences.unregister(this)
        EventBus.getDefault().unregister(this)
        unsubscribeBankConnectionState.unsubscribe(uuid)
        compositeDisposable.Code()
        // Remove the tagged layouts and lists added to the coordinator
        coordinator.children?.filter { it.tag != null || it is RecyclerView }?.toList()?.forEach { view ->
            coordinator.removeView(view)
        }
    }

    /**
     * ScrollingViewBehavior places the list under the app bar and lets the two scroll together.
     * The separator is elevated from this list's scrolling.
     */
    private fun setScrollView(recyclerView: RecyclerView) {
        appBarSeparator.elevateOnScroll(recyclerView)
        val params = recyclerView.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayout.ScrollingViewBehavior(context, null)
        recyclerView.layoutParams = params

        recyclerView.getHitRect(Rect())

        // One counter per list, captured by its listener. It starts at 0 and sums each dy, so
        // scrolling down 30 then up 10 leaves 20. The header gets the total of whichever list
        // scrolled last.
        var offset = 0

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // These two values are only logged. The header is driven by the summed offset
                // alone.
                val scrollY = recyclerView.scrollY
                val computeVerticalOffset = recyclerView.computeVerticalScrollOffset()

                offset += dy

                timber.log.Timber.d("Account detail scroll dy:$dy - scrollY:$scrollY - computeVerticalOffset:$computeVerticalOffset")
                accountDetailHeaderLayout.updateViewOnScroll(offset)
            }
        })
    }

    /**
     * Inflates the menu, then routes each item and the navigation button to the event handler.
     */
    private fun setToolbar() {
        toolbar.inflateMenu(R.menu.menu_account_detail)
        ToolbarHelper.initToolbar(toolbar, context)
        // An item's own click listener is consulted before the toolbar-wide one, so settings taps
        // end here.
        toolbar.menu?.findItem(R.id.action_settings)?.setOnMenuItemClickListener {
            accountDetailScreen.eventHandler.onSettingsClick()
            true
        }
        // Tints whatever navigation icon the toolbar has. If there is none, the call is skipped.
        toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.navigation_icon
            ), PorterDuff.Mode.SRC_ATOP
        )
        // Consumes every item click, including items that match neither id.
        toolbar.setOnMenuItemClickListener { item ->
            if (item?.itemId == R.id.action_search) {
                accountDetailScreen.eventHandler.onSearchClick()
            }
            if (item?.itemId == R.id.action_add_upcoming_transaction) {
                accountDetailScreen.eventHandler.onAddUpcomingTransaction()
            }
            true
        }

        toolbar.setNavigationOnClickListener { accountDetailScreen.eventHandler.onBackPressed() }

        // When settings has an action view, taps land on that view rather than on the menu item,
        // so it is wired a second time here.
        toolbar.menu?.findItem(R.id.action_settings)?.actionView?.setOnClickListener {
            accountDetailScreen.eventHandler.onSettingsClick()
        }
    }

    /**
     * Only checking accounts get tabs. Savings and loan only show settings and search and leave
     * the strip as it was. Any other type hides the strip.
     */
    private fun setTabLayout(accountItem: AccountItem) {
        when (accountItem.type) {
            AccountType.Checkings -> {
                zaldeLin.setStyle(ZaldeLinStyle.DARK)
                // Shows the child whose tag equals the selected key and hides all other tagged
                // children; untagged children are left alone. For example, selecting
                // "AccountDetailCb_7" hides "Account" and "Forecast" and shows that card's list.
                // The forecast view is refreshed with true when shown and false when hidden.
                zaldeLin.setOnSelectedItemChanged {
                    timber.log.Timber.d("TabLayout ${it.key}")
                    coordinator.children.forEach { view ->
                        if (view.tag != null && view.tag != it.key) {
                            view.visibility = View.GONE
                            (view as? ForecastDetailLayout)?.refresh(false)
                        } else if (view.tag == it.key) {
                            view.visibility = View.VISIBLE
                            (view as? ForecastDetailLayout)?.refresh(true)
                        }
                    }
                    (accountDetailScreen.eventHandler as AccountDetailScreen.Events).onTabChanged(it.key)

                    TransitionManager.beginDelayedTransition(toolbar)
                    toolbar.menu.findItem(R.id.action_settings).isVisible = true
                    toolbar.menu.findItem(R.id.action_search).isVisible = true
                    // Adding an upcoming transaction is offered only on the Forecast tab.
                    toolbar.menu.findItem(R.id.action_add_upcoming_transaction).isVisible =
                        it.key == "Forecast"
                }
                // The strip holds Account, Forecast, then one tab per credit card. The card keys
                // use the same "AccountDetailCb_<id>" form as the tags set in
                // initCreditCardTransactionWidget.
                zaldeLinItems =
                    listOf(
                        ZaldeLinItem(
                            "Account",
                            AppContext.context().getString(R.string.account_detail_activity),
                            ""
                        ),
                        ZaldeLinItem(
                            "Forecast",
                            AppContext.context().getString(R.string.account_detail_forecast),
                            ""
                        )
                    ) + (accountItem.creditCardInfo?.map {
                        ZaldeLinItem(
                            "AccountDetailCb_${it.id}",
                            ErrorFormatter.format(R.string.account_detail_card, it.cardSuffix), ""
                        )
                    }.orEmpty())
                // Without tabs, the strip is hidden and its items are not set, though the listener
                // above stays attached.
                if (accountItem.hasTabs) {
                    zaldeLin.setItems(zaldeLinItems)
                    zaldeLin.visibility = View.VISIBLE
                } else {
                    zaldeLin.visibility = View.GONE
                }
                // This is the initial menu state, before any tab is picked, so add-upcoming starts
                // hidden.
                TransitionManager.beginDelayedTransition(toolbar)
                toolbar.menu.findItem(R.id.action_settings).isVisible = true
                toolbar.menu.findItem(R.id.action_search).isVisible = true
                toolbar.menu.findItem(R.id.action_add_upcoming_transaction).isVisible = false
            }
            AccountType.Savings, AccountType.Loan -> {
                TransitionManager.beginDelayedTransition(toolbar)
                toolbar.menu.findItem(R.id.action_settings).isVisible = true
                toolbar.menu.findItem(R.id.action_search).isVisible = true
            }
            else -> {
                zaldeLin.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the content views for the account, or only refreshes them when they already exist.
     */
    private fun setContentLayout(accountItem: AccountItem) {
        // Stored first, so the connection and sync callbacks and refreshTransactionsLayout see the
        // new account even when this returns early.
        this.accountItem = accountItem
        transactionsLayout?.let {
            // If any tagged view or RecyclerView is still present, the views are reused and only
            // the "Account" widget is reloaded. After detach has removed them the count is 0, so
            // the views are built again. onViewsAdded is not called on this early return.
            if (coordinator.children.filter { it.tag != null || it is RecyclerView }
                    .asSequence().toList().count() > 0) {
                refreshTransactionsLayout(it)
                return
            }
        }
        // A loan view still present only takes the new data, as a list above is only reloaded.
        if (accountItem.type == AccountType.Loan) {
            (coordinator.children.firstOrNull { it.tag == "Loan" } as LoanDetailLayout?)?.let {
                it.setData(accountItem)
                return
            }
        }
        // Checking builds the transaction list, the forecast view when hasTabForecast is set, and
        // one hidden list per card. Loan builds only the loan view. Any other type builds only the
        // transaction list.
        when (accountItem.type) {
            AccountType.Checkings -> {
                this.transactionsLayout = initTransactionsView()
                accountItem.forecastDetailInfo?.let {
                    if (it.hasTabForecast) {
                        initForecastView(it)
                    }
                }
                accountItem.creditCardInfo?.let { cards ->
                    cards.takeIf { it.isNotEmpty() }
                        ?.forEach {
                            initCreditCardTransactionWidget(it, false)
                        }
                }
            }
            AccountType.Loan -> {
                initLoanView(accountItem)
            }
            else -> {
                this.transactionsLayout = initTransactionsView()
            }
        }
        // Called only when the views were built in this call.
        accountDetailScreen.eventHandler.onViewsAdded(accountItem)
    }

    private fun render(model: AccountDetailScreen.AccountDetailScreenData) {
        // Runs on every render, whichever branch follows.
        applyBackgroundToAppBarLayout(model.isProfessionalAccount)
        // The branches exclude each other. A model asking for both Forecast (with forecastActions)
        // and All only gets the forecast refresh.
        when {
            model.containersToRefresh.contains(AccountDetailScreen.Container.Forecast) && model.forecastActions != null -> {
                getForecastLayout()?.refresh(model.forecastActions)
                accountDetailHeaderLayout.refresh(model.forecastActions)
            }
            model.containersToRefresh.contains(AccountDetailScreen.Container.All) -> {
                model.accountSelected?.let { accountItem ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        accountDetailHeaderLayout.setAccountItem(accountItem)
                        setTabLayout(accountItem)
                        setContentLayout(accountItem)
                        // Restored after `setTabLayout`, so `zaldeLinItems` already holds
                        // this account's tabs. An unknown key selects nothing.
                        model.tabSelected?.let { tabSelected ->
                            timber.log.Timber.d("Refresh tabSelected $tabSelected selectedItemId${zaldeLin.selectedItem?.key}")
                            if (accountItem.hasTabs) {
                                zaldeLinItems.firstOrNull { it.key == tabSelected }?.let {
                                    zaldeLin.selectItem(it)
                                }
                            }
                        }
                    }, 400)
                }
                model.forecastActions?.let { forecastActions ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        getForecastLayout()?.refresh(forecastActions)
                        accountDetailHeaderLayout.refresh(forecastActions)
                    }, 400)
                }
            }
        }
    }

    /**
     * Always asks for the widget keyed "Account", whichever layout is passed. A card is attached
     * only when showCards is set and the ACCOUNT_DETAILS entry is an ActionCard or an InfoCard;
     * otherwise extras stays null.
     */
    private fun refreshTransactionsLayout(
        transactionsLayout: TransactionsLayout,
        showCards: Boolean = true
    ) {
        val widget = accountDetailScreen.eventHandler.getTransactionsWidget(
            "Account"
        )
        var extras: TransactionActionCardItem? = null
        if (showCards) {
            accountItem?.additionalInformationUIModels?.get(AdditionalInformationPlacement.ACCOUNT_DETAILS)?.apply {
                if (this is AdditionalInformationUIModel.ActionCard || this is AdditionalInformationUIModel.InfoCard) {
                    extras = TransactionActionCardItem(this as BankTransactionInfo)
                }
            }
        }
        transactionsLayout.setWidget(widget, preferences, extras)
    }

    /**
     * The card click listener only forwards ActionCard items, and always with GET_STARTED.
     */
    private fun initTransactionsView(): TransactionsLayout {
        val transactionsLayout = TransactionsLayout(context).apply {
            setOnTransactionActionCardClickListener {
                if (it.additionalInformation is AdditionalInformationUIModel.ActionCard) {
                    (accountDetailScreen.eventHandler as AccountDetailScreen.Events).onAdditionalInformationClick(
                        (it.additionalInformation as AdditionalInformationUIModel.ActionCard).type,
                        BankAdditionalInformationCardType.GET_STARTED
                    )
                }
            }
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { behavior = AppBarLayout.ScrollingViewBehavior() }
        }

        // Matches the "Account" tab key and the key passed to getTransactionsWidget.
        transactionsLayout.tag = "Account"
        transactionsLayout.visibility = View.VISIBLE
        // The widget is set before the view is inserted into the coordinator.
        refreshTransactionsLayout(transactionsLayout)
        // Inserted just before the coordinator's current last child, as are the card and forecast
        // views.
        coordinator.addView(transactionsLayout, coordinator.childCount - 1)
        setScrollView(transactionsLayout)
        return transactionsLayout
    }

    /**
     * Every caller here passes false, so card lists start hidden and appear only when their tab is
     * selected. Their widget key equals their tag, and no card is attached.
     */
    private fun initCreditCardTransactionWidget(info: AccountCreditCardInfo, isVisible: Boolean) {
        TransactionsLayout(context).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { behavior = AppBarLayout.ScrollingViewBehavior() }
        }
            .let { cardTransactionsLayout ->
                cardTransactionsLayout.tag = "AccountDetailCb_${info.id}"
                cardTransactionsLayout.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                cardTransactionsLayout.setWidget(
                    accountDetailScreen.eventHandler.getTransactionsWidget(
                        "AccountDetailCb_${info.id}"
                    ),
                    preferences
                )
                coordinator.addView(cardTransactionsLayout, coordinator.childCount - 1)
                setScrollView(cardTransactionsLayout)
            }
    }

    /**
     * Starts hidden until the Forecast tab is chosen. The Daily refresh at the end matches the
     * first tab that setForecastTab adds.
     */
    private fun initForecastView(forecastInfo: AccountDetailForecastInfo) {
        val forecastDetailLayout = ForecastDetailLayout(context, accountDetailScreen.eventHandler)
        forecastDetailLayout.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { behavior = AppBarLayout.ScrollingViewBehavior() }

        forecastDetailLayout.tag = "Forecast"
        forecastDetailLayout.visibility = View.GONE
        forecastDetailLayout.setBottomSheetBehavior(setForecastTab())
        coordinator.addView(forecastDetailLayout, coordinator.childCount - 1)
        setScrollView(forecastDetailLayout)
        forecastDetailLayout.refresh(ForecastDisplayType.Daily, forecastInfo)
    }

    private fun refreshForecastLayout(forecastDisplayType: ForecastDisplayType) {
        getForecastLayout()?.refresh(forecastDisplayType)
    }

    /**
     * removeAllTabs and clearOnTabSelectedListeners keep repeated builds from piling up tabs or
     * listeners.
     */
    private fun setForecastTab(): BottomSheetBehavior<FrameLayout> {
        val behavior = BottomSheetBehavior.from(bottomView)
        bottomView.visibility = View.VISIBLE
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN

        forecastDisplayTabLayout.removeAllTabs()
        forecastDisplayTabLayout.newTab()
            .setText(R.string.forecast_daily).apply {
                tag = ForecastDisplayType.Daily
                forecastDisplayTabLayout.addTab(this)
            }

        forecastDisplayTabLayout.newTab()
            .setText(R.string.forecast_list).apply {
                tag = ForecastDisplayType.List
                forecastDisplayTabLayout.addTab(this)
            }
        // The listener is added after the tabs, so adding the first tab, which TabLayout selects
        // on its own, does not trigger a forecast refresh.
        forecastDisplayTabLayout.clearOnTabSelectedListeners()
        forecastDisplayTabLayout.addOnTabSelectedListener(onForecastDisplayTabListener)
        return behavior
    }

    private fun applyBackgroundToAppBarLayout(isProfessionalAccount: Boolean?) {
        // Both null and false get the standard header background.
        header.background =
            if (isProfessionalAccount == true) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.header_background_professional
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.header_background
                )
            }
    }

    /**
     * Reselecting a tab does nothing. Selecting one refreshes the forecast view with the display
     * type stored in the tab's tag.
     */
    private val onForecastDisplayTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.tag?.let {
                when (it) {
                    is ForecastDisplayType -> refreshForecastLayout(it)
                }
            }
        }
    }

    /**
     * Tagged "Loan" so a later setContentLayout can find it and pass it the new data instead of
     * building it again. Unlike the other views, it is appended at the end of the coordinator.
     */
    private fun initLoanView(accountItem: AccountItem) {
        val loanView = LoanDetailLayout(context).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { behavior = AppBarLayout.ScrollingViewBehavior() }
            tag = "Loan"
            visibility = View.VISIBLE
            setData(accountItem)
        }
        coordinator.addView(loanView)
    }

    /**
     * Only logs. Under RxJava an error ends the screenData subscription, so later data is not
     * rendered until the next attach.
     */
    private fun handleError(error: Throwable) {
        timber.log.Timber.e(error, "handleError")
    }

    @Subscribe
    fun onForecastUpdated(@Suppress("UNUSED_PARAMETER") event: ForecastUpdatedEvent) {
        accountDetailScreen.eventHandler.onForecastUpdated()
    }

    /**
     * Only a sync of this account's connection counts. The list is then reloaded without the
     * additional information card.
     */
    @Subscribe
    fun onSyncStarted(event: SyncStartedEvent) {
        accountItem?.bankConnectionId?.let {
            if (event.bankConnectionId == it) {
                transactionsLayout?.let { refreshTransactionsLayout(it, false) }
            }
        }
    }

    /**
     * Any key change refreshes the forecast view and the header, whatever the key.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        getForecastLayout()?.refresh()
        accountDetailHeaderLayout.refresh()
    }

    /**
     * Null when no forecast view exists, as for non-checking accounts, accounts without a forecast
     * tab, or after detach.
     */
    private fun getForecastLayout(): ForecastDetailLayout? {
        return coordinator.children.firstOrNull { it.tag == "Forecast" } as ForecastDetailLayout?
    }
}
