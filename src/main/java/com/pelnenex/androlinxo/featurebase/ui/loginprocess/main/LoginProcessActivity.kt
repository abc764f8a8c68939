/*
 * Runs a multi-step bank login and onboarding flow as fragments swapped inside one container,
 * driven by a backstack of fragment keys. onCreate reads intent extras into providerId and
 * channelDefinitionId and picks the first key: a sync step for a matching AISP redirect, otherwise
 * one derived from getType(). It then inflates the views, builds the navigator and the transition
 * applier, and registers this activity as the backstack's state-change listener. Each navigation
 * then reaches handleStateChange, which runs the fragment transaction. Fragment steps call back
 * through the host interfaces to move the header progress bar, select a provider channel and send
 * tracking events.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog.ResourceProvider
import app.ui.InjectingActivity
import flags2.FlagProvider
import app.bank.nav.ActivityHost
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoadingKey
import app.bank.nav.LoginProcessViewModel
import app.model.ParcelableValue
import app.backpress.LoginProcessNavigator
import app.backstack.BackstackDelegate
import app.backstack.KeyList
import app.backstack.NonConfigurationHolder
import app.backstack.StateChange
import app.backstack.StateChangeCallback
import app.backstack.StateChangeListener
import app.fragment.FragmentKey
import app.binding.LoginProcessBinding
import disposables.DisposableBag
import app.stealth.StealthModeController
import app.error.ApiErrorHandler
import app.dorsavik.RepositoryHolder
import authorize.AuthorizeUrlResolver
import observers.Observer
import observers.SharedPreferencesStore
import app.provider.ProviderModel
import app.session2.Sentinel
import app.tracking2.TrackingRepositoryHolder
import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import tracking.Tracker2
import logging.AppLogger
import app.account.label.AppTheme
import app.text.CommonUtils
import app.injection.InjectingViewModelFactory
import fragment.transition.FragmentTransitionApplier
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.teltatix.LoginProcessTeltaTixKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.addbankidredirect.LoginProcessTeltaTixRedirectKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.attachtoconnection.LoginProcessAttachToConnectionKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.login.LoginProcessLoginKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.create.LoginProcessPinCreateKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.popular.LoginProcessAddBankPopularKey
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.sync.LoginProcessSyncKey
import java.lang.ref.WeakReference
import javax.inject.Inject

class LoginProcessActivity : InjectingActivity(),
        FragmentStepActions,
        StateChangeListener,
        ActivityHost,
        FlagProvider {

    /**
     * Assigned in onCreate only after initBackstack has run, so nothing reached from
     * createInitialKey or initBackstack may touch it.
     */
    lateinit var binding: LoginProcessBinding
    /**
     * Stays null until initBackstack runs, and also when onCreate finishes early for a redirect
     * without a session; other code reads it through getBackstackDelegate with null-safe calls.
     */
    private var backstack: BackstackDelegate? = null
    private lateinit var router: LoginProcessNavigator
    private lateinit var fragmentStateChanger: FragmentTransitionApplier
    lateinit var viewModel: LoginProcessViewModel
    /**
     * Step number shown on the header progress bar, starting at 1. onIncreaseProgressBar raises
     * it, and onBackPressed lowers it only while a LoadingKey fragment is shown, resetting it to 1
     * when it would reach zero.
     */
    var progressCount = 1

    @Inject
    lateinit var loginProcessChallengeInterface: Sentinel
    @Inject
    lateinit var hasAnActiveAISPSession: RepositoryHolder
    private lateinit var baseDiscretModeBehaviour: StealthModeController
    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler
    private lateinit var baseDialogBehaviour: BaseDialogBehaviour
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var lastTrackingHistoryOrigin: TrackingRepositoryHolder
    @Inject
    lateinit var preferences: Observer
    @Inject
    lateinit var resourceWrapper: ResourceProvider

    /**
     * Restored from the "LoginProcessStateKey" entry in initBackstack and written back under the
     * same key in onSaveInstanceState when non-null.
     */
    var loginProcessState: LoginProcessActivityState? = null

    /**
     * Keeps the creation bundle so initBackstack, which runs after super.onCreate, can read the
     * saved state.
     */
    private var savedState: Bundle? = null
    private var providerId: Long? = null
    private var channelDefinitionId: String? = null

    private val subscriptions = DisposableBag()

    companion object {
        const val UNSET_FLAG = 0
    }

    /**
     * True only for the add-bank-second, update-credential and transfer flow types; getType
     * re-reads the intent on every call.
     */
    override fun isEnabled() = when (getType()) {
        "intent_add_bank_second_loginprocess_type" -> true
        "intent_update_credential_loginprocess_type" -> true
        "intent_transfer_loginprocess_type" -> true
        else -> false
    }

    /**
     * The header visibility must be set last, because setHeaderProgressBarVisibility forces the
     * header to VISIBLE; with isVisible false the header ends up GONE.
     */
    private fun setLoadingVisibility(isVisible: Boolean) {
        setHeaderBackButtonVisibility(isVisible)
        setHeaderProgressBarVisibility(isVisible)
        binding.header.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Creates the backstack, restores the saved login process state and
     * attaches this activity to the backstack.
     */
    private fun initBackstack(fragmentKey: FragmentKey?) {
        // A new delegate is made on each call, replacing any earlier one.
        backstack = BackstackDelegate()
        savedState?.let {
            // Restored before the backstack is set up, so steps created from it can already read
            // the state.
            loginProcessState = it.getParcelable("LoginProcessStateKey")
        }
        backstack?.apply {
            // Hands the delegate the saved bundle, the holder retained by
            // onRetainCustomNonConfigurationInstance, and a one-key list made of the given key or,
            // when it is null, the key from createInitialKey.
            onCreate(savedState, lastCustomNonConfigurationInstance,
                    KeyList.of(fragmentKey ?: createInitialKey()))
        }
        backstack?.attachTo(this)
    }

    /**
     * Maps the flow type from getType to the first step. It reads viewModel, so it needs the view
     * model created at the start of onCreate. For example, "intent_check_pin_loginprocess_type"
     * gives LoginProcessLoginKey, and "intent_create_pin_loginprocess_type" gives
     * LoginProcessPinCreateKey.
     */
    private fun createInitialKey(): FragmentKey {

        val loginProcessType = getType()
        val providerIdLocal = providerId
        val channelDefinitionIdLocal = channelDefinitionId
        // The token and PIN checks are used only by keyFor, for the default type and for any
        // unlisted type.
        val bankConnected = viewModel.eventTracker.hasToken()
        val userHasPin = viewModel.pinRepository.hasPin()

        AppLogger.tree.d("typeLoginProcess $loginProcessType")

        return when (loginProcessType) {
            "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER" -> popularKey(providerIdLocal)
            "intent_add_bank_second_loginprocess_type" -> popularKey(providerIdLocal)
            "intent_update_credential_redirect_loginprocess_type" -> LoginProcessTeltaTixRedirectKey()
            "intent_update_credential_loginprocess_type" -> LoginProcessTeltaTixKey()
            "intent_check_pin_loginprocess_type" -> LoginProcessLoginKey()
            "intent_add_bank_with_fid" -> LoginProcessTeltaTixKey()
            "intent_create_pin_loginprocess_type" -> LoginProcessPinCreateKey()
            "intent_default_loginprocess_type" -> LoginProcessViewModel.keyFor(bankConnected, userHasPin, providerIdLocal)
            "intent_attach_account" -> LoginProcessAttachToConnectionKey()
            "INTENT_CONNECTIONS_CREATE_EMBEDDED" -> {
                // The attach step is chosen only when a channel id was given, the provider is
                // found and canAttachChannel accepts it; every other case falls back to
                // LoginProcessTeltaTixKey. For example, a null channelDefinitionId skips the
                // provider lookup entirely.
                if (channelDefinitionIdLocal != null) {
                    val provider: ProviderModel? = viewModel.getProviderModelByNode.findProvider(providerIdLocal.toString(), null, viewModel.forceRefresh)
                    if (provider != null) {
                        if (viewModel.canAttachChannel(provider, channelDefinitionIdLocal)) {
                            LoginProcessAttachToConnectionKey()
                        } else {
                            LoginProcessTeltaTixKey()
                        }
                    } else {
                        LoginProcessTeltaTixKey()
                    }
                } else {
                    LoginProcessTeltaTixKey()
                }
            }
            "INTENT_CONNECTIONS_CREATE_REDIRECT" -> {
                // Same decision as the embedded branch, but each fallback is
                // LoginProcessTeltaTixRedirectKey.
                if (channelDefinitionIdLocal != null) {
                    val provider: ProviderModel? = viewModel.getProviderModelByNode.findProvider(providerIdLocal.toString(), null, viewModel.forceRefresh)
                    if (provider != null) {
                        if (viewModel.canAttachChannel(provider, channelDefinitionIdLocal)) {
                            LoginProcessAttachToConnectionKey()
                        } else {
                            LoginProcessTeltaTixRedirectKey()
                        }
                    } else {
                        LoginProcessTeltaTixRedirectKey()
                    }
                } else {
                    LoginProcessTeltaTixRedirectKey()
                }
            }
            else -> {
                LoginProcessViewModel.keyFor(bankConnected, userHasPin, providerIdLocal)
            }
        }
    }

    /**
     * The bank is preset on the key only when the provider lookup returns a model; otherwise the
     * key carries no bank.
     */
    private fun popularKey(providerId: Long?): FragmentKey {
        val key = LoginProcessAddBankPopularKey()
        val providerModel: ProviderModel? = viewModel.getProviderModelByNode.findProvider(providerId.toString(), null, viewModel.forceRefresh)
        if (providerModel != null) {
            key.bank = providerModel
        }
        return key
    }

    override fun getActivityViewModel(): LoginProcessViewModel = viewModel

    override fun getBackstackDelegate() = backstack

    override fun getNavigator() = router

    /**
     * Starts from the "intent_loginprocess_type" extra, defaulting to
     * "intent_default_loginprocess_type". The three connection-create types are returned as is;
     * any other type may be replaced by the deep link data and then by the provider-id rule. For
     * example, "intent_add_bank_second_loginprocess_type" with EXTRA_PROVIDER_ID_KEY present
     * becomes "intent_attach_account".
     */
    override fun getType(): String {
        var type = intent?.getStringExtra("intent_loginprocess_type") ?: "intent_default_loginprocess_type"
        when (type) {
            "INTENT_CONNECTIONS_CREATE_EMBEDDED",
            "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER",
            "INTENT_CONNECTIONS_CREATE_REDIRECT" -> Unit
            else -> {
                intent.data?.let { data ->
                    if (data.host == "addAccounts" && data.scheme == getString(R.string.app_scheme)) {
                        type = "intent_add_bank_second_loginprocess_type"
                    } else if (data.host == getString(resources.getIdentifier("widget_host", "string", packageName))) {
                        type = "intent_aisp_authentication_loginprocess_type"
                    }
                }
                val extras = intent.extras
                // Runs after the data check, so when a provider id extra is present its result
                // replaces any type set from the uri.
                if (extras != null && extras.containsKey("EXTRA_PROVIDER_ID_KEY")) {
                    type = when (extras.get("intent_loginprocess_type")) {
                        "intent_add_bank_with_fid" -> "intent_add_bank_with_fid"
                        "intent_update_credential_redirect_loginprocess_type" ->
                            "intent_update_credential_redirect_loginprocess_type"
                        "intent_update_credential_loginprocess_type" -> "intent_update_credential_loginprocess_type"
                        else -> "intent_attach_account"
                    }
                }
            }
        }
        return type
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChangeCallback) {
        // Skips the fragment transaction when the target key equals the top key of the previous
        // stack, but still completes the callback so the backstack is never left waiting on this
        // change.
        if (stateChange.getKeyAt(stateChange.previousKeys, 1) == stateChange.to()) {
            completionCallback.completeStateChange()
            return
        }
        // Swaps fragments in the container, then completes the callback so the backstack can
        // process its next change.
        fragmentStateChanger.applyStateChange(stateChange)
        completionCallback.completeStateChange()
    }

    override fun hideActionBar() {
        binding.header.visibility = View.GONE
    }

    /**
     * Attaching to an existing connection takes priority over channel mode. After that, only
     * "EMBEDDED" leads to LoginProcessTeltaTixKey; any other mode, null included, goes to the
     * redirect step.
     */
    override fun launchBankLogin(providerModel: ProviderModel, channelDefinitionId: String) {
        if (viewModel.canAttachChannel(providerModel, channelDefinitionId)) {
            router.navigateTo(LoginProcessAttachToConnectionKey())
            return
        }

        when (providerModel.getChannelMode(channelDefinitionId)) {
            "EMBEDDED" -> {
                router.navigateTo(LoginProcessTeltaTixKey())
            }
            else -> {
                router.navigateTo(LoginProcessTeltaTixRedirectKey())
            }
        }
    }

    override fun onBackPressed() {
        // Inspects the fragment currently in R.id.flFragment, the container
        // FragmentTransitionApplier writes to. For example, progressCount 3 animates back to 2,
        // while progressCount 1 drops to 0, resets to 1 and hides the header.
        val isLoadingScreenShown = supportFragmentManager.findFragmentById(R.id.flFragment) is LoadingKey
        if (isLoadingScreenShown) {
            progressCount -= 1
            if (progressCount > 0) {
                binding.header.animateStepBackward(progressCount)
            } else {
                progressCount = 1
                AppLogger.tree.i("HIDDEN decreaseProgressBarFromBackPressed")
                binding.header.visibility = View.GONE
            }
        }
        // A pending key on the navigator gets the back press first, and the backstack is then left
        // untouched.
        if (router.pendingKey != null) {
            router.pendingKey?.onBackPressed()
        } else {
            if (getBackstackDelegate()?.backstack?.isEmpty() == false) {
                when {
                    // In the check-pin flow, back cancels and closes the whole task unless
                    // "intent_allow_backpress" is false, in which case the press is ignored. When
                    // the backstack is empty, nothing happens at all.
                    getType() == "intent_check_pin_loginprocess_type" -> if (intent?.getBooleanExtra("intent_allow_backpress", true) == true) {
                        setResult(Activity.RESULT_CANCELED)
                        finishAffinity()
                    }
                    // The previous step first (as UpdateCredentialActivity does); the first step leaves the flow.
                    getBackstackDelegate()?.backstack?.goBack() != true -> super.onBackPressed()
                }
            }
        }
    }

    /**
     * Order matters. The view model must exist before initBackstack reaches createInitialKey, and
     * the theme is applied before super.onCreate. The backstack is set up before the views, and
     * the navigator is built after the backstack so it can hold a reference to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState

        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[LoginProcessViewModel::class.java]
        AppTheme.apply(this)
        super.onCreate(savedInstanceState)

        var isSecondAddBankFromProvider = false

        // In this flow the provider id arrives as a string extra and is parsed with toLong.
        if (intent?.extras?.getString("intent_loginprocess_type") == "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER") {
            val extraProviderId = intent?.extras?.getString("EXTRA_PROVIDER_ID_KEY")
            providerId = extraProviderId?.toLong()
            channelDefinitionId = null
            isSecondAddBankFromProvider = true
        } else if (intent?.extras?.getString("intent_loginprocess_type") == "INTENT_CONNECTIONS_CREATE_EMBEDDED"
                || intent?.extras?.getString("intent_loginprocess_type") == "INTENT_CONNECTIONS_CREATE_REDIRECT") {
            // A provider id that does not parse resets both the provider id and the channel to
            // null, so createInitialKey falls back to the TeltaTix steps.
            try {
                val extraProviderId = intent?.extras?.getString("EXTRA_PROVIDER_ID_KEY")
                providerId = extraProviderId?.toLong()
                channelDefinitionId = intent?.extras?.getString("channelDefinitionId")
            } catch (nfe: NumberFormatException) {
                providerId = null
                channelDefinitionId = null
            }
            isSecondAddBankFromProvider = true
        }

        // In the remaining flows the provider id is read as a Long extra, and only when the key is
        // present.
        if (!isSecondAddBankFromProvider) {
            channelDefinitionId = intent?.extras?.getString("channelDefinitionId")

            viewModel.sourceName = intent?.extras?.getString("extraConnectionId")
            if (intent?.extras?.containsKey("EXTRA_PROVIDER_ID_KEY") == true) {
                providerId = intent?.extras?.getLong("EXTRA_PROVIDER_ID_KEY")
            }

            // track the start of a new bank addition, with the screen it was opened from
            if (intent?.extras?.containsKey("intent_loginprocess_type") == true
                    && intent?.extras?.get("intent_loginprocess_type") == "intent_add_bank_second_loginprocess_type") {
                // The start-add-bank event is sent only when the coordinator returns a non-empty
                // result.
                if (viewModel.coordinator.invoke()?.isNotEmpty() == true) {
                    val trackingParams = HashMap<String, String>()
                    // findLast picks the most recent of the two origin screens; the origin
                    // property is added only when one is found.
                    lastTrackingHistoryOrigin.trackingOriginRepositoryInterface.order.findLast { viewScreen ->
                        viewScreen == R.array.SettingsBankListScreenDisplayed || viewScreen == R.array.ViewHome
                    }?.let { origin ->
                        trackingParams[CommonUtils.getString(PropertyKeys.originKey)] = TrackingParams.getScreenName(origin as Int)
                    }
                    tracker.trackWithOptions(R.array.StartAddNewBank, CommonUtils.toStrictStringMap(trackingParams))
                }
            }
        }

        val dataString = intent?.dataString

        // The data string is kept only when its scheme equals the AISP scheme; any other uri
        // leaves this null, and the normal backstack path runs.
        val aispRedirectUrl = dataString?.let {
            AppLogger.tree.d("AISP Flow - Redirect url on LoginProcessActivity start : $it")
            if (Uri.parse(dataString).scheme == resourceWrapper.getString(R.string.app_scheme_aisp)) {
                AppLogger.tree.d("AISP Flow - Redirect url on LoginProcessActivity start has matched")
                it
            } else {
                AppLogger.tree.d("AISP Flow - Redirect url on LoginProcessActivity start hasn't matched")
                null
            }
        }

        aispRedirectUrl?.let {
            // A matching redirect with a live session starts directly at the sync step, which
            // carries the flow type and the url; without a session the activity finishes.
            if ((hasAnActiveAISPSession.marker as AuthorizeUrlResolver).getSession() != null) {
                initBackstack(LoginProcessSyncKey().apply {
                    loginType = getType()
                    intentExtra = it
                })
            } else {
                finish()
            }
        } ?: kotlin.run {
            (hasAnActiveAISPSession.marker as AuthorizeUrlResolver).getSession()
            initBackstack(null)
        }

        binding = LoginProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The header's icon acts as the back button and reuses the same progress and backstack
        // logic.
        binding.header.binding.icon.setOnClickListener { onBackPressed() }
        // Each behaviour holds the activity only through a WeakReference and is driven by the
        // lifecycle observers registered below.
        baseDiscretModeBehaviour = StealthModeController(WeakReference(this), stealthBar = binding.stealthBar.root,
                secureConnection = binding.secureConnection.root)
        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))
        baseDialogBehaviour = BaseDialogBehaviour(contextRef = WeakReference(this))

        lifecycle.addObserver(baseDialogBehaviour)
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
        lifecycle.addObserver(baseDiscretModeBehaviour)

        // The navigator also receives only weak references, and gets a null backstack reference
        // when none was created.
        router = LoginProcessNavigator(WeakReference(this), getBackstackDelegate()?.backstack?.let { WeakReference(it) },
                WeakReference(loginProcessChallengeInterface))

        fragmentStateChanger = FragmentTransitionApplier(supportFragmentManager, R.id.flFragment)

        // The listener is wired only when a delegate exists, so handleStateChange is never called
        // without one.
        getBackstackDelegate()?.apply {
            listener = this@LoginProcessActivity
            backstack?.setStateChangeListener(this@LoginProcessActivity)
        }

        // The header hides once the provider load has answered. A provider is selected only
        // when the model is non-null and a channel was asked for.
        viewModel.providerModelLiveData.observe(this@LoginProcessActivity) { providerModel: ProviderModel? ->
            binding.header.visibility = View.GONE
            // Copied to a local so the null check below holds for the call.
            val channelId = channelDefinitionId
            if (providerModel != null && channelId != null) {
                selectProviderModel(providerModel, channelId)
            }
        }

        (preferences as SharedPreferencesStore).run {
            // The provider load runs only for provider-related flow types, with an empty channel
            // id when none was given; its result reaches the providerModelLiveData observer above.
            when (getType()) {
                "intent_add_bank_second_loginprocess_type", "intent_add_bank_with_fid", "INTENT_CONNECTIONS_CREATE_EMBEDDED", "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER", "INTENT_CONNECTIONS_CREATE_REDIRECT",
                "intent_update_credential_redirect_loginprocess_type", "intent_update_credential_loginprocess_type", "intent_attach_account" -> viewModel.loadProviderModel(providerId, channelDefinitionId ?: "", "")
                else -> Unit
            }

            // The custom-popup flag is cleared on every creation of this activity.
            remove("PREFS_KEY_IS_CUSTOM_POPUP_SHOWN")
        }
    }

    override fun onDestroy() {
        subscriptions.clear()
        lifecycle.removeObserver(baseAPIErrorPopupBehaviour)
        lifecycle.removeObserver(baseDiscretModeBehaviour)
        super.onDestroy()
    }

    /**
     * Increments before animating, so the first forward step moves the bar from 1 to 2.
     */
    override fun onIncreaseProgressBar() {
        progressCount += 1
        binding.header.animateStepForward(progressCount)
    }

    /**
     * Handles the AISP redirect url received when the user comes back to the application.
     */
    override fun onNewIntent(intent: Intent) {
        // getIntent is not replaced here, so getType keeps reading the intent that launched the
        // activity; only the new data string is used, and only an AISP-scheme url sends the
        // navigator to the sync step.
        super.onNewIntent(intent)
        val dataString = intent.dataString
        if (dataString != null) {
            AppLogger.tree.d("AISP Flow - Redirect url from intent : $dataString")
            if (Uri.parse(dataString).scheme == resourceWrapper.getString(R.string.app_scheme_aisp)) {
                AppLogger.tree.d("AISP Flow - Redirect url from intent has matched")
                router.goToSync(dataString)
            } else {
                AppLogger.tree.d("AISP Flow - Redirect url from intent hasn't matched")
            }
        }
    }

    /**
     * Hands the current backstack to the next instance across a configuration change, where
     * initBackstack reads it back; returns null when no delegate exists.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? =
        getBackstackDelegate()?.let {
            NonConfigurationHolder().apply {
                backstack = it.backstack
            }
        }

    /**
     * Saves the state only when it is non-null, so a missing key on restore leaves
     * loginProcessState null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        loginProcessState?.let {
            outState.putParcelable("LoginProcessStateKey", it)
        }
    }

    override fun retrieveStoreFinancialInstitution() {
    }

    /**
     * Keeps only the channels whose id matches, so an unknown id gives an empty list.
     */
    override fun selectProviderModel(providerModel: ProviderModel, channelDefinitionId: String) {
        viewModel.providerModel = providerModel
        viewModel.selectedChannels = ArrayList(providerModel.channels.filter { it.id == channelDefinitionId })
    }

    override fun setHeaderBackButtonVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the icon's layout space, so the header does not shift when the icon
        // hides.
        binding.header.binding.icon.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun setHeaderProgressBarVisibility(isVisible: Boolean) {
        // Always makes the whole header visible, even when it hides the bar.
        binding.header.visibility = View.VISIBLE
        binding.header.binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * With no extras, or any type other than add-bank-second, header, icon and bar follow
     * isVisible. For the add-bank-second flow, only the progress bar is hidden, whatever isVisible
     * says.
     */
    override fun setHeaderVisibility(isVisible: Boolean) {
        if (intent?.extras == null) {
            setLoadingVisibility(isVisible)
        } else {
            if (intent?.extras?.containsKey("intent_loginprocess_type") == true
                    && intent?.extras?.get("intent_loginprocess_type") == "intent_add_bank_second_loginprocess_type") {
                setHeaderProgressBarVisibility(false)
            } else {
                setLoadingVisibility(isVisible)
            }
        }
    }

    /**
     * The stealth controller recomputes its bars from keepVisible, so the flag must be set before
     * updateVisibility.
     */
    override fun setSecureHeaderVisibility(isVisible: Boolean) {
        baseDiscretModeBehaviour.apply {
            keepVisible = isVisible
            updateVisibility()
        }
    }

    /**
     * Sends a plain bank-selected event, then BankSelected with bank, country, channel type and
     * origin properties. Then, only when the channel mode is "EMBEDDED", it sends Bank_Selected
     * with source "_SCRAP". The channel mode is null when no channel matches the id.
     */
    override fun trackBankSelected(providerModel: ProviderModel, channelDefinitionId: String,
                                   origin: ParcelableValue?) {
        val channelMode : String?
        tracker.track(R.array.AccountGroupBankSelected)

        val params = TrackingParams()
        channelMode = providerModel.channels
            .firstOrNull { channelDefinition ->
                channelDefinition.id == channelDefinitionId
            }?.mode
        val map = params.apply {
            setBankInfo(providerModel)
            // A missing country code is sent as an empty string, so the property is always
            // present.
            properties[CommonUtils.getString(PropertyKeys.countryCodeKey)] = providerModel.countryCode ?: ""
            setChannelType(channelMode)
            // TopList, GlobalList and Search map to their own values; any other origin, null
            // included, is reported as automatic selection.
            properties[CommonUtils.getString(R.string.property_bank_selected_key_origin)] =
                when (origin) {
                    ParcelableValue.TopList -> CommonUtils.getString(R.string.property_bank_selected_value_top_list)
                    ParcelableValue.GlobalList -> CommonUtils.getString(R.string.property_bank_selected_value_global_list)
                    ParcelableValue.Search -> CommonUtils.getString(R.string.property_bank_selected_value_search)
                    else -> CommonUtils.getString(R.string.property_bank_selected_value_automatic_selection)
                }
        }.snapshot()
        tracker.trackWithOptions(R.array.BankSelected, map)

        // Only "EMBEDDED" produces the third event; "REDIRECT", any other mode and a null mode
        // send nothing more.
        providerModel.getChannelMode(channelDefinitionId)?.let { mode ->
            when (mode) {
                "EMBEDDED" -> {
                    val propertiesMap = HashMap<String, String>()
                    if (mode == "EMBEDDED") {
                        propertiesMap[CommonUtils.getString(PropertyKeys.sourceKey)] = "_SCRAP"
                    } else if (mode == "REDIRECT") {
                        propertiesMap[CommonUtils.getString(PropertyKeys.sourceKey)] = "_API"
                    }
                    tracker.trackWithOptions(R.array.Bank_Selected, CommonUtils.toStrictStringMap(propertiesMap))
                }
                "REDIRECT" -> Unit
            }
        }
    }

    override fun updateMaxValue(max: Int) {
        // Sets the bar's maximum; the step number progressCount moves within this range.
        binding.header.setProgressBarMaxValue(max)
    }

    /**
     * Gives the host interfaces this activity as a plain Activity.
     */
    override fun getActivity(): Activity = this
}
