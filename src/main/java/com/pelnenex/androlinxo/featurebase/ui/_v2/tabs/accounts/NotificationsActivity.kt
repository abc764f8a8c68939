/*
 * Runs a two-tab notifications screen in which a ViewPager fed by NotificationsPagerAdapter is
 * kept in step with a ZaldeLin tab bar built in setTabAndPager. onCreate registers
 * NotificationsViewModel observers, inflates the layout by hand, and throws if any required view
 * is missing. Tab titles carry counts that come from the launching intent, from
 * setRecentNotificationNumber and from the view model's model. A redirect credential update builds
 * AispParams for the view model, whose loading state then launches an app-to-app flow or shows an
 * error. An embedded update starts a credential activity whose result returns under request code
 * 213.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import app.peltatix.AispParams
import tracking.Tracker2
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import account.SyncStatusChecker
import zaldelin.ZaldeLinItem
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.binding.SecureMessageHolder
import app.binding.TabBarBinding
import app.error.ApiErrorHandler
import app.tracking2.TrackingRepositoryHolder
import app.injection.InjectingViewModelFactory
import app.launch.EditorHelpers
import logging.AppLogger
import app.braze.AppToAppLauncher
import app.braze.LoginNavigator
import app.braze.Navigator
import alertlist.NotificationsListener
import app.dialog.ResourceProvider
import app.stealth.StealthModeController
import app.sync.SyncParams
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import app.text.CommonUtils
import app.tracking3.TrackingParams
import app.transactions2.AccountMenuListener
import app.ui.DialogButton
import app.ui.DialogHelper
import app.ui.InjectingActivity
import app.account.label.AppTheme
import app.account.label.tintToolbarAccounts
import app.account.calc.MiscUtils
import java.lang.ref.WeakReference

class NotificationsActivity :
    InjectingActivity(),
    AccountMenuListener,
    NotificationsListener {
    private lateinit var binding: TabBarBinding
    /**
     * Stays empty until setTabAndPager fills it, so a count update that arrives earlier finds no
     * index and changes nothing.
     */
    private var zaldeLinItems: List<ZaldeLinItem> = emptyList()

    lateinit var navigator: Navigator

    /**
     * Invoked as a function in onResume; its nullable result is searched from the end for a known
     * origin screen.
     */
    lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder

    lateinit var res: ResourceProvider

    lateinit var tracker: Tracker2

    /**
     * Seeded from the intent extra and read only to build the first Uncategorized title; later
     * counts from the model change the tab title without writing back here.
     */
    private var uncategorizedTransactionsCount: Int = 0

    lateinit var hasBankConnectionRunning: SyncStatusChecker

    private lateinit var baseDiscretModeBehaviour: StealthModeController
    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler
    /**
     * A value of -1 means no tab was restored, and the block posted in setTabAndPager then picks a
     * default; onPageSelected updates it on every page change.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Stays true until 300 ms after the initial tab selection; while it is true, onResume does not
     * move the pager back to selectedTabPosition.
     */
    private var isInitialSetup: Boolean = true

    lateinit var viewModel: NotificationsViewModel

    /**
     * error is a string resource id, and the single OK button's click handler does nothing.
     */
    private fun displayErrorPopup(
        error: Int,
    ) {
        DialogHelper.showDialog(
            this,
            getString(error),
            arrayListOf(DialogButton(getString(R.string.ok), null, { _, _ -> })),
        )
    }

    /**
     * Only the presence of the key counts, not its value; a null intent or null extras give false.
     */
    private fun isFromDeeplink(): Boolean = intent?.extras?.containsKey("deeplink") == true

    override fun updateCredentialsRedirect(
        updateCredentialInfo: UpdateCredentialRedirectInfo?,
    ) {
        // A null info does nothing, and both providerId and channelDefinitionId must be non-null
        // before any request is made; connectionId is passed through even if null.
        updateCredentialInfo?.let {
            val providerId = it.providerId
            if (providerId != null) {
                val channelDefinitionId = it.channelDefinitionId
                if (channelDefinitionId != null) {
                    val uri = "${res.getString(R.string.app_scheme_aisp)}://"
                    val aispParams =
                        AispParams(
                            providerId,
                            channelDefinitionId,
                            it.connectionId,
                            uri,
                        )
                    AppLogger.logger.log("AISP Flow - AISPParams : $aispParams")
                    // The outcome comes back through observableAispOptionsLoadingState, which
                    // onCreate observes.
                    viewModel.loadAISPOptions(aispParams)
                } else {
                    AppLogger.logger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, channelDefinitionId is null")
                }
            } else {
                AppLogger.logger.log("AISP Flow - AISPParams : error in AccountSettingsActvity, providerId is null")
            }
        }
    }

    override fun displaySearchMenu(display: Boolean) {
    }

    override fun displayAccountMenu(accountId: String?) {
    }

    /**
     * A null or zero count gives the plain Activity title.
     */
    override fun setRecentNotificationNumber(notificationNumber: Int?) {
        updateRecentTransactionsCount(notificationNumber)
    }

    override fun onTransactionListVisibleToUser() {
    }

    override fun trackViewTransaction(transaction: TransactionInfo?) {
    }

    /**
     * Every finish, including the toolbar's back and close actions, reports 219 to the caller.
     */
    override fun finish() {
        setResult(RESULT_CODE_NOTIFICATIONS_OK)
        super.finish()
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 213, the credential activity started in updateCredentialsEmbedded, carries
        // SyncParams; any other code, or a missing extra, passes null to the view model.
        val syncParams =
            if (requestCode == 213) {
                data?.getSerializableExtra(
                    "UpdateCredentialSyncParamsExtra",
                ) as SyncParams?
            } else {
                null
            }
        viewModel.onActivityResult(requestCode, resultCode, syncParams)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Observers are registered before the views exist; LiveData delivers only once the
        // activity is started, which comes after onCreate has set binding.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[NotificationsViewModel::class.java]
        viewModel.observeModel.observe(this) { model ->
            if (model != null && model.itemsUpdated) {
                // itemsUpdated asks the pager adapter to rebuild its pages; the uncategorized
                // count is applied on every model, whether or not items changed.
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
            model?.uncatTransactionsNumber?.let { updateUncategorizedTransactionsCount(it.toInt()) }
        }
        viewModel.observableAispOptionsLoadingState.observe(this) { state ->
            if (state != null && state !is AISPOptionsLoadingState.Loading) {
                when (state) {
                    is AISPOptionsLoadingState.Loaded ->
                        AppToAppLauncher.launch(
                            this,
                            state.appToAppOptions,
                        ) { authMode ->
                            viewModel.trackBankAuthentication(authMode)
                        }

                    is AISPOptionsLoadingState.Error -> displayErrorPopup(
                        R.string.loginprocess_add_bank_id_redirect_redirect_error,
                    )

                    else -> AppLogger.logger.warn("Bad AISPOptionsLoadingState")
                }
            }
        }
        super.onCreate(savedInstanceState)

        // Without saved state, the position is -1.
        selectedTabPosition = savedInstanceState?.getInt(KEY_SELECTED_TAB_POSITION, 0) ?: -1
        AppLogger.logger.log("NotificationsActivity onCreate - restored position: $selectedTabPosition")

        // A missing extra gives 0, which yields the plain Uncategorized title.
        uncategorizedTransactionsCount = intent.extras?.getInt(EXTRA_UNCATEGORIZED_TRANSACTION_COUNT, 0) ?: 0

        val root = layoutInflater.inflate(R.layout.v2_notifications_activity, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var viewId = R.id.zaldeLin

        // Views are looked up in the order zaldeLin, header, pager, stealthBar, toolbar; the
        // header is only checked for presence. The first one missing falls through to the throw,
        // with viewId naming it.
        val tabLayout = MiscUtils.findViewInChildren(viewId, root) as ZaldeLin?
        if (tabLayout != null) {
            viewId = R.id.header
            if (MiscUtils.findViewInChildren(viewId, root) as LinearLayout? != null) {
                viewId = R.id.pager
                val viewpager = MiscUtils.findViewInChildren(viewId, root) as ViewPager?
                if (viewpager != null) {
                    // The root is assumed to be a LinearLayout once all child views are found.
                    val layout = root as LinearLayout
                    viewId = R.id.stealthBar
                    val stealthBar = MiscUtils.findViewInChildren(viewId, root)
                    if (stealthBar != null) {
                        val stealthBarBinding = SecureMessageHolder.bind(stealthBar)
                        viewId = R.id.toolbar
                        val toolbar = MiscUtils.findViewInChildren(viewId, root) as Toolbar?
                        if (toolbar != null) {
                            binding =
                                TabBarBinding(
                                    layout,
                                    tabLayout,
                                    viewpager,
                                    stealthBarBinding,
                                    toolbar,
                                )
                            // The content view is set only after every required view has been
                            // found.
                            setContentView(layout)
                            AppTheme.apply(this)

                            binding.toolbar.title = getString(R.string.notifications_title)
                            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
                            binding.toolbar.inflateMenu(R.menu.v2_notifications_menu)
                            binding.toolbar.tintToolbarAccounts(this)
                            // Every item click is reported as handled, but only closeButton goes
                            // back.
                            binding.toolbar.setOnMenuItemClickListener { item ->
                                if (item != null && item.itemId == R.id.closeButton) {
                                    onBackPressed()
                                }
                                true
                            }

                            setTabAndPager()

                            // Both helpers hold the activity weakly and follow its lifecycle as
                            // observers; the stealth controller is given the root of the stealth
                            // bar binding.
                            baseDiscretModeBehaviour =
                                StealthModeController(
                                    WeakReference(this),
                                    binding.contentBinding.root,
                                )
                            baseAPIErrorPopupBehaviour =
                                ApiErrorHandler(WeakReference(this))
                            lifecycle.addObserver(baseAPIErrorPopupBehaviour)
                            lifecycle.addObserver(baseDiscretModeBehaviour)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a missing toolbar gives a message with
        // the resource name of R.id.toolbar.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(viewId),
            ),
        )
    }

    public override fun onResume() {
        super.onResume()
        // Skipped during initial setup so that it does not compete with the posted first
        // selection. For example, if the restored position is 1 and the pager shows 0 on resume,
        // it jumps to 1 without animation.
        if (!isInitialSetup && selectedTabPosition != binding.viewPager.currentItem) {
            AppLogger.logger.log("NotificationsActivity onResume - restoring tab to position: $selectedTabPosition")
            binding.viewPager.setCurrentItem(selectedTabPosition, false)
        }
        // The id of the selected tab, either Activity or Uncategorized, is sent as the tabs
        // property when a tab is selected.
        val selected = binding.zaldeLin.getSelectedItem()?.id
        (tracker as TrackerManager).trackWithOptions(
            R.array.ViewNotifications,
            CommonUtils.toTrackingProperties(
                HashMap<String, String>().apply {
                    // The most recent screen in the history that could have opened this one
                    getLastTrackingHistoryOrigin()
                        ?.lastOrNull {
                            it == R.array.ViewHome ||
                                it == R.array.ViewNotifications ||
                                it == R.array.Deeplink
                        }?.let {
                            // The origin property holds the screen name of the last matching
                            // history entry and is left out when none matches.
                            put(EditorHelpers.getStringById(PropertyKeys.originKey), TrackingParams.getScreenName(it))
                        }
                    if (selected != null) {
                        put(EditorHelpers.getStringById(PropertyKeys.tabsKey), selected)
                    }
                },
            ),
        )
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pager's own current item is saved here, not selectedTabPosition.
        val currentPosition = binding.viewPager.currentItem
        outState.putInt(KEY_SELECTED_TAB_POSITION, currentPosition)
        AppLogger.logger.log("NotificationsActivity onSaveInstanceState - saving position: $currentPosition")
    }

    override fun updateCredentialsEmbedded(updateCredentialEmbeddedInfo: UpdateCredentialEmbeddedInfo?) {
        // A null info does nothing.
        updateCredentialEmbeddedInfo?.let {
            // Nothing is started without credentialDataBundled. navigator must be a LoginNavigator, and
            // the result comes back to onActivityResult under 213.
            it.credentialDataBundled?.let {
                ((navigator as LoginNavigator).startCredentialActivity(
                    this,
                    213,
                    it,
                    hasBankConnectionRunning,
                ))
            }
        }
    }

    private fun setTabAndPager() {
        // onPageSelected indexes zaldeLinItems, which is filled below. The first selection is
        // posted to the message queue, so the list is filled before it runs.
        binding.viewPager.adapter = NotificationsPagerAdapter(supportFragmentManager, this)

        // Each page change updates the remembered position, moves the tab bar to the matching item
        // and logs an event for the two known tabs.
        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    AppLogger.logger.log(
                        "NotificationsActivity onPageSelected - position: $position, isInitialSetup: $isInitialSetup",
                    )
                    selectedTabPosition = position
                    // The position is used directly as a list index, so the adapter's pages must
                    // line up one to one with zaldeLinItems.
                    binding.zaldeLin.setSelectedItem(zaldeLinItems[position], null)

                    // Only positions equal to the Activity or Uncategorized ordinals log an event;
                    // any other position logs nothing.
                    when (position) {
                        NotificationTabEnum.Activity.ordinal ->
                            (tracker as TrackerManager).logBrazeEvent(R.string.view_notifications)

                        NotificationTabEnum.Uncategorized.ordinal ->
                            (tracker as TrackerManager).logBrazeEvent(R.string.view_uncategorized)
                        else -> Unit
                    }
                }
            },
        )

        // The ids Activity and Uncategorized are the keys the count updaters search for, and the
        // list order must match the NotificationTabEnum ordinals used for positions. For example,
        // a count of 3 fills the number format with 3, while 0 keeps the plain title.
        zaldeLinItems =
            listOf(
                ZaldeLinItem(
                    "Activity",
                    getString(R.string.notifications_tab_activity),
                ),
                ZaldeLinItem(
                    "Uncategorized",
                    if (uncategorizedTransactionsCount ==
                        0
                    ) {
                        getString(R.string.notifications_tab_uncategorized_transactions)
                    } else {
                        String.format(
                            getString(R.string.notifications_tab_uncategorized_transactions_number_format),
                            uncategorizedTransactionsCount,
                        )
                    },
                ),
            )

        with(binding.zaldeLin) {
            items = zaldeLinItems
            // A tab tap finds the tab's index by id and animates the pager there only if it
            // differs; the resulting onPageSelected then selects the same item again.
            onSelectedItemChanged = { selectedZaldeLinItem ->
                AppLogger.logger.log(
                    "NotificationsActivity zaldeLin onSelectedItemChanged - id: ${selectedZaldeLinItem.id}",
                )

                val index = zaldeLinItems.indexOfFirst { it.id == selectedZaldeLinItem.id }
                val currentPosition = binding.viewPager.currentItem
                if (index != currentPosition) {
                    binding.viewPager.setCurrentItem(index, true)
                }
                Unit
            }
            showAdapter()
        }

        // Runs on a later turn of the message loop, after onCreate has returned and the list and
        // adapter are in place.
        binding.viewPager.post {
            var position = selectedTabPosition
            // Without a restored tab, a deeplink opens the uncategorized tab
            if (position == -1) {
                position =
                    if (isFromDeeplink()) {
                        NotificationTabEnum.Uncategorized.ordinal
                    } else {
                        NotificationTabEnum.Activity.ordinal
                    }
            }
            AppLogger.logger.log("NotificationsActivity setTabAndPager - initial tab selection: $position")
            // The move is made without animation, and the tab bar is set directly below rather
            // than through onPageSelected alone.
            binding.viewPager.setCurrentItem(position, false)
            binding.zaldeLin.setSelectedItem(zaldeLinItems[position], null)
            // After 300 ms, onResume is allowed to restore the remembered tab.
            binding.viewPager.postDelayed({
                isInitialSetup = false
                AppLogger.logger.log("NotificationsActivity - initial setup complete")
            }, 300L)
        }
    }

    /**
     * Example: a count of 5 fills the Activity number format with 5, while null or 0 keeps the
     * plain title. The shared item's title is changed in place and handed to the tab bar as the
     * second argument of setSelectedItem, with null as the first.
     */
    private fun updateRecentTransactionsCount(count: Int?) {
        val tabTitle =
            if (count != null && count != 0) {
                String.format(getString(R.string.notifications_tab_activity_number_format), count)
            } else {
                getString(R.string.notifications_tab_activity)
            }

        val tabIndex = zaldeLinItems.indexOfFirst { it.id == "Activity" }
        if (tabIndex >= 0) {
            val tabItem = zaldeLinItems[tabIndex]
            tabItem.title = tabTitle
            binding.zaldeLin.setSelectedItem(null, tabItem)
        }
    }

    /**
     * Works like updateRecentTransactionsCount for the Uncategorized tab, with zero giving the
     * plain title; the count is never null here.
     */
    private fun updateUncategorizedTransactionsCount(count: Int) {
        val tabTitle =
            if (count == 0) {
                getString(R.string.notifications_tab_uncategorized_transactions)
            } else {
                String.format(getString(R.string.notifications_tab_uncategorized_transactions_number_format), count)
            }

        val tabIndex = zaldeLinItems.indexOfFirst { it.id == "Uncategorized" }
        if (tabIndex >= 0) {
            val tabItem = zaldeLinItems[tabIndex]
            tabItem.title = tabTitle
            binding.zaldeLin.setSelectedItem(null, tabItem)
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the pager position and onCreate reads
         * it back.
         */
        private const val KEY_SELECTED_TAB_POSITION = "selected_tab_position"
        /**
         * Intent extra that callers set to give the starting Uncategorized count.
         */
        const val EXTRA_UNCATEGORIZED_TRANSACTION_COUNT =
            "uncategorized_count"

        /**
         * Result code that finish always sets.
         */
        const val RESULT_CODE_NOTIFICATIONS_OK = 219
    }
}
