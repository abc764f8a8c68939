/*
 * Runs the app's main screen: a bottom navigation bar over a container driven by MainWorkflow and
 * its child workflows for accounts, analysis, budget, savings capacity and settings. onCreate
 * binds the views by hand, builds lifecycle behaviours, subscribes to the workflow's screen and
 * result streams, observes the view model's LiveData and finally starts from the intent's deeplink
 * or the default state. Each child workflow's outputs go to a handler named after it, which turns
 * them into activity launches, dialogs, tracking and view-model calls, while view-model answers
 * return through the on-methods. The request code chosen at launch decides which workflow hears
 * the result in onActivityResult.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ConnectionAction
import additionalinfo.model.ExtendedAction
import additionalinfo.model.RefreshAction
import app.peltatix.AispParams
import app.peltatix.AppToAppOptions
import app.peltatix.AuthenticationMode
import androidx.appcompat.app.AlertDialog
import app.tracking3.TrackingParams
import app.tracking3.TrackerManager
import account.BankConnectionCleaner
import account.SyncStatusChecker
import app.beneficiaries.BeneficiariesCleaner
import app.binding.BottomNavBinding
import app.binding.SecureMessageHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.build.Marker
import com.google.android.material.snackbar.BaseTransientBottomBar
import compat.ColorResolver
import app.core.ActivityHolder
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.base2.Token
import app.channel.ChannelResolver
import sentinels.Sentinel
import app.error.ApiErrorHandler
import app.events.ClearCacheEvent
import app.tracking.data.BaseEncoder.Companion.putMapIntoBundle
import app.account.label.handleUrl
import app.helpers.UiHelper
import app.injection.InjectingViewModelFactory
import app.helpers2.IntentUtils
import app.launch.AppUtils
import app.launch.ConnectionMapper
import logging.AppLogger
import app.dispatch2.MenuItemListener
import app.braze.LoginNavigator
import app.braze.Navigator
import app.payment.PaymentRoutesResetter
import observers.Observer
import observers.SharedPreferencesStore
import rating.holder.RatingRepositoryHolder
import app.dialog.ResourceProvider
import disposables.DisposableBag
import app.snackbar.ChallengeState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.stealth.StealthModeController
import app.additionalinfo2.AdditionalInformationSummaryDialog
import app.sync.SyncParams
import app.sync.Task2
import app.tracking.EventCategory
import tracking.Tracker2
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginWriter
import app.tracking2.TrackingRepositoryHolder
import app.ui.DialogHelper
import app.ui.DialogButton
import app.ui.InjectingActivity
import user.UserRepository
import androidx.viewbinding.ViewBindings
import android.view.View
import com.pelnenex.androlinxo.featurebase.AppContext
import sentinels.DialogController
import com.pelnenex.androlinxo.components.ui.menu.PelnenexBottomNavigationMenuLayout
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.MainPelnenexActivityActions
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.AlvoLixBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCore
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCoreInterface
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkKey
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModelType
import com.pelnenex.androlinxo.featurebase.ui._v2.rating.RatingPopup
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import zendesk.support.guide.HelpCenterActivity

const val SET_REDIRECT_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 24563

/**
 * Request code for the embedded credentials screen opened by openAddBankScreenForEmbedded;
 * onActivityResult has no branch for it, so its result reaches only viewModel.onActivityResult.
 */
const val SET_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 24565

const val UPDATE_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE: Int = 25464

/**
 * Acts as its own MenuItemListener, so bottom bar taps arrive in onClickMenuItem, and meets
 * DeeplinkCoreInterface through the deeplinkCore property below.
 */
class MainPelnenexActivity :
    InjectingActivity(),
    MenuItemListener,
    DeeplinkCoreInterface,
    MainPelnenexActivityActions {

    /**
     * Exposes this activity through the MainPelnenexActivityActions contract.
     */
    override fun getActivity(): Activity = this

    /**
     * Request codes for child launches. onActivityResult forwards ACCOUNT, BUDGET, SETTINGS and
     * ANALYSIS results to the workflow of the same name, while SAVINGS and ATTACH_ACCOUNT results
     * reach only viewModel.onActivityResult. The code is picked by the launching branch, not by
     * the screen launched: premium screens started from budget or savings use
     * SETTINGS_REQUEST_CODE, so their results go to settingsWorkflow.
     */
    companion object {
        const val ACCOUNT_REQUEST_CODE = 10
        const val BUDGET_REQUEST_CODE = 11
        const val SETTINGS_REQUEST_CODE = 12
        const val SAVINGS_REQUEST_CODE = 13
        const val ATTACH_ACCOUNT_REQUEST_CODE = 14
        const val ANALYSIS_REQUEST_CODE = 15

        const val ACCOUNT_SETTINGS_RESULT_CODE = 101
    }

    /**
     * True while a custom popup is on screen; shouldShowCustomPopup sets it and returns early
     * while it is true. It is public because CustomPopupButtonList's button clears it, as does the
     * dialog's dismiss listener.
     */
    var popupIsShowing: Boolean = false

    /**
     * Read in the ShowRatingPopup branch to record when the rating popup was shown.
     */
    lateinit var notifyRatingPopupShown: RatingRepositoryHolder

    lateinit var userRepository: UserRepository

    lateinit var session: Session

    /**
     * Declared as Observer but cast to SharedPreferencesStore at every use, so any other
     * implementation makes those casts throw ClassCastException.
     */
    lateinit var preferences: Observer

    /**
     * Cast to TrackerManager in onLogoutResult to clear super properties.
     */
    lateinit var tracker: Tracker2

    /**
     * Every use casts it to DialogController, for premium, flag secure and logout dialogs.
     */
    lateinit var dialogRepository: Sentinel

    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler

    lateinit var dynamicDataService: DynamicDataInterface

    /**
     * Cast to LoginNavigator for login and credential screens; the add-bank launches and the
     * violation path of onLogoutResult use viewModel.navigator instead.
     */
    lateinit var navigator: Navigator

    lateinit var getUpdateCredentialInfo: ChannelResolver

    /**
     * Handed to ObserveSyncBehaviour in setBehaviours.
     */
    lateinit var syncRepository: Task2

    private lateinit var baseDialogBehaviour: BaseDialogBehaviour

    /**
     * Queried directly in onAddConnectionResult and passed to each LoginNavigator launch in this
     * class.
     */
    lateinit var hasBankConnectionRunning: SyncStatusChecker

    lateinit var userPropertyProAccount: UserPropertyProAccount

    lateinit var buildConfigInterface: Marker

    /**
     * Fetched in onCreate from a ViewModelProvider before super.onCreate runs.
     */
    lateinit var viewModel: MainPelnenexViewModel

    /**
     * Supplies the tracking origin history whose Int entries are sent with the ViewHome event in
     * onActivityResult.
     */
    lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder

    lateinit var saveTrackingOrigin: TrackingOriginWriter

    /**
     * The first MAIN screen emitted by mainWorkflow; while it is set, later MAIN outputs are
     * ignored. Cleared in onDestroy.
     */
    private var currentScreen: MainScreen? = null
    /**
     * Root state machine; configureWorkflow gives it a container, fragment manager and context,
     * and the lifecycle methods forward resume, pause, back, reset and abort to it.
     */
    lateinit var mainWorkflow: MainWorkflow

    /**
     * This cleaner and the two below run in onLogoutResult after a successful logout, before the
     * logout broadcast is sent.
     */
    lateinit var cleanBankConnections: BankConnectionCleaner

    lateinit var cleanPayments: PaymentRoutesResetter

    lateinit var cleanBeneficiaries: BeneficiariesCleaner

    /**
     * Resolves tracking tab labels in getTabTag.
     */
    lateinit var res: ResourceProvider

    /**
     * The error dialog from displayErrorMessage; non-null means one is showing and new errors are
     * dropped. Its dismiss listener resets it to null.
     */
    private var dialog: AlertDialog? = null

    private lateinit var syncBehaviour: ObserveSyncBehaviour
    /**
     * Created in setSyncIndicator and shared with ObserveSyncBehaviour; setSyncIndicator must run
     * before setBehaviours, or reading this lateinit throws.
     */
    private lateinit var syncBackground: StatusDrawable

    private lateinit var upcomingBehavior: UpcomingBehaviour
    private lateinit var baseDiscretModeBehaviour: StealthModeController

    private lateinit var alvoLixBehaviour: AlvoLixBehaviour
    /**
     * Built by hand in onCreate from the inflated layout; every view-based method depends on it
     * being set first.
     */
    private lateinit var binding: BottomNavBinding

    /**
     * Registered while the activity is constructed, since registerForActivityResult must be called
     * before the activity is started. It is launched from the button of the dialog built in
     * showNotificationPermissionRationale.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    /**
     * Holds the screen, screenData and result subscriptions; disposing it in onDestroy ends all of
     * them together.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * Deeplink actions this activity handles, keyed by name: subscribe and overview.
     */
    override val deeplinkCore: DeeplinkCore = DeeplinkCore(
        listOf(
            DeeplinkKey("subscribe").doAction { deeplinkModel ->
                val extraBundle = Bundle()
                // Only the default model type carries extras; for any other type extraBundle stays
                // empty.
                if (deeplinkModel.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                    extraBundle.putMapIntoBundle(
                        deeplinkModel.deeplinkModelType.extras
                    )
                }
                // The output is built but not dispatched
                buildConfigInterface.let {
                    MainOutput.LaunchInApp(EventCategory.DEEPLINK)
                }
            },
            DeeplinkKey("overview").doAction { deeplinkModel ->
                val intent = Intent(this, MainPelnenexActivity::class.java)
                (deeplinkModel.deeplinkModelType as? DeeplinkModelType.DeeplinkDefaultModel)?.apply {
                    (extras["url"] as? String)?.apply {
                        // Only a String url is copied. The new MainPelnenexActivity reads it back
                        // through start().
                        intent.putExtra("url", this)
                    }
                }
                // A deeplink without a String url gives an intent with no url extra, so start()
                // falls back to launchDefaultState.
                startActivity(intent)
            }
        )
    )

    /**
     * Reacts only to the StealthMode key by showing a short snackbar. It is registered in onResume
     * and unregistered in onPause, so a change made while the activity is paused shows no
     * snackbar.
     */
    internal val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "StealthMode" -> {
                val snackbarType: SnackbarType = SnackbarType.DEFAULT

                // The new value is read through the preferences store rather than the
                // sharedPreferences argument; true selects the activated text, false or a missing
                // key the deactivated one.
                val text = if ((preferences as SharedPreferencesStore).getBoolean("StealthMode", false)) {
                    getString(R.string.stealthModeActivated)
                } else {
                    getString(R.string.stealthModeDeActivated)
                }

                // showWithDefaults can return null, in which case no snackbar appears.
                SnackbarUtils.showWithDefaults(this, text, snackbarType, BaseTransientBottomBar.LENGTH_SHORT)?.show()
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Local receiver that tells mainWorkflow when user permissions change; registerReceiver
     * subscribes it to ACTION_USER_PERMISSIONS_UPDATED in onResume and unregisterReceiver removes
     * it in onPause.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_USER_PERMISSIONS_UPDATED" -> {
                    mainWorkflow.onPermissionsUpdated()
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Called once from onCreate after the binding and behaviours exist: the workflow gets
     * binding.frameLayout, the fragment manager and this context before anything subscribes, then
     * its screen stream and its result streams are subscribed.
     */
    private fun configureWorkflow() {
        mainWorkflow.setContainer(binding.frameLayout)
        mainWorkflow.supportFragment = supportFragmentManager
        mainWorkflow.context = this

        compositeDisposable.addAll(
            mainWorkflow.screen().subscribe(
                { output ->
                    if (output != null && output.KEY == "MAIN" && currentScreen == null) {
                        currentScreen = output as MainScreen
                        currentScreen?.screenData?.let { screenDataObservable ->
                            screenDataObservable.subscribe(
                                { screenData: MainScreen.MainScreenData? ->
                                    screenData?.let {
                                        // Null screen data is skipped; each non-null value
                                        // refreshes tab visibility, theme and selection.
                                        updateScreen(it)
                                    }
                                },
                                { AppLogger.tree.error(it, "error on update") }
                            )?.let { compositeDisposable.add(it) }
                        }
                    }
                },
                { AppLogger.tree.error(it, "error on screen()") }
            )
        )

        // Result streams are subscribed here, still inside onCreate and before start(intent), so
        // their handlers exist when the first state is launched.
        setResultWorkflows()
    }

    /**
     * Builds two launcher shortcuts on a background thread; onCreate calls it only on API 25 and
     * above, where ShortcutManager exists.
     */
    private fun createShortcuts() {
        thread {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            val searchIntent = Intent(this@MainPelnenexActivity, SplashActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("url", getString(R.string.app_scheme) + "://search")
            }
            val shortcutSearch = ShortcutUtils.createSearchShortcutBuilder(this).run {
                setShortLabel(getString(R.string.shortcut_search_short))
                setLongLabel(getString(R.string.shortcut_search_long))
                setIcon(Icon.createWithResource(this@MainPelnenexActivity, R.drawable.ic_shortcuts_search))
                setIntent(searchIntent)
                build()
            }

            val alertsIntent = Intent(this@MainPelnenexActivity, SplashActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("url", getString(R.string.app_scheme) + ":" + "//alerts")
            }
            val notificationsShortcut = ShortcutUtils.createNotificationsShortcutBuilder(this).run {
                setShortLabel(getString(R.string.shortcut_alerts_short))
                setLongLabel(getString(R.string.shortcut_alerts_long))
                setIcon(Icon.createWithResource(this@MainPelnenexActivity, R.drawable.ic_shortcuts_notifications))
                setIntent(alertsIntent)
                build()
            }
            // If the system returns no ShortcutManager, the shortcuts are built but never applied.
            if (shortcutManager != null) {
                ShortcutUtils.applyDynamicShortcuts(shortcutManager, listOf(shortcutSearch, notificationsShortcut))
            }
        }
    }

    /**
     * Shows one non-cancelable error dialog at a time; a call while dialog is non-null is dropped,
     * so a second error is lost. A null title or message falls back to R.string.error;
     * onSessionIdChanged passes both null for an unknown model.
     */
    private fun displayErrorMessage(title: String?, message: String?) {
        if (dialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setTitle(
                title ?: run { getString(R.string.error) }
            )
            builder.setMessage(
                message ?: run { getString(R.string.error) }
            )

            builder.setPositiveButton(getString(R.string.ok)) { dialogInterface, _ -> dialogInterface?.dismiss() }
            dialog = builder.create()
            dialog?.window?.attributes?.windowAnimations = R.style.Dialog_Animation
            dialog?.show()

            // Setting the listener after show still catches the later dismiss, which clears dialog
            // so the next error can show.
            dialog?.setOnDismissListener {
                dialog = null
            }
        }
    }

    /**
     * Turns the accounts filter into a tracking label: Checkings, Savings and Loan get their own
     * strings, any other filter the all-accounts string.
     */
    private fun getTabTag(): String {
        val tab = mainWorkflow.accountsWorkflow.currentFilter
        return res.getString(
            when (tab) {
                AccountsTabEnum.Checkings -> R.string.property_value_tab_checking
                AccountsTabEnum.Savings -> R.string.property_value_tab_saving
                AccountsTabEnum.Loan -> R.string.property_value_tab_loan
                else -> R.string.property_value_tab_all
            }
        )
    }

    /**
     * Opens the bank authentication URL. When isAppToAppEnabled is true, each package in
     * officialAppsPackagesNames is tried in order with a VIEW intent restricted to it; the first
     * startActivity that does not throw tracks APP2APP, and the return leaves handleAISPOptions at
     * once because forEach is inline. Exceptions, such as the package not being installed, are
     * swallowed and the next one tried: with packages A and B and only B installed, A fails
     * silently and B opens. If none opens, or the list is null, WEBVIEW is tracked and
     * IntentUtils.openUrl opens the URL.
     */
    private fun handleAISPOptions(userTapOutput: AppToAppOptions) {
        userTapOutput.appToAppState.run {
            val url = userTapOutput.authenticationUrl
            // A null flag counts as disabled because of the == true test.
            if (userTapOutput.isAppToAppEnabled == true) {
                var pinvoked = false
                officialAppsPackagesNames?.forEach { packageName ->
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.setPackage(packageName as String?)
                        startActivity(intent)
                        viewModel.trackBankAuthentication(AuthenticationMode.APP2APP)
                        pinvoked = true
                        return
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                if (pinvoked) {
                    return
                }
                viewModel.trackBankAuthentication(AuthenticationMode.WEBVIEW)
                IntentUtils.openUrl(this@MainPelnenexActivity, url)
            } else {
                // App to app disabled or unknown: a plain VIEW intent lets the system pick the
                // handler, and no authentication mode is tracked.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    /**
     * Handles outputs of the accounts workflow and, through handleAdditionalInformationResult, the
     * actions of the additional information summary. Several branches only call the view model,
     * and their answers come back through LiveData observed in onCreate: SetCredentials ends in
     * onUpdateCredentialInfo and AddConnection in onAddConnectionResult.
     */
    private fun handleAccountsResultWorkflow(output: FSMOutput) {
        when (output) {
            is MainOutput.LaunchSync -> {
                val connectionId = output.bankConnectionId
                viewModel.synchronizeBankConnection(connectionId)
            }
            is MainOutput.SetCredentials -> {
                // SetCredentials and UpdateCredentials share this call; the view model's answer
                // arrives as a Token in onUpdateCredentialInfo.
                viewModel.requestUpdateCredentialInfo(
                    bankConnectionId = output.bankConnectionId,
                    channelMode = output.channelDefinitionMode
                )
            }
            is MainOutput.RedirectToAccountSettings -> {
                val intent = Intent(this, AccountSettingsActivity::class.java)
                intent.putExtra("editAccountId", output.bankAccountId)
                // openClosePopup is forwarded as is; the ErrorAction path of
                // handleAdditionalInformationResult sets it to true.
                intent.putExtra("openClosePopup", output.openClosePopup)
                startActivity(intent)
            }
            MainOutput.ContactSupport -> {
                IntentUtils.sendSupportEmail(this)
            }
            is MainOutput.UpdateCredentials -> {
                viewModel.requestUpdateCredentialInfo(
                    bankConnectionId = output.bankConnectionId,
                    channelMode = output.channelDefinitionMode
                )
            }
            is MainOutput.AddConnection -> {
                // Two tracking calls precede the request: ADD_BANK with the output's origin and
                // SUBMIT_CONSENT with the add-connection category. The login screen itself opens
                // later, from onAddConnectionResult.
                viewModel.trackOrigin(
                    TrackingEvent.ADD_BANK, output.trackingOrigin
                )
                viewModel.trackOrigin(
                    TrackingEvent.SUBMIT_CONSENT, EventCategory.ADD_BANK_CONNECTION
                )
                viewModel.loadExtrasForAddConnectionRequest(
                    output
                )
            }

            is MainOutput.DrabeRel -> {
                // Without a channelDefinitionId nothing happens, not even tracking. Otherwise both
                // events are tracked before the sync check, so they are recorded even when
                // blockIfSyncRunning stops the launch.
                val channelId = output.addAccountParams.channelDefinitionId
                if (channelId != null) {
                    viewModel.trackOrigin(
                        TrackingEvent.ADD_BANK, EventCategory.ATTACH_ACCOUNT
                    )
                    viewModel.trackOrigin(
                        TrackingEvent.SUBMIT_CONSENT, EventCategory.ATTACH_ACCOUNT_CONSENT
                    )
                    val providerId = output.addAccountParams.providerId
                    val channelType = output.addAccountParams.channelMode
                    // The attach flow starts only when blockIfSyncRunning returns false; it is
                    // launched with ATTACH_ACCOUNT_REQUEST_CODE, which onActivityResult passes
                    // only to the view model.
                    if (!LoginNavigator.blockIfSyncRunning(this, hasBankConnectionRunning)) {
                        val extraBundle = Bundle().apply {
                            putString("intent_loginprocess_type", "intent_attach_account")
                            putBoolean("extraShowPinAccess", false)
                            putLong("EXTRA_PROVIDER_ID_KEY", providerId.toLong())
                            putString("channelDefinitionId", channelId)
                            putString("EXTRA_CHANNEL_TYPE", channelType)
                        }
                        IntentUtils.launchActivityForResult(
                            this, LoginProcessActivity::class.java, ATTACH_ACCOUNT_REQUEST_CODE, extraBundle
                        )
                    }
                }
            }
            is MainOutput.LaunchInApp -> {
                // The premium screen is launched with ACCOUNT_REQUEST_CODE, so when it returns the
                // accounts workflow is notified and ViewHome is tracked.
                viewModel.saveTrackingOrigin(TrackingEvent.VIEW_PREMIUM, output.origin)
                val extraBundle = Bundle().apply {
                    // Null or empty extras leave the bundle empty.
                    if (!output.extras.isNullOrEmpty()) {
                        this.putMapIntoBundle(output.extras)
                    }
                }
                IntentUtils.launchActivityForResult(this, InAppActivity::class.java, ACCOUNT_REQUEST_CODE, extraBundle)
            }
            is MainOutput.LaunchSearch -> {
                AppLogger.tree.debug("Trying to launch Search")
                ConnectionMapper.launchSearch(this, output.extras as Map<String?, Any?>, output.uri)
            }
            is MainOutput.PremiumDialog -> {
                (dialogRepository as DialogController).showPremiumDialog(output.premiumDialogType)
            }
            is MainOutput.LaunchActivity -> {
                val extraBundle = Bundle()
                extraBundle.putMapIntoBundle(output.extras)
                // Unlike the settings handler, extras are copied without an empty check before
                // launching with ACCOUNT_REQUEST_CODE.
                IntentUtils.launchActivityForResult(this, output.activity, ACCOUNT_REQUEST_CODE, extraBundle)
            }
            is MainOutput.LaunchContentCardsLink -> {
                // The content card resolves its own URL with the dynamic data service.
                output.card.handleUrl(this, dynamicDataService)
            }
            is MainOutput.LaunchWebView -> {
                // Opened with no extra parameters, only the output's URL and cookie.
                AppUtils.launchUrl(this, emptyMap(), output.url, output.cookie)
            }
            is MainOutput.ShowRatingPopup -> {
                // Show the rating popup
                RatingPopup.Builder(this)
                    .build(
                        {
                            // Tapping the stars tracks a positive answer and opens the store
                            // listing.
                            onStarsLayoutClick(output)
                        },
                        {
                            // The negative button only tracks a negative answer.
                            onNegativeClick(output)
                        }
                    ).show()

                // The shown time is stored once the popup is displayed, whatever the user then
                // taps, both on the repository field and in its preferences under
                // LAST_RATING_POPUP_SHOWN_TIMESTAMP.
                val ratingRepository = notifyRatingPopupShown.ratingRepository
                val currentTimestamp = System.currentTimeMillis()
                ratingRepository.lastPopupShownTimestamp = currentTimestamp
                ratingRepository.preferences.put(
                    "LAST_RATING_POPUP_SHOWN_TIMESTAMP",
                    currentTimestamp
                )
            }
            is MainOutput.UpdateFlagSecure -> {
                // FLAG_SECURE keeps this window out of screenshots and screen recordings; the
                // settings handler toggles it the same way.
                if (output.addFlagSecure) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            is MainOutput.LaunchProfessionalWidget -> {
                // Delegates to the view model; nothing is launched here.
                viewModel.onClickRequestInformation()
            }
            is MainOutput.LaunchAdditionalInformationSummary -> {
                // The result listener is registered on the activity's fragment manager before the
                // dialog is shown, with the activity as lifecycle owner, so a result under
                // AdditionalInformationSummaryKey is delivered only while the activity is at least
                // started. A new registration under the same key replaces the previous one, so
                // reopening the dialog leaves a single listener.
                AdditionalInformationSummaryDialog().apply {
                    supportFragmentManager.setFragmentResultListener(
                        "AdditionalInformationSummaryKey",
                        this@MainPelnenexActivity
                    ) { _, bundle ->
                        val resultStatus = bundle.getSerializable(
                            "AdditionalInformationSummaryBundleKey"
                        ) as ActionCardDetails

                        // The bundle value, cast to ActionCardDetails, is turned back into an
                        // output by handleAdditionalInformationResult.
                        handleAdditionalInformationResult(resultStatus)
                    }
                }.show(supportFragmentManager, "AdditionalInformationSummaryDialog")
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Builds rating parameters with true as the third argument for a positive tap, tracks
     * ShowRatingPopup, then opens the app's store listing by its package name.
     */
    private fun onStarsLayoutClick(output: MainOutput.ShowRatingPopup) {
        val paramsBuilder = TrackingParams()
        paramsBuilder.setRatingInfo(
            output.ratingTriggerParams.ratingEvent,
            output.ratingTriggerParams.hasPopupAlreadyBeenShown,
            true
        )
        tracker.track(R.array.ShowRatingPopup, paramsBuilder.snapshot())
        packageName?.let { IntentUtils.openPlayStoreListing(this, it) }
    }

    /**
     * Same tracking as onStarsLayoutClick but with false, and no navigation.
     */
    private fun onNegativeClick(output: MainOutput.ShowRatingPopup) {
        val paramsBuilder = TrackingParams()
        paramsBuilder.setRatingInfo(
            output.ratingTriggerParams.ratingEvent,
            output.ratingTriggerParams.hasPopupAlreadyBeenShown,
            false
        )
        tracker.track(R.array.ShowRatingPopup, paramsBuilder.snapshot())
    }

    /**
     * Handles the [ActionCardDetails] chosen in [AdditionalInformationSummaryDialog].
     */
    private fun handleAdditionalInformationResult(action: ActionCardDetails) {
        // The when has no else, so adding an ActionCardDetails subtype fails to compile
        // until it is mapped here. Most actions become MainOutput values and are handled exactly
        // as if the accounts workflow had emitted them.
        val output: MainOutput? = when (action) {
            is RefreshAction -> {
                // A missing id returns from the whole method through ?: return, so no output is
                // produced and nothing happens; the ConnectionAction, ErrorAction and
                // ExtendedAction branches behave the same way.
                MainOutput.LaunchSync(action.connectionId ?: return)
            }
            is ConnectionAction -> {
                MainOutput.UpdateCredentials(
                    action.connectionId ?: return,
                    action.channelMode,
                    EventCategory.ADDITIONAL_INFORMATION
                )
            }
            is ActionCardDetails.ConnectAction -> {
                MainOutput.LaunchProfessionalWidget
            }
            is ActionCardDetails.ErrorAction -> {
                MainOutput.RedirectToAccountSettings(
                    bankAccountId = action.accountId ?: return,
                    openClosePopup = true
                )
            }
            is ExtendedAction -> {
                MainOutput.SetCredentials(
                    bankConnectionId = action.connectionId ?: return,
                    channelDefinitionMode = action.channelMode
                )
            }
            is ActionCardDetails.CloseAction -> {
                // CloseAction opens the help center through the settings handler directly and
                // produces no output for the accounts handler.
                handleSettingsResultWorkflow(MainOutput.Help)
                null
            }
            ActionCardDetails.AdditionalInformationDisplay -> {
                // Reopens the summary dialog through the accounts handler.
                MainOutput.LaunchAdditionalInformationSummary
            }
            is ActionCardDetails.NamedAction, ActionCardDetails.NoIconSource -> {
                // ignore
                null
            }
        }
        // Null outputs, from CloseAction or ignored actions, are not dispatched.
        output?.let { handleAccountsResultWorkflow(it) }
    }

    /**
     * Analysis outputs either switch the main workflow to the budget or savings state, which
     * updateScreen shows under the analysis tab, or launch activities with ANALYSIS_REQUEST_CODE,
     * so the analysis workflow hears their results.
     */
    private fun handleAnalysisResultWorkflow(output: FSMOutput) {
        when (output) {
            is AnalysisOutput.OpenBudgetDetails -> {
                mainWorkflow.onMenuClick(State.Budget)
            }
            is AnalysisOutput.OpenSavingsCapacityDetails -> {
                mainWorkflow.onMenuClick(State.Savings)
            }
            is MainOutput.AddConnection -> {
                // Only ADD_BANK is tracked here; the budget and savings handlers also track
                // SUBMIT_CONSENT.
                viewModel.trackOrigin(TrackingEvent.ADD_BANK, output.trackingOrigin)
                val nav = viewModel.navigator
                (nav as LoginNavigator).startAddBankSecondActivity(this, ANALYSIS_REQUEST_CODE, hasBankConnectionRunning)
            }
            is MainOutput.LaunchActivity -> {
                val extraBundle = Bundle()
                extraBundle.putMapIntoBundle(output.extras)
                IntentUtils.launchActivityForResult(this, output.activity, ANALYSIS_REQUEST_CODE, extraBundle)
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Hides the sync indicator, then sets tab visibility: transfer needs onFirstSync false and
     * paymentTabAdded true, analysis only onFirstSync false. With onFirstSync true both tabs hide
     * whatever paymentTabAdded holds. updateScreen also sets these tabs, so whichever call runs
     * later wins.
     */
    private fun handleBottomNavigationStatus(status: BottomNavigationStatus) {
        syncBackground.setVisible(false, false)

        binding.bottomNavigationMenu.apply {
            this.setItemVisibility(R.id.actionTransfer, !status.onFirstSync && status.paymentTabAdded)
            this.setItemVisibility(R.id.actionAnalysis, !status.onFirstSync)
        }
    }

    /**
     * Budget outputs: add-bank and activity launches use BUDGET_REQUEST_CODE, while the premium
     * screen uses SETTINGS_REQUEST_CODE, so its result goes to the settings workflow instead.
     */
    private fun handleBudgetResultWorkflow(output: FSMOutput) {
        when (output) {
            is MainOutput.AddConnection -> {
                viewModel.trackOrigin(TrackingEvent.ADD_BANK, output.trackingOrigin)
                viewModel.trackOrigin(TrackingEvent.SUBMIT_CONSENT, EventCategory.ADD_BANK_CONNECTION)
                val nav = viewModel.navigator
                (nav as LoginNavigator).startAddBankSecondActivity(this, BUDGET_REQUEST_CODE, hasBankConnectionRunning)
            }
            is MainOutput.LaunchActivity -> {
                val extraBundle = Bundle()
                extraBundle.putMapIntoBundle(output.extras)
                IntentUtils.launchActivityForResult(this, output.activity, BUDGET_REQUEST_CODE, extraBundle)
            }
            is MainOutput.LaunchInApp -> {
                viewModel.saveTrackingOrigin(TrackingEvent.VIEW_PREMIUM, output.origin)
                val extraBundle = Bundle().apply {
                    if (!output.extras.isNullOrEmpty()) {
                        this.putMapIntoBundle(output.extras)
                    }
                }
                IntentUtils.launchActivityForResult(this, InAppActivity::class.java, SETTINGS_REQUEST_CODE, extraBundle)
            }
            is MainOutput.HandleGlobalBackPress -> {
                // Back handling is delegated to the main workflow, as onBackPressed does.
                mainWorkflow.onBackPressed()
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Main workflow outputs: tab selection, activity launches named by a string key, search, web
     * views and the transfer screen.
     */
    private fun handleMainResultWorkflow(output: FSMOutput) {
        when (output) {
            is MainOutput.LaunchItemMenu -> {
                val state = output.state
                // Accounts uses the primary theme, Analysis and Settings the default one through
                // setMenuItem. Quit calls the framework back handling directly, skipping this
                // class's onBackPressed override, which would route back to the workflow. Any
                // other state does nothing here.
                if (state == State.Accounts) {
                    setMenuItem(R.id.actionOverview, R.color.primarySystem)
                } else if (state == State.Analysis) {
                    setMenuItem(R.id.actionAnalysis, android.R.color.transparent)
                } else if (state == State.Settings) {
                    setMenuItem(R.id.actionMenu, android.R.color.transparent)
                } else if (state == State.Quit) {
                    super.onBackPressed()
                }
            }
            is MainOutput.LaunchActivityWithExtras -> {
                // Maps a string key to an activity class; notifications and uncategorized open the
                // same activity, and an unknown key only logs.
                val target: Class<*>? = when (output.classRef) {
                    "transaction" -> TransactionDetailActivity::class.java
                    "webview" -> WebViewActivity::class.java
                    "deleteuser" -> DeleteUserActivity::class.java
                    "contentCards" -> BrazeContentCardsActivity::class.java
                    "notifications" -> NotificationsActivity::class.java
                    "uncategorized" -> NotificationsActivity::class.java
                    "share" -> SocialActivity::class.java
                    else -> {
                        null
                    }
                }
                target?.let {
                    val extraBundle = Bundle().apply {
                        this.putMapIntoBundle(output.extras)
                    }
                    // Launched with SETTINGS_REQUEST_CODE, so results from these screens go to the
                    // settings workflow.
                    IntentUtils.launchActivityForResult(this, it, SETTINGS_REQUEST_CODE, extraBundle)
                } ?: run {
                    AppLogger.tree.info("OverviewOutput.LaunchActivityWithMap hasn't target class defined for ${output.classRef}")
                }
            }
            is MainOutput.LaunchSearch -> {
                ConnectionMapper.launchSearch(this, output.extras as Map<String?, Any?>, output.uri)
            }
            is MainOutput.LaunchWebViewWithExtras -> {
                // The output's extras are passed to launchUrl, unlike the LaunchWebView branches,
                // which pass an empty map.
                AppUtils.launchUrl(this, output.extras, output.url)
            }
            is MainOutput.LaunchTransferTab -> {
                launchTransferTab()
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Savings outputs mirror the budget handler, with SAVINGS_REQUEST_CODE for add-bank and
     * activity launches, whose results reach only the view model; the premium screen again returns
     * with SETTINGS_REQUEST_CODE.
     */
    private fun handleSavingsResultWorkflow(output: FSMOutput) {
        when (output) {
            is MainOutput.AddConnection -> {
                viewModel.trackOrigin(TrackingEvent.ADD_BANK, output.trackingOrigin)
                viewModel.trackOrigin(TrackingEvent.SUBMIT_CONSENT, EventCategory.ADD_BANK_CONNECTION)
                val nav = viewModel.navigator
                (nav as LoginNavigator).startAddBankSecondActivity(this, SAVINGS_REQUEST_CODE, hasBankConnectionRunning)
            }
            is MainOutput.LaunchActivity -> {
                val extraBundle = Bundle()
                extraBundle.putMapIntoBundle(output.extras)
                IntentUtils.launchActivityForResult(this, output.activity, SAVINGS_REQUEST_CODE, extraBundle)
            }
            is MainOutput.HandleGlobalBackPress -> {
                mainWorkflow.onBackPressed()
            }
            is MainOutput.LaunchInApp -> {
                viewModel.saveTrackingOrigin(TrackingEvent.VIEW_PREMIUM, output.origin)
                val extraBundle = Bundle().apply {
                    if (!output.extras.isNullOrEmpty()) {
                        this.putMapIntoBundle(output.extras)
                    }
                }
                IntentUtils.launchActivityForResult(this, InAppActivity::class.java, SETTINGS_REQUEST_CODE, extraBundle)
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Settings outputs, also reached from handleAdditionalInformationResult for Help. Most
     * branches open a screen or a dialog; the logout branches hand over to the view model, whose
     * answer arrives in onLogoutResult.
     */
    private fun handleSettingsResultWorkflow(output: FSMOutput) {
        when (output) {
            is MainOutput.LaunchActivity -> {
                val extraBundle = Bundle()
                // Null or empty extras leave the bundle empty.
                if (!output.extras.isNullOrEmpty()) {
                    extraBundle.putMapIntoBundle(output.extras)
                }
                IntentUtils.launchActivityForResult(this, output.activity, SETTINGS_REQUEST_CODE, extraBundle)
            }
            is MainOutput.LaunchInApp -> {
                viewModel.saveTrackingOrigin(TrackingEvent.VIEW_PREMIUM, output.origin)
                val extraBundle = Bundle().apply {
                    if (!output.extras.isNullOrEmpty()) {
                        this.putMapIntoBundle(output.extras)
                    }
                }
                IntentUtils.launchActivityForResult(this, InAppActivity::class.java, SETTINGS_REQUEST_CODE, extraBundle)
            }
            is MainOutput.LaunchWebView -> {
                AppUtils.launchUrl(this, emptyMap(), output.url, output.cookie)
            }
            is MainOutput.Help -> {
                // The help center opens with categories expanded, a contact-us button and the
                // conversations menu.
                val helpCenterBuilt = HelpCenterActivity.builder().apply {
                    withCategoriesCollapsed(false)
                    withContactUsButtonVisible(true)
                    withShowConversationsMenuButton(true)
                }
                helpCenterBuilt.show(this)
            }
            is MainOutput.LaunchApp -> {
                // Opens the store page of the package named in R.string.help_app_package.
                val app = resources.getString(R.string.help_app_package)
                IntentUtils.openAppInStore(this, app)
            }
            is MainOutput.PremiumDialog -> {
                (dialogRepository as DialogController).showPremiumDialog(output.premiumDialogType)
            }
            is MainOutput.UpdateFlagSecure -> {
                if (output.addFlagSecure) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            is MainOutput.AskFlagSecurePopup -> {
                (dialogRepository as DialogController).showMessageDialog(
                    message = getString(R.string.settings_confirmation_disable_flag_secure),
                    title = getString(R.string.settings_flag_secure),
                    positiveButton = (dialogRepository as DialogController).createButton(getString(R.string.confirmation)) { output.onValid() },
                    negativeButton = (dialogRepository as DialogController).createButton(getString(R.string.disagree)) {},
                    neutralButton = null,
                    blocking = null
                )
            }
            is MainOutput.Share -> {
                // Shares a fixed plain-text message through a chooser; FLAG_ACTIVITY_NEW_DOCUMENT
                // lets the share target open as its own document in recents.
                val subject = getString(R.string.like_title)
                val text = getString(R.string.like_text)
                val chooserTitle = getString(R.string.like_action)
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(sharingIntent, chooserTitle))
            }

            is MainOutput.Logout -> {
                // The disconnect snackbar appears before logout is requested; success or failure
                // arrives later in onLogoutResult.
                getString(R.string.settings_disconnect).let {
                    SnackbarUtils.showWithDefaults(this, it, SnackbarType.DEFAULT, BaseTransientBottomBar.LENGTH_SHORT)?.show()
                }
                // displayPopupViolation decides, in onLogoutResult, whether the login process
                // opens with the PIN violation flag.
                viewModel.logout(output.displayPopupViolation)
            }
            is MainOutput.LogoutPopup -> {
                (dialogRepository as DialogController).showMessageDialog(
                    message = getString(R.string.settings_disconnect_dialog_message),
                    title = output.title,
                    positiveButton = (dialogRepository as DialogController).createButton(getString(R.string.settings_disconnect_dialog_positive)) { viewModel.logout() },
                    negativeButton = (dialogRepository as DialogController).createButton(getString(R.string.settings_disconnect_dialog_negative)) {},
                    neutralButton = null,
                    blocking = null
                )
            }
            MainOutput.CytaVo -> {
                // Opens ListAlvoLixActivity without waiting for a result.
                startActivity(Intent(this, ListAlvoLixActivity::class.java))
            }
            MainOutput.LaunchChangeEmailDialogBuilder -> {
                // Non-cancelable confirmation: the positive button requests an email reset and
                // then logs out; the negative one only dismisses.
                AlertDialog.Builder(this).apply {
                    setTitle(
                        getString(R.string.settings_email_change_email)
                    )
                    setMessage(
                        getString(R.string.settings_change_email_description)
                    )
                    setCancelable(false)
                    setPositiveButton(
                        getString(R.string.settings_email_change_email)
                    ) { _, _ ->
                        viewModel.askForEmailReset()
                        // Logout is called right after the reset request, in the same click
                        // handler.
                        viewModel.logout()
                    }
                    setNegativeButton(getString(R.string.cancel), null)
                    show()
                }
            }
            is MainOutput.PlatypusDebug -> {
                // Looks the debug activity up by name at runtime; when the class is absent from
                // the build, the stack trace is printed and nothing opens.
                try {
                    val activityClass = Class.forName("com.pelnenex.androlinxo.PlatypusActivity")
                    startActivity(Intent(this, activityClass))
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }

            else -> {
                // ignore
            }
        }
    }

    private fun handleWorkflowError(workflow: String, error: Throwable) {
        // Only logs the failure, tagged with the workflow's name.
        AppLogger.tree.error(error, "$workflow onResultError")
    }

    private fun launchTransferTab() {
        // Transfer is a separate activity, not a workflow state, both for the bottom bar and for
        // LaunchTransferTab.
        startActivity(Intent(this, OrderActivity::class.java))
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back presses go to mainWorkflow; in this class the
        // framework back handling runs only in the Quit branches of handleMainResultWorkflow and
        // updateScreen.
        mainWorkflow.onBackPressed()
    }

    override fun onClickMenuItem(itemId: Int) {
        // Bottom bar taps: three tabs switch the workflow state, transfer opens OrderActivity, and
        // unknown ids are ignored.
        when (itemId) {
            R.id.actionOverview -> mainWorkflow.onMenuClick(State.Accounts)
            R.id.actionAnalysis -> mainWorkflow.onMenuClick(State.Analysis)
            R.id.actionTransfer -> launchTransferTab()
            R.id.actionMenu -> mainWorkflow.onMenuClick(State.Settings)
            else -> {
                // ignore
            }
        }
    }

    /**
     * General application behaviors
     */
    private fun setBehaviours() {
        // Creates the behaviours, four of which hold the activity only through a WeakReference,
        // and adds each one here except baseDialogBehaviour as a lifecycle observer. syncBehaviour
        // needs syncBackground, so setSyncIndicator must already have run. baseDialogBehaviour is
        // observed only between onResume and onStop.
        baseDiscretModeBehaviour = StealthModeController(
            WeakReference(this),
            binding.content.root
        )

        baseAPIErrorPopupBehaviour = ApiErrorHandler(
            WeakReference(this)
        )

        baseDialogBehaviour = BaseDialogBehaviour(WeakReference(this))

        upcomingBehavior = UpcomingBehaviour(WeakReference(this))

        syncBehaviour = ObserveSyncBehaviour(
            this,
            syncBackground,
            binding.frameLayout,
            WeakReference(mainWorkflow),
            syncRepository
        )

        alvoLixBehaviour = AlvoLixBehaviour()

        lifecycle.apply {
            // Lifecycle aware binding
            addObserver(baseDiscretModeBehaviour)
            addObserver(baseAPIErrorPopupBehaviour)
            addObserver(syncBehaviour)
            addObserver(upcomingBehavior)
            addObserver(alvoLixBehaviour)
        }
    }

    /**
     * Selects the tab, then picks the theme by comparing colorRes with R.color.primarySystem: that
     * value gives the primary theme, any other, such as transparent, the default theme.
     */
    private fun setMenuItem(menuItemId: Int, colorRes: Int) {
        binding.bottomNavigationMenu.setSelectedItem(menuItemId)
        if (colorRes == R.color.primarySystem) {
            UiHelper.applyPrimaryTheme(this)
        } else {
            UiHelper.applyDefaultTheme(this)
        }
    }

    /**
     * Subscribes one handler per workflow result stream; a null output returns from the lambda
     * without dispatch, and errors are logged with the workflow's label.
     */
    private fun setResultWorkflows() {
        compositeDisposable.addAll(
            mainWorkflow.result().subscribe(
                { handleMainResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Main", it) }
            ),
            mainWorkflow.accountsWorkflow.result().subscribe(
                { handleAccountsResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Accounts", it) }
            ),
            mainWorkflow.analysisWorkflow.result().subscribe(
                { handleAnalysisResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Analysis", it) }
            ),
            mainWorkflow.budgetWorkflow.result().subscribe(
                { handleBudgetResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Budget", it) }
            ),
            mainWorkflow.savingsCapacityWorkflow.result().subscribe(
                { handleSavingsResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Savings", it) }
            ),
            mainWorkflow.settingsWorkflow.result().subscribe(
                { handleSettingsResultWorkflow(it ?: return@subscribe) },
                { handleWorkflowError("Settings", it) }
            )
        )
    }

    /**
     * Builds the animated striped drawable used as the sync indicator on the divider view and
     * starts it hidden; it must exist before setBehaviours.
     */
    private fun setSyncIndicator() {
        val emptyColor = ColorResolver.getColor(this, R.color.quaternarySystem)
        val containerColor = ColorResolver.getColor(this, R.color.primarySystem)
        syncBackground = StatusDrawable(
            lineColor = emptyColor,
            stripesColor = containerColor,
            animated = true
        )
        binding.divider.background = syncBackground
        syncBackground.setVisible(false, false)
    }

    private fun shouldShowBlockingScreen() {
        // Runs on every onResume: if dynamic data has a blocking screen and says the installed
        // versionName needs an upgrade, BlockingScreenActivity opens.
        if (dynamicDataService.hasBlockingScreen()) {
            var currentAppVersion = ""
            try {
                currentAppVersion = AppContext.getContext().packageManager
                    .getPackageInfo(AppContext.getContext().packageName, 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the empty version
            }
            if (dynamicDataService.shouldUpgradeTheApp(currentAppVersion)) {
                startActivity(Intent(this, BlockingScreenActivity::class.java))
            }
        }
    }
    private fun shouldShowCustomPopup() {
        // Shows the dynamic data custom popup at most once: the PREFS_KEY_IS_CUSTOM_POPUP_SHOWN
        // flag is stored before the dialog appears, so later resumes return early. It also returns
        // early while popupIsShowing is true or when dynamic data has no custom popup.
        if (popupIsShowing || (preferences as SharedPreferencesStore).getBoolean("PREFS_KEY_IS_CUSTOM_POPUP_SHOWN", false) || !dynamicDataService.hasCustomPopup()) {
            return
        }
        popupIsShowing = true
        (preferences as SharedPreferencesStore).put("PREFS_KEY_IS_CUSTOM_POPUP_SHOWN", true)
        dynamicDataService.getDynamicData()?.customPopup?.popup?.run {
            DialogHelper.showDialog(
                this@MainPelnenexActivity,
                null,
                true,
                this.title,
                this.message,
                emptyList()
            )?.setOnDismissListener {
                // Dismissing clears popupIsShowing, though the stored flag still stops the popup
                // from showing again.
                popupIsShowing = false
            }
        }
    }

    /**
     * Non-cancelable dialog whose only way out is the validate button, which launches the system
     * permission request and dismisses it. onCreate shows it on API 33 and above when
     * POST_NOTIFICATIONS is not granted.
     */
    private fun showNotificationPermissionRationale() {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_push_permission)
        }

        dialog.findViewById<Button>(R.id.pushValidateButton).setOnClickListener {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showTransferTab(show: Boolean) {
        // Posts the visibility change to the UI thread, because updateScreen calls it from the
        // screenData subscription.
        runOnUiThread {
            binding.bottomNavigationMenu.setItemVisibility(R.id.actionTransfer, show)
        }
    }

    /**
     * Reads the deeplink from the intent extras:
     * - "NOTIFICATION_URL" first
     * - "url" otherwise
     */
    private fun start(oneIntent: Intent?) {
        // NOTIFICATION_URL wins when both extras exist; with neither, or a null intent, the
        // workflow launches its default state. Called from onCreate and, after a reset, from
        // onNewIntent.
        val path = oneIntent?.extras?.getString("NOTIFICATION_URL") ?: oneIntent?.extras?.getString("url")
        path?.let { mainWorkflow.onDeepLinkReceived(it) }
            ?: run {
                mainWorkflow.launchDefaultState()
            }
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Applies a screen update: transfer tab visibility when paymentTabAdded is set, the analysis
     * tab always made visible, then theme and selected tab by state. Budget and Savings select the
     * analysis tab; only Accounts uses the primary theme.
     */
    private fun updateScreen(screenData: MainScreen.MainScreenData) {
        // A null paymentTabAdded leaves the transfer tab as it was.
        screenData.paymentTabAdded?.let { should ->
            showTransferTab(should)
        }
        runOnUiThread {
            binding.bottomNavigationMenu.setItemVisibility(R.id.actionAnalysis, true)
        }

        when (screenData.state) {
            State.Accounts -> {
                UiHelper.applyPrimaryTheme(this)
                binding.bottomNavigationMenu.setSelectedItem(R.id.actionOverview)
            }
            State.Analysis, State.Budget, State.Savings -> {
                UiHelper.applyDefaultTheme(this)
                binding.bottomNavigationMenu.setSelectedItem(R.id.actionAnalysis)
            }
            State.Settings -> {
                UiHelper.applyDefaultTheme(this)
                binding.bottomNavigationMenu.setSelectedItem(R.id.actionMenu)
            }
            State.Transfer -> {
                UiHelper.applyDefaultTheme(this)
                binding.bottomNavigationMenu.setSelectedItem(R.id.actionTransfer)
            }
            State.Init, null -> {
                // ignore
            }
            // Quit leaves through the framework back handling, as in the LaunchItemMenu branch.
            State.Quit -> super.onBackPressed()
        }
    }

    /**
     * Routes child results by request code to the matching workflow, then forwards the code and
     * result to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACCOUNT_REQUEST_CODE) {
            // The accounts workflow is told first; the ViewHome tracking below runs on every
            // ACCOUNT_REQUEST_CODE result, whatever resultCode is.
            mainWorkflow.accountsWorkflow.onActivityResult(resultCode)

            val paramsBuilder = TrackingParams()
            // Only Int entries of the tracking origin order are kept; they are sent with the
            // current tab label.
            val origins = ArrayList(getLastTrackingHistoryOrigin.trackingOriginRepositoryInterface.order.filterIsInstance<Int>())
            paramsBuilder.setItemInfo(getTabTag(), origins)
            tracker.track(
                R.array.ViewHome,
                paramsBuilder.snapshot()
            )
        }

        if (requestCode == BUDGET_REQUEST_CODE) {
            mainWorkflow.budgetWorkflow.onActivityResult(resultCode)
        }

        if (requestCode == SETTINGS_REQUEST_CODE) {
            mainWorkflow.settingsWorkflow.onActivityResult(resultCode)
        }

        if (requestCode == ANALYSIS_REQUEST_CODE) {
            mainWorkflow.analysisWorkflow.onActivityResult(resultCode)
        }

        // SyncParams are read from the result only for request code 213; every other code passes
        // null.
        val syncParams = if (requestCode == 213) {
            data?.getSerializableExtra("UpdateCredentialSyncParamsExtra") as SyncParams?
        } else {
            null
        }
        // Every result reaches the view model, including request codes with no branch above.
        viewModel.onActivityResult(
            requestCode,
            resultCode,
            syncParams
        )
    }

    /**
     * Builds the screen in a fixed order: view model, theme, shortcuts, manual view binding,
     * behaviours, workflow, LiveData observers, then start(intent). The view model is fetched
     * before super.onCreate, so it is already set when the superclass's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val provider = ViewModelProvider(this, InjectingViewModelFactory())
        viewModel = provider.get(MainPelnenexViewModel::class.java)
        super.onCreate(savedInstanceState)

        UiHelper.applyPrimaryTheme(this)

        // Clears any pending state left in the shared ActivityHolder.
        ActivityHolder.instance.pendingState = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcuts()
        }

        val contentView = layoutInflater.inflate(R.layout.main_pelnenex_activity, null, false)
        // idToBind always holds the id being looked up, so if a view is missing the exception
        // below names it; a missing syncLoader, for example, reports that id.
        var idToBind = R.id.bottomNavigationMenu
        val bottomNavigationMenu = ViewBindings.findChildViewById<View>(contentView, idToBind) as PelnenexBottomNavigationMenuLayout?
        if (bottomNavigationMenu != null) {
            idToBind = R.id.contentContainer
            val frameLayout = ViewBindings.findChildViewById<View>(contentView, idToBind) as FrameLayout?
            if (frameLayout != null) {
                // The inflated root fills both the root and the constraint layout slots of the
                // binding.
                val constraintLayout = contentView as ConstraintLayout
                idToBind = R.id.stealthBar
                val root = ViewBindings.findChildViewById<View>(contentView, idToBind)
                if (root != null) {
                    // The stealth bar's view is wrapped by SecureMessageHolder.bind and becomes
                    // binding.content, whose root StealthModeController receives.
                    val content = SecureMessageHolder.bind(root)
                    idToBind = R.id.syncLoader
                    val divider = ViewBindings.findChildViewById<View>(contentView, idToBind)
                    if (divider != null) {
                        binding = BottomNavBinding(
                            constraintLayout,
                            bottomNavigationMenu,
                            frameLayout,
                            constraintLayout,
                            content,
                            divider
                        )
                        setContentView(constraintLayout)

                        // Order matters: setSyncIndicator creates syncBackground, which
                        // setBehaviours reads, and configureWorkflow reads binding.frameLayout.
                        binding.bottomNavigationMenu.setClickListener(this)
                        setSyncIndicator()
                        setBehaviours()
                        configureWorkflow()

                        // Each observer is tied to this activity's lifecycle and forwards to an
                        // on-method; a status of another type becomes null and is ignored.
                        viewModel.getBottomNavigationStatusObservable().observe(this) { status ->
                            onBottomNavigationStatus(status as? BottomNavigationStatus)
                        }

                        viewModel.observeSessionId().observe(this) { sessionIdModel ->
                            onSessionIdChanged(sessionIdModel)
                        }

                        viewModel.observableAispOptionsLoadingState.observe(this) { loadingState ->
                            onAispOptionsState(loadingState)
                        }

                        viewModel.observableLogoutResult.observe(this) { logoutResult ->
                            onLogoutResult(logoutResult)
                        }

                        viewModel.observableRequestedUpdateCredentialInfo.observe(this) { updateCredentialsInfo ->
                            onUpdateCredentialInfo(updateCredentialsInfo)
                        }

                        viewModel.observableAddConnectionRequestResult.observe(this) { result ->
                            onAddConnectionResult(result)
                        }

                        // Started only after every observer and subscription exists.
                        start(intent)

                        // On API 33 and above, a missing POST_NOTIFICATIONS grant shows the
                        // explanatory dialog first; the system prompt appears only after its
                        // button is tapped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ColorResolver.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                        ) {
                            showNotificationPermissionRationale()
                        }
                        // Returning here skips the exception, which is reached only if a required
                        // view is missing.
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(idToBind)
        )
    }

    override fun onDestroy() {
        // Disposing first stops workflow callbacks from reaching this activity; then the screen
        // reference is dropped and the workflow aborted.
        compositeDisposable.dispose()
        currentScreen = null
        mainWorkflow.abort()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The workflow is reset before start, so the new deeplink or default state is applied
        // after the reset.
        mainWorkflow.reset()
        start(intent)
    }

    override fun onPause() {
        // Undoes onResume's registrations: the permission receiver and the StealthMode listener
        // stay off while paused.
        super.onPause()
        mainWorkflow.onPause()
        unregisterReceiver()
        viewModel.onPause()
        unregisterPrefListener()
    }

    override fun onResume() {
        // Registers the receiver and preference listener, adds the dialog behaviour, then checks
        // the custom popup and the blocking screen. The dialog behaviour is added on every resume;
        // Lifecycle ignores adding an observer that is already registered.
        super.onResume()
        mainWorkflow.onResume()
        registerReceiver()
        viewModel.onResume()
        lifecycle.addObserver(baseDialogBehaviour)
        (preferences as SharedPreferencesStore).registerListener(listener)
        shouldShowCustomPopup()
        shouldShowBlockingScreen()
    }

    override fun onStop() {
        // Pairs with the addition of the dialog behaviour in onResume.
        lifecycle.removeObserver(baseDialogBehaviour)
        super.onStop()
    }

    fun unregisterPrefListener() {
        (preferences as SharedPreferencesStore).unregisterListener(listener)
    }

    private fun registerReceiver() {
        val localBroadcast = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter()
        filter.addAction("ACTION_USER_PERMISSIONS_UPDATED")
        localBroadcast.registerReceiver(broadcastReceiver, filter)
    }

    private fun onBottomNavigationStatus(status: BottomNavigationStatus?) {
        // A null status, or one of another type that onCreate casts to null, is ignored.
        status?.let {
            handleBottomNavigationStatus(it)
        }
    }

    /**
     * A Url model opens the URL. An Error model picks title and message from the error_title and
     * error_message string arrays at index errorCode, so errorCode 2 uses the third entry of each.
     * Any other model, or null, shows the generic error dialog.
     */
    private fun onSessionIdChanged(sessionIdModel: SessionIdModel?) {
        if (activity != null) {
            when (sessionIdModel) {
                is SessionIdModel.Url -> {
                    AppUtils.launchUrl(this, emptyMap(), sessionIdModel.url)
                }
                is SessionIdModel.Error -> {
                    displayErrorMessage(
                        title = resources.getStringArray(R.array.error_title)[sessionIdModel.errorCode],
                        message = resources.getStringArray(R.array.error_message)[sessionIdModel.errorCode]
                    )
                }
                else -> {
                    displayErrorMessage(null, null)
                }
            }
        }
    }

    /**
     * Null states and Loading do nothing; Error shows a redirect error dialog with an OK button
     * that only closes it; Loaded hands the options to handleAISPOptions.
     */
    private fun onAispOptionsState(loadingState: AISPOptionsLoadingState?) {
        loadingState?.let {
            when (it) {
                is AISPOptionsLoadingState.Loading -> {
                    // nothing
                }
                is AISPOptionsLoadingState.Loaded -> {
                    val userTaps = it.appToAppOptions
                    // handleAISPOptions decides how the bank is opened and tracks the
                    // authentication mode it chose.
                    handleAISPOptions(userTaps)
                }
                is AISPOptionsLoadingState.Error -> {
                    DialogHelper.showDialog(this, getString(R.string.loginprocess_add_bank_id_redirect_redirect_error), listOf(DialogButton(getString(R.string.ok), null, null)))
                }
                else -> {
                    AppLogger.tree.warn("Bad AISPOptionsLoadingState")
                }
            }
        }
    }

    /**
     * Acts only on success: bank connections, beneficiaries, payment routes and tracker super
     * properties are cleared, ACTION_SUCCESSFUL_LOGOUT is broadcast locally and ClearCacheEvent
     * posted on the default EventBus, then the login process opens. A failed result does nothing.
     */
    private fun onLogoutResult(logoutResult: LogoutResult?) {
        logoutResult?.let { result ->
            if (result.success) {
                cleanBankConnections.clean()
                cleanBeneficiaries.clear()
                cleanPayments.invoke()
                (tracker as TrackerManager).clearSuperProperties()
                LocalBroadcastManager.getInstance(AppContext.getContext())
                    .sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))
                EventBus.getDefault().post(ClearCacheEvent())

                // With displayPopupViolation the login process gets PARAM_PIN_VIOLATED and
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity; otherwise login starts and this activity is not finished here.
                if (result.displayPopupViolation) {
                    val nav = viewModel.navigator
                    val extras = Bundle().apply {
                        putBoolean("PARAM_PIN_VIOLATED", true)
                    }
                    (nav as LoginNavigator).startLoginProcess(this@MainPelnenexActivity, 6030, extras)
                    finishAffinity()
                } else {
                    (navigator as LoginNavigator).startLoginProcess(this@MainPelnenexActivity, 1, null)
                }
            }
        }
    }

    private fun onUpdateCredentialInfo(updateCredentialInfo: Token?) {
        // Redirect info needs providerId and channelDefinitionId. Embedded info needs its credential
        // data, a provider model and a connectionId. If anything is missing, or for any other
        // subtype, nothing is opened.
        if (updateCredentialInfo is UpdateCredentialRedirectInfo) {
            val providerId = updateCredentialInfo.providerId
            if (providerId != null) {
                val channelDefinitionId = updateCredentialInfo.channelDefinitionId
                if (channelDefinitionId != null) {
                    // connectionId may be null; it is passed through to the redirect screen.
                    openAddBankScreenForRedirect(updateCredentialInfo.connectionId, providerId, channelDefinitionId)
                }
            }
        } else if (updateCredentialInfo is UpdateCredentialEmbeddedInfo) {
            val details = updateCredentialInfo.credentialDataBundled
            if (details != null && details.providerModel != null) {
                val bankConnectionId = details.connectionId
                if (bankConnectionId != null) {
                    openAddBankScreenForEmbedded(updateCredentialInfo, bankConnectionId)
                }
            }
        }
    }

    /**
     * Opens the embedded credentials screen with
     * SET_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE, passing the bundled provider
     * model, channel, key, connection id and credentials.
     */
    private fun openAddBankScreenForEmbedded(updateCredentialInfo: UpdateCredentialEmbeddedInfo, bankConnectionId: String) {
        val details = updateCredentialInfo.credentialDataBundled
        val key = details?.key
        // Both key and channelDefinitionId must be set before the embedded credentials screen opens.
        if (key != null && details.channelDefinitionId != null) {
            val currentDetails = updateCredentialInfo.credentialDataBundled
            (navigator as LoginNavigator).startAccountGroupActivity(
                this,
                SET_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE,
                currentDetails?.providerModel,
                currentDetails?.channelDefinitionId,
                key,
                bankConnectionId,
                currentDetails?.credentials,
                hasBankConnectionRunning
            )
        }
    }

    /**
     * Delegates to LoginNavigator.startUpdateCredentialRedirect with the sync checker; no request
     * code is passed here.
     */
    private fun openAddBankScreenForRedirect(connectionId: String?, providerId: String, channelDefinitionId: String) {
        (navigator as LoginNavigator).startUpdateCredentialRedirect(this, providerId, channelDefinitionId, connectionId, hasBankConnectionRunning)
    }

    private fun openUpdateCredentialsForEmbedded(updateCredentialInfo: UpdateCredentialEmbeddedInfo, bankConnectionId: String) {
        val details = updateCredentialInfo.credentialDataBundled
        val key = details?.key
        if (key != null && details.channelDefinitionId != null) {
            val currentDetails = updateCredentialInfo.credentialDataBundled
            (navigator as LoginNavigator).startAccountGroupActivity(
                this,
                UPDATE_EMBEDDED_CREDENTIALS_THROUGH_LOGINPROCESS_REQUEST_CODE,
                currentDetails?.providerModel,
                currentDetails?.channelDefinitionId,
                key,
                bankConnectionId,
                currentDetails?.credentials,
                hasBankConnectionRunning
            )
        }
    }

    private fun openUpdateCredentialsForRedirect(bankConnectionId: String, channelDefinitionId: String?, providerId: String) {
        if (channelDefinitionId != null) {
            val redirectScheme = res.getString(R.string.app_scheme_aisp) + "://"
            val aispParams = AispParams(providerId, channelDefinitionId, bankConnectionId, redirectScheme)
            AppLogger.tree.debug("AISP Flow - AISPParams : $aispParams")
            viewModel.loadAISPOptions(aispParams)
        } else {
            AppLogger.tree.debug("AISP Flow - AISPParams : error in AccountSettingsActvity, channelDefinitionId is null")
        }
    }

    /**
     * Null results and Error do nothing. For retrieved extras, a running sync shows a wait
     * snackbar and launches nothing; otherwise LoginProcessActivity opens with the extras and
     * ACCOUNT_REQUEST_CODE, so its result reaches the accounts workflow and ViewHome tracking.
     */
    private fun onAddConnectionResult(addConnectionRequestResult: AddConnectionRequestResult?) {
        addConnectionRequestResult?.let {
            when (it) {
                is AddConnectionRequestResult.ExtrasRetrieved -> {
                    if (hasBankConnectionRunning.isSyncRunning()) {
                        SnackbarUtils.showWithDefaults(
                            this,
                            getString(R.string.wait_while_sync_is_running),
                            SnackbarType.DEFAULT,
                            BaseTransientBottomBar.LENGTH_SHORT,
                            endingType = ChallengeState.ACTIVITY
                        )?.show()
                    } else {
                        with(Bundle()) {
                            // Empty extras leave the bundle empty.
                            if (it.extras.isNotEmpty()) {
                                this.putMapIntoBundle(it.extras)
                            }
                            IntentUtils.launchActivityForResult(
                                this@MainPelnenexActivity, LoginProcessActivity::class.java, ACCOUNT_REQUEST_CODE, this
                            )
                        }
                    }
                }
                is AddConnectionRequestResult.Error -> {
                    // nothing
                }
            }
        }
    }
}
