/*
 * Wires the all-accounts tab screen to its views: a toolbar, an app bar, a paged set of account
 * lists and a ZaldeLin tab strip kept in step with the pager. It takes screen and saved-state data
 * from AccountsScreen's streams and renders them, and it forwards user clicks, bus events,
 * preference changes and bank-connection updates to the screen's event handler. attach must be
 * called before detach, and each attach is undone by the next detach. The per-instance UUID is the
 * key for the bank-connection subscription, and one DisposableBag holds both stream subscriptions.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import android.content.Context
import android.content.SharedPreferences
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItemType
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin

import zaldelin.ZaldeLinItem
import app.account.label.tintToolbarAccounts
import app.braze.BrazeUserSync
import app.connection.DateFormatter
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.injection.FeatureComponent
import synchro.SynchroStartedEvent
import analytics2.AnalyticsUserProperties
import app.events.ForecastsUpdatedEvent
import events.ViewFilterEntry
import account.AccountObserver
import account.DeleteBankConnection
import observers.Observer
import observers.SharedPreferencesStore
import components.ComponentBase
import compat.ColorResolver
import views.setClickAction
import schedulers.SchedulerProvider
import disposables.DisposableBag
import logging.AppLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.UUID

import javax.inject.Inject

class AccountsComponent(
    private val accountsScreen: AccountsScreen?
) : ComponentBase(), SharedPreferences.OnSharedPreferenceChangeListener, AndroidEvents.Objects {

    @Inject
    lateinit var brazeWrapper: BrazeUserSync
    @Inject
    lateinit var subscribeBankConnectionState: AccountObserver
    @Inject
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection
    @Inject
    lateinit var getLastSyncFormattedString: DateFormatter
    @Inject
    lateinit var res: ResourceProvider
    @Inject
    lateinit var preferences: Observer
    override lateinit var context: Context
    override var supportFragment: FragmentManager? = null
    /**
     * The same random key is used to subscribe in attach and unsubscribe in detach, so each
     * instance only removes its own bank-connection listener.
     */
    private val uuid = UUID.randomUUID()
    private var rootView: View? = null

    private lateinit var accountsPager: ViewPager
    private lateinit var zaldeLin: ZaldeLin
    private var toolbar: Toolbar? = null
    private var appBar: AppBarLayout? = null
    private var savedState: AccountsScreen.AccountSavedStateData? = null
    private var notificationBadgeImageView: ImageView? = null
    private var zaldeLinItems: List<ZaldeLinItem>
    private val disposable = DisposableBag()

    /**
     * Kept in a field so detach can remove the same subscriber instance that attach registered
     * with Braze.
     */
    private val observeContentCardsBraze: IEventSubscriber<ContentCardsUpdatedEvent> =
        IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            accountsScreen?.eventHandler?.onContentCardUpdated(event)
        }

    init {
        (MainApplication.appComponent() as FeatureComponent).run {
            AccountsComponent_MembersInjector.injectBrazeWrapper(
                this@AccountsComponent,
                brazeWrapper()
            )
            AccountsComponent_MembersInjector.injectSubscribeBankConnectionState(
                this@AccountsComponent,
                subscribeBankConnectionState()
            )
            AccountsComponent_MembersInjector.injectUnsubscribeBankConnectionState(
                this@AccountsComponent,
                unsubscribeBankConnectionState()
            )
            AccountsComponent_MembersInjector.injectGetLastSyncFormattedString(
                this@AccountsComponent,
                DateFormatter
            )
            AccountsComponent_MembersInjector.injectRes(
                this@AccountsComponent,
                resourceProvider.get()
            )
            AccountsComponent_MembersInjector.injectPreferences(
                this@AccountsComponent,
                preferencesProvider.get()
            )
        }

        // The order must match the pager positions and AccountsTabEnum.values(), because
        // onPageSelected indexes both with the same position. Each id must also equal the name of
        // a filter value, because render finds the item to select by comparing id with
        // model.filter.name.
        zaldeLinItems = listOf(
            ZaldeLinItem(
                "All",
                res.getString(R.string.list_view_row_account_all)
            ),
            ZaldeLinItem(
                "Checkings",
                res.getString(R.string.account_tab_checking_name)
            ),
            ZaldeLinItem(
                "Savings",
                res.getString(R.string.account_section_saving_name)
            ),
            ZaldeLinItem(
                "Loan",
                res.getString(R.string.account_section_loan_name)
            )
        )
    }

    override fun attach(view: View) {
        rootView = view
        accountsPager = view.findViewById(R.id.accountsPager)
        zaldeLin = view.findViewById(R.id.zaldeLin)

        // Runs before the screen-data subscription below, so a saved state it receives is already
        // stored when render passes data to the adapter.
        onRestoreState()

        accountsScreen?.eventHandler?.onViewAttached()

        // Paired with the unregister in detach. EventBus throws if the same subscriber is
        // registered twice, so attach must not run again without a detach in between.
        EventBus.getDefault().register(this)
        subscribeBankConnectionState.subscribe(uuid) {
            accountsScreen?.eventHandler?.onRefreshAccounts(it)
        }

        (preferences as SharedPreferencesStore).registerListener(this)

        // The toolbar, pager adapter and tab strip must exist before the screen-data subscription,
        // because render reads all of them.
        setView(view)
        setTabAndPager()

        accountsScreen?.screenDatas?.get("SCREEN_DATA_SCREEN_KEY")
            ?.observeOn(SchedulerProvider.mainThread())
            ?.subscribe(
                {
                    // A value that is not AccountScreenData becomes null, and render ignores null.
                    render(it as? AccountsScreen.AccountScreenData)
                },
                {
                    handleError(it)
                }
            )
            ?.let { disposable.add(it) }

        // When there is no Braze instance, content cards are neither subscribed to nor refreshed.
        // Passing false asks for a refresh that does not come from the cache.
        brazeWrapper.brazeInstance?.let { braze ->
            braze.subscribeToContentCardsUpdates(observeContentCardsBraze)
            braze.requestContentCardsRefresh(false)
        }
    }

    override fun detach(view: View) {
        val adapter = accountsPager.adapter as AccountsByTabPagerAdapter
        // The visible page saves its state before the pages are removed below.
        adapter.currentFragment?.saveState()
        // The pages go with this view: the next attach builds a new pager, whose adapter would find
        // them by tag and leave them in this detached one, so the tab would show no accounts.
        supportFragment?.takeUnless { it.isDestroyed }?.let { fragments ->
            fragments.beginTransaction().apply {
                fragments.fragments.filterIsInstance<AccountsByTabLayout>().forEach { remove(it) }
            }.commitNowAllowingStateLoss()
        }

        // inflateMenu in setView adds items to the existing menu, so it is cleared here to stop a
        // later attach from showing each item twice.
        toolbar?.menu?.clear()
        EventBus.getDefault().unregister(this)
        unsubscribeBankConnectionState.unsubscribe(uuid)
        (preferences as SharedPreferencesStore).unregisterListener(this)
        // Ends both the screen-data and saved-state subscriptions made in attach.
        disposable.clear()

        brazeWrapper.brazeInstance?.let { braze ->
            braze.removeSingleSubscription(observeContentCardsBraze, ContentCardsUpdatedEvent::class.java)
        }
    }

    private fun setView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        appBar = view.findViewById(R.id.appBar)

        toolbar?.inflateMenu(R.menu.v2_main_menu)
        toolbar?.tintToolbarAccounts(context)
        // The notification item uses a custom action view, so the click goes on that view rather
        // than through a menu item listener.
        toolbar?.menu?.findItem(R.id.main_notification)?.actionView?.setClickAction {
            accountsScreen?.eventHandler?.onNotificationsClick()
        }
        toolbar?.menu?.findItem(R.id.main_search)?.setOnMenuItemClickListener(MenuItemClickHandler(this, 0))

        // The badge is looked up once here, and render only toggles its visibility.
        notificationBadgeImageView = toolbar?.menu?.findItem(R.id.main_notification)?.actionView?.findViewById(
            R.id.notificationBadgeImageView
        )
    }

    /**
     * Only true changes anything: a false or null value leaves the current backgrounds as they
     * are. The window colours change only when the context is MainPelnenexActivity, but the app
     * bar and toolbar get the gradient in every case.
     */
    private fun applyBackgroundToBarLayouts(professionalAccount: Boolean?) {
        if (professionalAccount == true) {
            if (context is MainPelnenexActivity) {
                (context as MainPelnenexActivity).window.statusBarColor =
                    ColorResolver.getColor(res.context, android.R.color.transparent)
                (context as MainPelnenexActivity).window.setBackgroundDrawable(
                    ColorResolver.getDrawable(
                        context,
                        R.drawable.professional_header_gradient
                    )
                )
            }
            appBar?.background =
                ColorResolver.getDrawable(context, R.drawable.professional_header_gradient)
            toolbar?.background =
                ColorResolver.getDrawable(context, R.drawable.professional_header_gradient)
        }
    }

    /**
     * Returns true so the menu click counts as handled.
     */
    fun onSearchMenuItemClick(menuItem: MenuItem?): Boolean {
        accountsScreen?.eventHandler?.onSearchClick()
        return true
    }

    private fun handleError(error: Throwable) {
        AppLogger.logError(error, "error")
    }

    private fun onRestoreState() {
        accountsScreen?.eventHandler?.onRestoreState()
        // Keeps the saved state until the next render hands it to the pager adapter
        accountsScreen?.screenDatas?.get("SCREEN_DATA_STATE_KEY")
            ?.subscribe(
                { data ->
                    (data as? AccountsScreen.AccountSavedStateData)?.let {
                        // Only a value of the expected type replaces the stored state, and any
                        // other value is dropped.
                        savedState = it
                    }
                },
                { error ->
                    AppLogger.logError(error, "attach")
                }
            )
            ?.let { disposable.add(it) }
    }

    private fun render(model: AccountsScreen.AccountScreenData?) {
        if (model == null) return

        applyBackgroundToBarLayouts(model.isProfessionalAccount)
        // The toolbar click is set only when a sync date is present. Otherwise any listener from
        // an earlier render stays in place.
        model.lastSuccessSyncDate?.let { lastSyncDate ->
            toolbar?.setClickAction {
                accountsScreen?.eventHandler?.onAmountClick(lastSyncDate)
            }
        }

        // While loading, the title and subtitle show placeholders, and the block below does not
        // replace the title until loading has finished.
        if (model.isLoading) {
            toolbar?.title = "-"
            toolbar?.subtitle = "Chargement des comptes"
        }

        // The badge shows whenever a count is present, even when that count is zero.
        notificationBadgeImageView?.visibility =
            if (model.pendingNotificationNumber != null) View.VISIBLE else View.GONE

        // When the list is null or empty, the app bar visibility, title and subtitle are left
        // unchanged.
        if (!model.accounts.isNullOrEmpty()) {
            val appBarVisibility = model.appBarVisibility
            if (appBarVisibility != null) {
                appBar?.visibility = if (appBarVisibility) View.VISIBLE else View.GONE
            } else {
                appBar?.visibility = View.VISIBLE
            }
            toolbar?.let { safeToolbar ->
                if (!model.isLoading) {
                    model.totalAmounts?.let {
                        safeToolbar.title = it.toString()
                    }
                }
                // The sync subtitle appears only if at least one row is tagged with
                // AccountItemType.Account.ordinal, so header or other row types alone do not set
                // it.
                val accountItems = model.accounts.filter { it.tag == AccountItemType.Account.ordinal }
                if (accountItems.isNotEmpty()) {
                    safeToolbar.subtitle = res.getString(
                        R.string.toolbar_subtitle_prefix,
                        getLastSyncFormattedString.formatDate(
                            res.getString(R.string.yesterday),
                            res.getString(R.string.date_at),
                            model.lastSuccessSyncDate,
                            res.getString(R.string.date_on)
                        )
                    )
                }
            }
        }

        // Data reaches the adapter only when the pager already shows the filter's page. For
        // example, if the filter ordinal is 2 and the pager is at 0, the else branch moves the
        // pager to 2. That fires onPageSelected(2), which selects the third tab item and reports
        // AccountsTabEnum.values()[2], and this model is not passed to the adapter.
        if (
            model.filter != null
            && accountsPager.currentItem == model.filter.ordinal
        ) {
            val item = zaldeLinItems.firstOrNull { it.id == model.filter.name }

            item?.let {
                zaldeLin.setSelectedItem(item, null)
            }

            val accountsAdapter = accountsPager.adapter as? AccountsByTabPagerAdapter
            accountsAdapter?.let { adapter ->
                adapter.screenData = model
                // The saved state is handed over once and then cleared, so later renders do not
                // apply it again.
                savedState?.let {
                    adapter.savedState = it
                    savedState = null
                }
                // The adapter is told to redraw after both screenData and the saved state are set.
                adapter.notifyDataSetChanged()
            }
        } else {
            model.filter?.let {
                accountsPager.setCurrentItem(it.ordinal, true)
            }
        }
    }

    private fun setTabAndPager() {
        // Without a FragmentManager, no adapter or listeners are set, and render then skips its
        // adapter step.
        supportFragment?.let { supportFragMan ->

            accountsPager.adapter = AccountsByTabPagerAdapter(accountsScreen, supportFragMan)
            // Keeps every page alive. With four tabs the limit is 3, so from any position all
            // other pages stay in memory.
            accountsPager.offscreenPageLimit = AccountsTabEnum.values().size - 1

            accountsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    zaldeLin.setSelectedItem(zaldeLinItems[position], null)
                    accountsScreen?.eventHandler?.onFilterAccounts(AccountsTabEnum.values()[position])
                }
            })

            zaldeLin.run {
                items = zaldeLinItems
                // The match is made by title, not id. If no title matches, the index is -1.
                onSelectedItemChanged = { selectedZaldeLinItem ->
                    var newItemIndex =
                        zaldeLinItems.indexOfFirst { item -> item.title == selectedZaldeLinItem.title }
                    if (newItemIndex != accountsPager.currentItem) {
                        // Compared with currentItem first, so a change that the pager itself
                        // caused through onPageSelected does not move the pager again.
                        accountsPager.setCurrentItem(newItemIndex, true)
                    }
                }
                // Called after items and the callback are set.
                showAdapter()
            }
        }
    }

    /**
     * Each bus handler runs on the main thread, because ThreadMode.MAIN delivers events there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchroStarted(event: SynchroStartedEvent) {
        AppLogger.logInfo("On Synchro Started For All Account Groups ! - Trying to reload screen items !")
        accountsScreen?.eventHandler?.reloadScreenItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPropertiesUpdated(event: AnalyticsUserProperties) {
        accountsScreen?.eventHandler?.onRefreshAccounts(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForecastUpdated(event: ForecastsUpdatedEvent) {
        accountsScreen?.eventHandler?.onRefreshAccounts(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlvoLixUpdated(event: ViewFilterEntry) {
        accountsScreen?.eventHandler?.onRefreshAccounts(null)
    }

    /**
     * Only the "StealthMode" key switches discret mode. Any other key, including the null key
     * Android sends when preferences are cleared, triggers a full account refresh.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "StealthMode") {
            accountsScreen?.eventHandler?.onDiscretModeChanged()
        } else {
            accountsScreen?.eventHandler?.onRefreshAccounts(null)
        }
    }

    companion object {
        const val MAX_FEED_TTL_SECONDS = 60
    }
}
