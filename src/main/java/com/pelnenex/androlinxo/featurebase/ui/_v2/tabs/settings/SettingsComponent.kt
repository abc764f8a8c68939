/*
 * Builds the settings tab by looking up its views, wiring each row to a forwarding handler, and
 * rendering the screen data that the screen streams in. attach must run before anything else. It
 * registers this instance with the preference store, the default EventBus and the bank-connection
 * observer, and it subscribes to screenData; detach undoes each of those. Almost every user action
 * is passed to settingsScreen's eventHandler. The rounding and stealth switches are the exception:
 * they flip booleans in the preference store, and the preference-change callback then redraws the
 * matching switch. The accounts warning icon is recomputed from the current bank connections on
 * attach and on most renders.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import android.content.Context
import android.content.SharedPreferences
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.SettingsTextViewLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.SettingsViewsSelectionLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsLabelWithValueLayout
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout
import com.pelnenex.androlinxo.platypus3000.icons.IconView
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.pfm.events.DealsUpdateEvent
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.WarningMessage
import app.injection.FeatureComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import account.AccountObserver
import account.GetBankConnections
import account.DeleteBankConnection
import app.account.label.tintToolbar
import app.account.model.BankAccount
import additionalinfo.model.UiContext
import app.payment.UserRepositoryAndConfig
import app.launch.AppUtils
import components.ComponentBase
import app.build.Marker
import account.rule.AccountRuleEvaluator
import observers.SharedPreferencesStore
import disposables.DisposableBag
import schedulers.SchedulerProvider
import logging.AppLogger
import app.tracking.data.BaseEncoder
import model2.StringHolder
import analytics2.AnalyticsUserProperties
import com.pelnenex.gwt.rpc.client.pfm.events.UserInfoUpdatedEvent
import java.util.UUID
import javax.inject.Inject
import app.text.CommonUtils

/**
 * settingsScreen may be null. Every handler reaches the screen through settingsScreen?., so with
 * null, clicks, events and data rendering all do nothing. Implementing the preference listener
 * lets the store call onSharedPreferenceChanged once attach registers this instance.
 */
class SettingsComponent(
    private val settingsScreen: SettingsScreen?,
) : ComponentBase(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Key passed to both subscribe in attach and unsubscribe in detach. Because it is random per
     * instance, each component removes only its own bank-connection subscription.
     */
    private val uuid: UUID = UUID.randomUUID()
    /**
     * lateinit view fields must be assigned in attach before initListener, render or any toggle
     * touches them; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var header: AppBarLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var toolbar: Toolbar

    /**
     * Nullable view fields are only ever used through ?., so a lookup that yields null leaves that
     * row without listener or updates.
     */
    private var tvAboutText: TextView? = null
    private lateinit var tvVersionText: TextView

    private lateinit var viewSelectionContainer: LinearLayout
    private var viewSelection: SettingsViewsSelectionLayout? = null

    private var tvAccounts: TextView? = null
    private var beneficiariesTextView: TextView? = null
    private var beneficiariesSeparatorView: View? = null

    private var icAccountWarning: IconView? = null

    private var tvCategories: TextView? = null
    private lateinit var vSuggestionSeparator: View
    private lateinit var suggestions: SettingsSwitchLayout

    private lateinit var vBrazeContentCardsSeparator: View
    private lateinit var settingsBrazeContentCards: SettingsSwitchLayout

    private lateinit var scRoundings: SettingsSwitchLayout
    private lateinit var settingsStealth: SettingsSwitchLayout
    private lateinit var settingsScreenshots: SettingsSwitchLayout

    private var vPremiumDivider: View? = null
    private lateinit var rlPremium: SettingsLabelWithValueLayout

    private var vSponsorshipDivider: View? = null
    private lateinit var tvSponsorship: TextView

    private var vSecretQuestionDivider: View? = null
    private lateinit var rlSecretQuestion: SettingsLabelWithValueLayout
    private lateinit var rlEmail: SettingsLabelWithValueLayout
    private lateinit var tvPin: TextView
    private var vPin: View? = null
    private lateinit var tvOptins: TextView
    private lateinit var vOptins: View

    private lateinit var tvActivity: TextView
    private var vActivity: View? = null

    private var vConfidentialityPolicy: View? = null
    private lateinit var tvConfidentialityPolicy: TextView

    private lateinit var tvDiscover: SettingsTextViewLayout
    private var tvDisconnect: View? = null
    private lateinit var tvDeleteAccount: TextView
    private var syncButton: TextView? = null
    private var tvTerms: View? = null
    private var vLegals: View? = null
    private lateinit var tvLegals: TextView
    private lateinit var vSecurity: View
    private lateinit var tvSecurity: TextView
    private lateinit var vCnil: View
    private lateinit var tvCnil: TextView
    private lateinit var tvCredit: SettingsTextViewLayout
    private lateinit var tvPlatypus: TextView
    private lateinit var notifications: SettingsTextViewLayout
    private lateinit var tvApp: SettingsTextViewLayout

    /**
     * Set by the injection in init; attach subscribes with uuid, and each notification calls
     * eventHandler.onAccountsUpdated.
     */
    @Inject
    lateinit var subscribeBankConnectionState: AccountObserver

    /**
     * Only its unsubscribe(uuid) is used, in detach, to drop the subscription made through
     * subscribeBankConnectionState.
     */
    @Inject
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection

    /**
     * Stores the RoundedAmounts and StealthMode booleans, read everywhere with default false, and
     * delivers change callbacks once registerListener is called.
     */
    @Inject
    lateinit var preferences: SharedPreferencesStore

    /**
     * Read only for the Feature.Payment permission check that decides whether the beneficiaries
     * row is shown.
     */
    @Inject
    lateinit var isOxlinPaymentFeatureAvailable: UserRepositoryAndConfig

    /**
     * getBankConnections, getAdditionalAccountInformation and the mapper below are used together
     * only in showBankAccountError.
     */
    @Inject
    lateinit var getBankConnections: GetBankConnections

    @Inject
    lateinit var getAdditionalAccountInformation: AccountRuleEvaluator

    @Inject
    lateinit var getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper

    @Inject
    lateinit var buildConfigInterface: Marker

    /**
     * Holds the screenData subscription added in attach; detach calls clear on it.
     */
    private val compositeDisposable = DisposableBag()

    init {
        val component = AppUtils.getAppComponent() as FeatureComponent
        component.inject(this)
    }

    /**
     * The order inside attach matters. All views are found first because initListener, the data
     * subscription and the fixed visibility changes dereference lateinit fields. EventBus rejects
     * a second register of the same subscriber, so attach must not be called again before detach.
     */
    override fun attach(view: View) {
        scRoundings = view.findViewById(R.id.settings_roundings)
        settingsStealth = view.findViewById(R.id.settings_stealth)
        suggestions = view.findViewById(R.id.settings_suggestions)
        settingsBrazeContentCards = view.findViewById(R.id.settings_braze_content_cards)
        settingsScreenshots = view.findViewById(R.id.settings_screenshots)

        vBrazeContentCardsSeparator = view.findViewById(R.id.v_braze_content_cards_separator)
        vSuggestionSeparator = view.findViewById(R.id.v_suggestion_separator)

        rlPremium = view.findViewById(R.id.rl_premium)
        vPremiumDivider = view.findViewById(R.id.v_premium_divider)
        tvSponsorship = view.findViewById(R.id.tv_sponsorship)
        vSponsorshipDivider = view.findViewById(R.id.v_sponsorship_divider)
        rlEmail = view.findViewById(R.id.rl_email)
        vSecretQuestionDivider = view.findViewById(R.id.v_secret_question_divider)
        rlSecretQuestion = view.findViewById(R.id.rl_secret_question)
        tvPin = view.findViewById(R.id.tv_pin)
        vPin = view.findViewById(R.id.v_pin)
        tvOptins = view.findViewById(R.id.tv_optins)
        vOptins = view.findViewById(R.id.v_optins)

        tvActivity = view.findViewById(R.id.tv_activity)
        vActivity = view.findViewById(R.id.v_activity)
        tvDeleteAccount = view.findViewById(R.id.tv_delete_account)
        tvDiscover = view.findViewById(R.id.tv_discover)

        tvConfidentialityPolicy = view.findViewById(R.id.tv_confidentiality_policy)
        vConfidentialityPolicy = view.findViewById(R.id.v_confidentiality_policy)
        tvLegals = view.findViewById(R.id.tv_legals)
        vLegals = view.findViewById(R.id.v_legals)

        tvSecurity = view.findViewById(R.id.tv_security)
        vSecurity = view.findViewById(R.id.v_security)
        tvCnil = view.findViewById(R.id.tv_cnil)
        vCnil = view.findViewById(R.id.v_cnil)

        tvCredit = view.findViewById(R.id.tv_credit)
        tvAboutText = view.findViewById(R.id.tv_about_text)
        tvVersionText = view.findViewById(R.id.tv_version_text)

        toolbar = view.findViewById(R.id.toolbar)

        viewSelection = view.findViewById(R.id.viewSelection)
        viewSelectionContainer = view.findViewById(R.id.viewSelectionContainer)

        icAccountWarning = view.findViewById(R.id.ic_accounts_warning)

        tvAccounts = view.findViewById(R.id.tv_accounts)
        beneficiariesTextView = view.findViewById(R.id.beneficiariesTextView)
        beneficiariesSeparatorView = view.findViewById(R.id.beneficiariesSeparatorView)
        tvCategories = view.findViewById(R.id.tv_categories)

        syncButton = view.findViewById(R.id.tv_sync)
        header = view.findViewById(R.id.header)
        tvTerms = view.findViewById(R.id.tv_terms)
        scrollView = view.findViewById(R.id.scrollView)

        notifications = view.findViewById(R.id.tv_notifications)
        tvApp = view.findViewById(R.id.tv_app)

        tvDisconnect = view.findViewById(R.id.tv_disconnect)

        tvPlatypus = view.findViewById(R.id.tv_platypus)

        // From here, any change to StealthMode or RoundedAmounts, including the writes made by the
        // toggles below, refreshes its switch through onSharedPreferenceChanged.
        preferences.registerListener(this)

        // Activates the four @Subscribe methods. EventBus chooses among them by the event's class.
        EventBus.getDefault().register(this)

        // The callback only forwards to onAccountsUpdated. It does not recompute the warning icon
        // itself; that happens when render or attach calls showBankAccountError.
        subscribeBankConnectionState.subscribe(uuid) {
            settingsScreen?.let { screen ->
                screen.eventHandler?.onAccountsUpdated()
            }
        }

        val tb = toolbar

        // The title comes from a string resource; the inflated menu supplies the menu_help item
        // checked in onHelpMenuItemClick.
        tb.setTitle(CommonUtils.getStringRes(R.string.main_pelnenex_menu_title))
        tb.inflateMenu(R.menu.v2_settings_menu)

        val context: Context = tb.context
        tb.tintToolbar(context)

        // The listener returns onHelpMenuItemClick's result, which is true for every item, so all
        // menu clicks count as handled.
        tb.setOnMenuItemClickListener {
            onHelpMenuItemClick(it)
        }

        // Must follow the view lookups above, because initListener dereferences lateinit views
        // such as notifications and scRoundings.
        initListener()

        // Each emission is observed on SchedulerProvider.get()'s scheduler, then passed to
        // renderScreenData and render. Failures go to logRenderError. If settingsScreen or
        // screenData is null, no data is ever rendered, though the warning icon is still set at
        // the end of attach.
        settingsScreen?.screenData?.let { screenData ->
            screenData.observeOn(SchedulerProvider.get())
                ?.subscribe(
                    { renderScreenData(it) },
                    { logRenderError(it) },
                )
                ?.let {
                    // Adding the disposable here is what lets detach's clear reach this
                    // subscription.
                    compositeDisposable.add(it)
                }
        }

        tvApp.setOnClickListener { onAppClick() }

        // These rows are hidden on every attach, and render never changes their visibility, so
        // attach alone decides it. Their listeners from initListener stay set, but a GONE view
        // cannot be clicked.
        tvDiscover.visibility = View.GONE
        tvSecurity.visibility = View.GONE
        vSecurity.visibility = View.GONE
        tvCnil.visibility = View.GONE
        vCnil.visibility = View.GONE
        tvOptins.visibility = View.GONE
        vOptins.visibility = View.GONE
        suggestions.visibility = View.GONE
        vSuggestionSeparator.visibility = View.GONE
        // The content-cards switch and the email row are forced visible here, whatever state the
        // layout declares.
        settingsBrazeContentCards.visibility = View.VISIBLE
        vBrazeContentCardsSeparator.visibility = View.VISIBLE
        rlEmail.visibility = View.VISIBLE
        // The beneficiaries row and its separator appear only with the Payment permission. This is
        // checked once per attach, so a permission change is seen only on the next attach.
        if (isOxlinPaymentFeatureAvailable.userRepositoryInterface.hasPermission(Feature.Payment)) {
            beneficiariesTextView?.visibility = View.VISIBLE
            beneficiariesSeparatorView?.visibility = View.VISIBLE
        } else {
            beneficiariesTextView?.visibility = View.GONE
            beneficiariesSeparatorView?.visibility = View.GONE
        }
        // Hidden even though initListener gave it a click listener, so onPlatypusClick cannot fire
        // while this holds.
        tvPlatypus.visibility = View.GONE

        // Called after all listeners and the screenData subscription are in place.
        settingsScreen?.eventHandler?.onViewAttached()

        header.elevateOnScroll(scrollView)
        // Sets the warning icon straight from the current bank connections, before or without any
        // screen data.
        showBankAccountError()
    }

    /**
     * Reverses the three registrations and the subscription made in attach. View references and
     * click listeners are left as they are.
     */
    override fun detach(view: View) {
        preferences.unregisterListener(this)
        EventBus.getDefault().unregister(this)
        unsubscribeBankConnectionState.unsubscribe(uuid)
        compositeDisposable.clear()
    }

    /**
     * EventBus picks handlers by parameter type, not by name, so this overload handles
     * UserInfoUpdatedEvent and the next one handles DealsUpdateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealsUpdated(event: UserInfoUpdatedEvent) {
        settingsScreen?.eventHandler?.onUserProfileInfoUpdated()
    }

    /**
     * Delivered on the main thread and forwarded without reading the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealsUpdated(event: DealsUpdateEvent) {
        settingsScreen?.eventHandler?.onDealsUpdated()
    }

    /**
     * No thread mode is given, so EventBus uses its default and runs this on the thread that
     * posted the event. Because matching is by type, every StringHolder posted to the default bus
     * arrives here.
     */
    @Subscribe
    fun onPinDefined(event: StringHolder) {
        settingsScreen?.eventHandler?.onPinDefined(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPropertiesUpdated(event: AnalyticsUserProperties) {
        settingsScreen?.eventHandler?.onUserPropertiesUpdated()
    }

    /**
     * Forwards only menu_help clicks; it returns true in every case, including a null item.
     */
    private fun onHelpMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_help) {
            settingsScreen?.let {
                it.eventHandler?.onSettingsHelpClick()
            }
        }
        return true
    }

    /**
     * Each listener only forwards to a one-line handler below. For the three switch rows, the
     * handler passes the value read from the switch when the click is handled; rounding and
     * stealth instead toggle the preference store.
     */
    private fun initListener() {
        viewSelectionContainer.setOnClickListener { onSettingsViewsSelectionClick() }

        syncButton?.setOnClickListener { onSyncClick() }
        tvAccounts?.setOnClickListener { onAccountsClick() }
        beneficiariesTextView?.setOnClickListener { onManageBeneficiariesClick() }
        notifications.setOnClickListener { onNotificationClick() }
        tvCategories?.setOnClickListener { onCategoryClick() }
        suggestions.setOnClickListener { onSuggestionClick() }
        settingsBrazeContentCards.setOnClickListener { onBrazeContentCardsClick() }
        scRoundings.setOnClickListener { onRoundingClick() }
        settingsStealth.setOnClickListener { onStealthClick() }
        settingsScreenshots.setOnClickListener { onScreenshotsClick() }
        rlPremium.setOnClickListener { onPremiumClick() }
        tvSponsorship.setOnClickListener { onSponsorshipClick() }
        rlEmail.setOnClickListener { onEmailClick() }
        rlSecretQuestion.setOnClickListener { onSecretQuestionClick() }
        tvActivity.setOnClickListener { onConnexionLogsClick() }
        tvPin.setOnClickListener { onPinClick() }
        tvOptins.setOnClickListener { onOptinsClick() }
        tvDisconnect?.setOnClickListener { onLogoutClick() }
        tvDeleteAccount.setOnClickListener { onDeleteAccountClick() }
        tvDiscover.setOnClickListener { onSlideShowClick() }
        tvTerms?.setOnClickListener { onTermsClick() }
        tvConfidentialityPolicy.setOnClickListener { onConfidentialityPolicyClick() }
        tvLegals.setOnClickListener { onLegalClick() }
        tvSecurity.setOnClickListener { onSecurityClick() }
        tvCnil.setOnClickListener { onCnilClick() }
        tvCredit.setOnClickListener { onCreditsClick() }
        tvPlatypus.setOnClickListener { onPlatypusClick() }
    }

    private fun onAppClick() {
        settingsScreen?.let {
            it.eventHandler?.onAppClick()
        }
    }

    private fun onSettingsViewsSelectionClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsViewsSelectionClick()
        }
    }

    private fun onSyncClick() {
        settingsScreen?.let {
            it.eventHandler?.onSyncClick()
        }
    }

    /**
     * The accounts, notification, premium and email handlers are always given an empty map from
     * this class.
     */
    private fun onAccountsClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsAccountsClick(emptyMap())
        }
    }

    private fun onManageBeneficiariesClick() {
        settingsScreen?.let {
            it.eventHandler?.onManageBeneficiariesClick()
        }
    }

    private fun onNotificationClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsNotificationClick(emptyMap())
        }
    }

    private fun onCategoryClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsCategoryClick()
        }
    }

    /**
     * Sends whatever getSwitchValue returns at click time; this class does not set the suggestion
     * switch after the click.
     */
    private fun onSuggestionClick() {
        settingsScreen?.let {
            it.eventHandler?.onActivateSuggestion(suggestions.getSwitchValue())
        }
    }

    private fun onBrazeContentCardsClick() {
        settingsScreen?.let {
            it.eventHandler?.onActivateBrazeContentCards(settingsBrazeContentCards.getSwitchValue())
        }
    }

    /**
     * Does not touch scRoundings directly. The preference write in switchRoundingMode triggers
     * onSharedPreferenceChanged, which redraws the switch.
     */
    private fun onRoundingClick() {
        switchRoundingMode()
    }

    private fun onStealthClick() {
        switchStealthMode()
    }

    private fun onScreenshotsClick() {
        settingsScreen?.let {
            it.eventHandler?.onActivateScreenshots(settingsScreenshots.getSwitchValue())
        }
    }

    private fun onPremiumClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsPremiumClick(emptyMap())
        }
    }

    private fun onSponsorshipClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsSponsorshipClick()
        }
    }

    private fun onEmailClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsEmailClick(emptyMap())
        }
    }

    private fun onSecretQuestionClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsSecretQuestionClick()
        }
    }

    private fun onConnexionLogsClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsConnexionLogsClick()
        }
    }

    private fun onPinClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsPinClick()
        }
    }

    private fun onOptinsClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsOptinsClick()
        }
    }

    /**
     * Logout and account deletion are forwarded at once; no confirmation is asked here.
     */
    private fun onLogoutClick() {
        settingsScreen?.let {
            it.eventHandler?.onLogout()
        }
    }

    private fun onDeleteAccountClick() {
        settingsScreen?.let {
            it.eventHandler?.onDeleteAccount()
        }
    }

    private fun onSlideShowClick() {
        settingsScreen?.let {
            it.eventHandler?.onSlideShowClick()
        }
    }

    private fun onTermsClick() {
        settingsScreen?.let {
            it.eventHandler?.onTermsClick()
        }
    }

    private fun onConfidentialityPolicyClick() {
        settingsScreen?.let {
            it.eventHandler?.onConfidentialityPolicyClick()
        }
    }

    private fun onLegalClick() {
        settingsScreen?.let {
            it.eventHandler?.onLegalClick()
        }
    }

    private fun onSecurityClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsSecurityClick()
        }
    }

    private fun onCnilClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsCnilClick()
        }
    }

    private fun onCreditsClick() {
        settingsScreen?.let {
            it.eventHandler?.onSettingsCreditsClick()
        }
    }

    private fun onPlatypusClick() {
        settingsScreen?.let {
            it.eventHandler?.onPlatypusClick()
        }
    }

    /**
     * Each nullable field is applied only when it is non-null, so a null field keeps the view's
     * previous state instead of clearing it. For example, a versionName of null leaves the earlier
     * version text showing. A null settingsData skips everything, including the warning refresh.
     */
    private fun render(settingsData: SettingsScreen.SettingsScreenScreenData?) {
        settingsData ?: return

        // The email and secret question values take the primarySystem color only when a value
        // arrives.
        settingsData.emailValueText?.let {
            rlEmail.setValue(it)
            rlEmail.setColorValue(CommonUtils.getColorCompat(R.color.primarySystem))
        }
        settingsData.versionName?.let {
            tvVersionText.text = it
        }
        settingsData.secretQuestionValue?.let {
            this.rlSecretQuestion.setColorValue(
                CommonUtils.getColorCompat(R.color.primarySystem),
            )
            this.rlSecretQuestion.setValue(it)
        }
        settingsData.isSuggestionActivated?.let { isSuggestionActivated ->
            suggestions.setSwitchValue(isSuggestionActivated)
        }
        // The rounding and stealth switches are re-read from the preference store on every render,
        // not taken from settingsData.
        updateRoundingCheckBoxView()
        updateStealthCheckBoxView()

        // Only viewSelection is shown or hidden; viewSelectionContainer, which holds the click
        // listener, keeps its visibility.
        settingsData.displayViewsOptin?.let { displayViewsOptin ->
            viewSelection?.visibility = if (displayViewsOptin) View.VISIBLE else View.GONE
        }

        settingsData.secureFlag?.let { secureFlag ->
            settingsScreenshots.setSwitchValue(secureFlag)
        }
        settingsData.displayBrazeContentCards?.let { displayBrazeContentCards ->
            settingsBrazeContentCards.setSwitchValue(displayBrazeContentCards)
        }

        settingsData.premiumValue?.let {
            rlPremium.setValue(it)
        }
        settingsData.viewsInfo?.let {
            viewSelection?.refresh(it)
        }
        // true enables the button, sets the settings_sync text and recomputes the warning. false
        // disables it, sets settings_syncing and hides the warning icon even if an account has a
        // warning. null leaves the button as it is and only recomputes the warning through the
        // elvis branch. The let block ends in an assignment and returns Unit, so the elvis never
        // runs for true or false.
        settingsData.syncButtonEnabled?.let {
            if (it) {
                showBankAccountError()
            } else {
                icAccountWarning?.visibility = View.GONE
            }
            syncButton?.isEnabled = it
            syncButton?.isClickable = it
            syncButton?.text = CommonUtils.getStringRes(if (it) R.string.settings_sync else R.string.settings_syncing)
        } ?: showBankAccountError()
    }

    // Shows the warning icon once a bank connection holds an account whose additional information is a warning
    private fun showBankAccountError() {
        var displayedBankError = false
        // A null list returns before touching the icon, so the icon keeps its previous visibility.
        val bankConnectionImmutableList = getBankConnections.execute() ?: return
        for (item in bankConnectionImmutableList) {
            // Only BankAccount elements are evaluated; other account types in the list are
            // skipped.
            for (bankAccount in item.bankAccounts.filterIsInstance<BankAccount>()) {
                // A null result means the account has no additional information and cannot raise
                // the warning.
                val info = getAdditionalAccountInformation.evaluate(bankAccount, null)
                // Only a WarningMessage built for the SETTINGS context counts. The inner loop
                // keeps checking the rest of this connection's accounts even after a hit.
                if (info != null &&
                    getAdditionalInformationUIModelForBankAccount.createMessage(bankAccount, info, UiContext.SETTINGS) is WarningMessage
                ) {
                    displayedBankError = true
                }
            }
            // Checked after each connection. For example, with connections A (no warnings) then B
            // (one warning), A passes, B sets the flag, and the icon is styled, shown, and the
            // loop stops.
            if (displayedBankError) {
                icAccountWarning?.let {
                    it.imageTintColor = CommonUtils.getColorCompat(
                        R.color.primaryNegative,
                    )
                    it.image = BaseEncoder.getDrawableCompat(R.drawable.ic_alert_point)
                    it.canvasColor = CommonUtils.getColorCompat(
                        R.color.secondaryNegative,
                    )
                    it.visibility = View.VISIBLE
                }
                break
            }
        }
        // An empty list, or no warning in any connection, hides the icon.
        if (!displayedBankError) {
            icAccountWarning?.visibility = View.GONE
        }
    }

    /**
     * Logs subscription errors from screenData with a fixed message; nothing on screen changes.
     */
    private fun logRenderError(it: Throwable?) {
        AppLogger.error(it, "error on render()")
    }

    private fun renderScreenData(result: SettingsScreen.SettingsScreenScreenData) {
        render(result)
    }

    /**
     * Reads the value with default false and writes its negation, so a missing key becomes true on
     * the first click.
     */
    private fun switchRoundingMode() {
        val isRoundings: Boolean = preferences.getBoolean("RoundedAmounts", false)
        preferences.put("RoundedAmounts", !isRoundings)
    }

    private fun switchStealthMode() {
        val isStealth: Boolean = preferences.getBoolean("StealthMode", false)
        preferences.put("StealthMode", !isStealth)
    }

    /**
     * Only the two toggle keys are handled; any other key, or a null key, is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("StealthMode" == key) {
            updateStealthCheckBoxView()
        } else if ("RoundedAmounts" == key) {
            updateRoundingCheckBoxView()
        }
    }

    /**
     * Uses the same false default as switchRoundingMode, so the switch and the toggle agree when
     * the key is absent.
     */
    private fun updateRoundingCheckBoxView() {
        val isRoundings: Boolean = preferences.getBoolean("RoundedAmounts", false)
        scRoundings.setSwitchValue(isRoundings)
    }

    private fun updateStealthCheckBoxView() {
        val isStealth: Boolean = preferences.getBoolean("StealthMode", false)
        settingsStealth.setSwitchValue(isStealth)
    }
}
