/*
 * Drives the settings tab as a workflow, in which a small state machine picks which of two screens
 * is current and screen() turns that key into a SettingsScreen or a SettingsViewsSelectionScreen.
 * Screen content is pushed into the settingsData subject. It is rebuilt from the injected getters
 * when user properties emit, after activity results and in the update callbacks. Clicks become
 * FSMOutput values on the result subject, which the host reads through result() to open
 * activities, web views, dialogs or logout. Every lateinit dependency must be set before start().
 * cancel() releases the Rx subscriptions, and abort() also cancels the sync coroutines.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings

import account.GetAccounts
import account.SyncStatusChecker
import account.SynchronizeBankConnections
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._v2.AndroidEvents
import com.pelnenex.androlinxo.featurebase.ui._v2.MainOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsScreen.SettingsScreenScreenData
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsScreen.SettingsViewsSelectionInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection.SettingsViewsSelectionScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetPremiumValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsContentCardsDisplayed
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsEmailValueText
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsFlagSecureDisplayed
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSettingsSecretQuestionValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetSharingTitle
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.GetVersionName
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases.IsAddFlagSecure
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.CreditsActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.optins.OptinsActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.data.shared.client.permissions.Feature
import statemachine.StateEntryHandler
import statemachine.StateMachine
import statemachine.TransitionHandler
import app.tracking.data.BaseEncoder.Companion.applySchedulers
import app.text.CommonUtils.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.AppLogger
import app.launch.NavigatorHelper
import app.lorsadex.AlvoLixViewModel
import model2.StringHolder
import observers.SharedPreferencesStore
import sentinels.PremiumDialogType
import user.UserRepository
import schedulers.SchedulerProvider
import app.tracking.EventCategory
import tracking.Tracker2
import userproperties.IsSuggestionActivated
import userproperties.ObserveUserProperties
import userproperties.RequestUserProperties
import kotlin.coroutines.CoroutineContext

/**
 * One instance handles the events of both screens, because it implements both Events interfaces.
 * It is also its own CoroutineScope, so onSyncClick can launch without any scope being passed in.
 */
class SettingsWorkflow(override val viewFactory: SettingsViewFactory) :
    SettingsScreen.Events, SettingsViewsSelectionScreen.Events, Workflow, AndroidEvents.ActivityLifecycle,
    AndroidEvents.BottomNavigationView, CoroutineScope {

    //region dependencies
    lateinit var session: Session
    /**
     * These dependencies are assigned from outside after construction. Reading any of them before
     * assignment throws UninitializedPropertyAccessException, so start() and every event handler
     * depend on injection being finished.
     */
    lateinit var userRepositoryInterface: UserRepository
    lateinit var observeUserProperties: ObserveUserProperties
    lateinit var requestUserProperties: RequestUserProperties
    lateinit var tracker: Tracker2
    lateinit var emailValueText: GetSettingsEmailValueText
    lateinit var versionName: GetVersionName
    lateinit var secretQuestionValue: GetSettingsSecretQuestionValue
    lateinit var isSuggestionActivated: IsSuggestionActivated
    lateinit var getBankAccounts: GetAccounts
    lateinit var hasBankConnectionRunning: SyncStatusChecker
    lateinit var isAddFlagSecure: IsAddFlagSecure
    lateinit var contentCardsDisplayed: GetSettingsContentCardsDisplayed
    lateinit var flagSecureDisplayed: GetSettingsFlagSecureDisplayed
    lateinit var getSharingTitle: GetSharingTitle
    lateinit var premiumValue: GetPremiumValue
    lateinit var scheduler: SchedulerProvider
    lateinit var dynamicDataInterface: DynamicDataInterface
    lateinit var preferences: SharedPreferencesStore
    /**
     * This initializer runs before currentScreen is assigned, because properties initialize in
     * declaration order. That is harmless only because newStateMachine just stores lambdas, and
     * they read currentScreen and tracker later, when start() enters a state.
     */
    private var stateMachine: StateMachine? = newStateMachine()

    //endregion

    private var currentScreen: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * A new SettingsScreen subscriber gets the latest value replayed. Several callbacks emit an
     * object with only some fields given, and the rest take SettingsScreenScreenData's own
     * defaults. Nothing in this class merges an emission with the previous value.
     */
    private var settingsData: io.reactivex.subjects.BehaviorSubject<SettingsScreenScreenData> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Output of the workflow
     */

    private var result: io.reactivex.subjects.BehaviorSubject<FSMOutput> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Used only by onSyncClick, inside a coroutine.
     */
    lateinit var synchronizeBankConnections: SynchronizeBankConnections

    /**
     * Supplies the alvoLix list shown in the views info. generateSettingsScreenScreenData waits
     * for it to load, while onActivityResult and onAccountsUpdated read its current value
     * directly.
     */
    lateinit var alvoLixManager: AlvoLixViewModel

    /**
     * Holds the user-properties subscription made in start(). cancel() uses clear() rather than
     * dispose(), so the container can take new subscriptions if start() runs again.
     */
    private var compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Parent of the coroutines launched in onSyncClick. abort() cancels only its children, so the
     * job stays active and the scope can still launch afterwards.
     */
    private val job = Job()

    /**
     * Entering SettingsInit runs its entry handler, which publishes the "SETTINGS" key. The
     * subscription to property updates is made only after that.
     */
    override fun start() {
        super.start()
        stateMachine?.start(State.SettingsInit)
        addObservables()
    }

    /**
     * A state machine with no history has never started, so it is started from scratch. If
     * stateMachine is null, the check yields false, and the else branch runs with a resume that
     * does nothing.
     */
    override fun resume() {
        if (stateMachine?.history?.isEmpty() == true)
            start()
        else {
            super.resume()
            stateMachine?.resume()
        }
    }

    /**
     * Besides the Rx cleanup in cancel(), this stops any running synchronization coroutine.
     */
    override fun abort() {
        super.abort()
        cancel()
        job.cancelChildren()
    }

    /**
     * Disposes the alvoLix subscription from generateSettingsScreenScreenData and clears the
     * property subscription. The coroutine job is left alone here.
     */
    override fun cancel() {
        super.cancel()
        disposable?.dispose()
        disposable = null
        compositeDisposable.clear()
    }

    // Back stays inside the workflow except on the main settings state
    override fun canBackPressed(): Boolean = State.Settings != stateMachine?.currentState()

    /**
     * The error callback also rebuilds the data. After an error the Rx stream is finished, though,
     * so there are no more rebuilds from this source until start() subscribes again.
     */
    private fun addObservables() {
        compositeDisposable.add(
            observeUserProperties.userRepository.properties.updates.applySchedulers(scheduler)
                .subscribe(
                    { generateSettingsScreenScreenData() },
                    { generateSettingsScreenScreenData() })
        )
    }

    /**
     * Emits twice. It first emits at once with the synchronous values, then emits again once the
     * alvoLix list is available, adding syncButtonEnabled and viewsInfo. Each value is read once
     * into a local so that both emissions carry the same data.
     */
    private fun generateSettingsScreenScreenData() {

        val emailValueTextValue = emailValueText.get()
        val versionNameValue = versionName.get()
        val secretQuestionValueValue = secretQuestionValue.get()

        val currentSuggestionActivated = isSuggestionActivated()
        val contentCardsDisplayedValue = contentCardsDisplayed.isActive()
        // The views opt-in is shown when at least one bank account exists, and an empty account
        // list hides it.
        val settingsBankAccounts = getBankAccounts.getAccounts().isNotEmpty()
        val displayFlagSecure = flagSecureDisplayed.isActive()
        val sharingTitle = getSharingTitle.get()
        val premiumValueString = premiumValue.get()

        settingsData.onNext(
            SettingsScreenScreenData(
                emailValueText = emailValueTextValue,
                versionName = versionNameValue,
                secretQuestionValue = secretQuestionValueValue,
                isSuggestionActivated = currentSuggestionActivated,
                displayBrazeContentCards = contentCardsDisplayedValue,
                displayViewsOptin = settingsBankAccounts,
                secureFlag = displayFlagSecure,
                sharingTitle = sharingTitle,
                premiumValue = premiumValueString
            )
        )
        // Read once per rebuild, and orEmpty turns a missing set into an empty one. Its size is
        // compared against the list size in the second emission.
        val notificationCenterFilterColumns = preferences.getStringSet("viewFilter", HashSet()).orEmpty()

        // Logged-in users wait for ensureAlvoLixLoaded and then take the manager's current list.
        // Anyone else gets an empty list straight away.
        disposable =
                (if (session.authorizer.isLoggedIn()) {
                    alvoLixManager.ensureAlvoLixLoaded()
                        .map { alvoLixManager.alvoLix }
                } else {
                    // With an empty list the comparison below becomes 0 >= 0, so for a logged-out
                    // user the views flag is always true.
                    io.reactivex.Observable.just(ArrayList())
                })
                    .applySchedulers(scheduler)
                    .subscribe(
                        { list ->

                            list?.let {
                                // The flag is true when the saved filter set holds at least as
                                // many entries as the list. For example, 3 saved entries against 3
                                // items gives true, and 2 against 3 gives false. A null list skips
                                // this emission.
                                settingsData.onNext(
                                    SettingsScreenScreenData(
                                        emailValueText = emailValueTextValue,
                                        versionName = versionNameValue,
                                        secretQuestionValue = secretQuestionValueValue,
                                        isSuggestionActivated = currentSuggestionActivated,
                                        displayBrazeContentCards = contentCardsDisplayedValue,
                                        displayViewsOptin = settingsBankAccounts,
                                        secureFlag = displayFlagSecure,
                                        sharingTitle = sharingTitle,
                                        premiumValue = premiumValueString,
                                        syncButtonEnabled = !hasBankConnectionRunning.isSyncRunning(),
                                        viewsInfo = SettingsViewsSelectionInfo(
                                            list,
                                            notificationCenterFilterColumns.size >= list.size
                                        )
                                    )
                                )
                            }
                        },
                        { throwable -> AppLogger.error(throwable, "error on render()") }
                    )
    }


    //region Events
    override fun onViewAttached() {

        // From SettingsInit or Settings this moves to Settings and clears the properties flag
        // through onViewAttachedSettings. Both tracking events are sent on every attach, not only
        // the first one.
        stateMachine?.send(Event.OnViewAttached)
        tracker.track(R.array.ViewMenu)
        tracker.track(R.array.SettingsScreenDisplayed)
    }

    override fun onBackPressed() {

        // The only back transition leaves ViewSelection for SettingsInit. canBackPressed keeps
        // back inside the workflow everywhere except Settings.
        stateMachine?.send(Event.OnBackPressed)
    }

    override fun onResume() {}

    override fun onPause() {
        super.onPause()
    }


    override fun onBottomNavigationTabChange() {

    }

    /**
     * Opens the unlock screen with these mode extras, which are passed on unchanged for that
     * activity to read.
     */
    override fun onSettingsPinClick() {

        result.onNext(
            MainOutput.LaunchActivity(
                activity = UnlockActivity::class.java, extras = hashMapOf(
                    "extraPinMode" to 1,
                    "extraOpenFromMainPelnenex" to true,
                    "extraShowFingerprintIfAvailable" to false
                )
            )
        )
    }

    override fun onSettingsViewsClick() {

        result.onNext(MainOutput.CytaVo)
    }

    override fun onSettingsViewsSelectionAttached() {

        // Moves ViewSelectionInit or ViewSelection to ViewSelection, and each attach reloads the
        // alvoLix list.
        stateMachine?.send(Event.OnViewsSelectionViewAttached)
    }

    override fun onSettingsViewsSelectionClick() {

        // Acts only from Settings. The move to ViewSelectionInit runs its entry handler, which
        // switches the current screen to the views selection.
        stateMachine?.send(Event.OnSettingsClicked)
    }

    override fun onSettingsSecretQuestionClick() {

        result.onNext(
            MainOutput.LaunchActivity(
                activity = SettingsSecretQuestionActivity::class.java,
                extras = emptyMap()
            )
        )
    }

    override fun onSettingsEmailClick(extras: Map<String, Any>) {
        // SettingsEmailActivity is chosen when there is no profile, when the email is not verified
        // (a null flag counts as not verified) or when a pending unverified email exists. Only a
        // verified profile with nothing pending reaches the change-email screen.
        if ( userRepositoryInterface.userProfile == null ||
            userRepositoryInterface.userProfile?.isEmailVerified != true ||
            userRepositoryInterface.userProfile?.unverifiedEmail != null
        ) {
            result.onNext(
                MainOutput.LaunchActivity(
                    activity = SettingsEmailActivity::class.java,
                    extras = extras
                )
            )
        } else {
            result.onNext(
                MainOutput.LaunchActivity(
                    activity = SettingsChangeEmailActivity::class.java,
                    extras = extras
                )
            )
        }
    }

    override fun onSettingsOptinsClick() {
        result.onNext(MainOutput.LaunchActivity(activity = OptinsActivity::class.java, extras = emptyMap()))
    }

    override fun onSettingsConnexionLogsClick() {
        result.onNext(MainOutput.LaunchActivity(activity = ConnexionLogsActivity::class.java, extras = emptyMap()))
    }

    /**
     * The legal, terms, privacy and security handlers each open a fixed page in a web view instead
     * of launching an activity.
     */
    override fun onLegalClick() {
        result.onNext(
            MainOutput.LaunchWebView(
                url = "https://legal.site.example/app/mentions-legales.html"
            )
        )
    }

    override fun onTermsClick() {
        result.onNext(
            MainOutput.LaunchWebView(
                url = "https://legal.site.example/app/cgu.html"
            )
        )
    }

    override fun onConfidentialityPolicyClick() {
        result.onNext(
            MainOutput.LaunchWebView(
                url = "https://legal.site.example/app/politique-de-confidentialite.html"
            )
        )
    }

    override fun onSettingsSecurityClick() {
        result.onNext(MainOutput.LaunchWebView(url = "https://www.site.example/securite/"))
    }

    override fun onManageBeneficiariesClick() {

        // The flag tells OrderActivity that it was opened from settings.
        result.onNext(
            MainOutput.LaunchActivity(
                activity = OrderActivity::class.java,
                extras = mutableMapOf<String, Any>().apply { put("EXTRA_FROM_SETTINGS", true) }
            )
        )
    }

    override fun onSettingsSponsorshipClick() {
        result.onNext(MainOutput.LaunchActivity(activity = SocialActivity::class.java, extras = emptyMap()))
    }

    override fun onSettingsHelpClick() {
        result.onNext(MainOutput.Help)
    }

    override fun onPlatypusClick() {
        result.onNext(MainOutput.PlatypusDebug)
    }

    override fun onSettingsCnilClick() {
        result.onNext(MainOutput.LaunchWebView(url = ""))
    }

    override fun onSettingsCategoryClick() {
        // Opens the category picker with its edit mode turned on.
        result.onNext(MainOutput.LaunchActivity(activity = CategoryPickerActivity::class.java, extras = hashMapOf("editCategorySettingsMode" to true )))
    }

    override fun onSettingsCreditsClick() {
        result.onNext(MainOutput.LaunchActivity(activity = CreditsActivity::class.java, extras = emptyMap()))
    }

    /**
     * The caller's extras are forwarded unchanged, and the same is true for the account,
     * connections and connection handlers below.
     */
    override fun onSettingsNotificationClick(extras: Map<String, Any>) {
        result.onNext(
            MainOutput.LaunchActivity(
                activity = AlertSettingActivity::class.java,
                extras = extras
            )
        )
    }

    override fun onSettingsPremiumClick(extras: Map<String, Any>) {
        // Always emits the PREMIUM_OPTIONS category, whatever extras are passed in.
        result.onNext(MainOutput.LaunchInApp(EventCategory.PREMIUM_OPTIONS))
    }

    /**
     * Three similar handlers follow, each opening a different activity: the account group goes to
     * AccountSettingsActivity, all accounts go to ConnectionsSettingsActivity and a single bank
     * account goes to ConnectionSettingsActivity.
     */
    override fun onSettingsAccountGroupClick(extras: Map<String, Any>) {
        result.onNext(
            MainOutput.LaunchActivity(
                activity = AccountSettingsActivity::class.java,
                extras = extras
            )
        )
    }

    override fun onSettingsAccountsClick(extras: Map<String, Any>) {
        result.onNext(
            MainOutput.LaunchActivity(
                activity = ConnectionsSettingsActivity::class.java,
                extras = extras
            )
        )
    }

    override fun onSettingsBankAccountClick(extras: Map<String, Any>) {
        result.onNext(
            MainOutput.LaunchActivity(
                activity = ConnectionSettingsActivity::class.java,
                extras = extras
            )
        )
    }

    /**
     * This is not part of an events interface, so the host calls it directly. It uses the
     * PREMIUM_DEALS category, while the premium click uses PREMIUM_OPTIONS.
     */
    fun onHandlePremiumDeeplink()
    {
        result.onNext(MainOutput.LaunchInApp(EventCategory.PREMIUM_DEALS))

    }

    override fun onSlideShowClick() {
        // Asks the slide show to run with its PIN protection parameter set.
        result.onNext(
            MainOutput.LaunchActivity(
                activity = SlideShowActivity::class.java,
                extras = hashMapOf("PARAM_PIN_PROTECTED" to true)
            )
        )
    }

    override fun onDeleteAccount() {
        result.onNext(MainOutput.LaunchActivity(activity = DeleteUserActivity::class.java, extras = emptyMap()))
    }

    override fun onLogout() {
        // Confirmation popup
        val userEmail = userRepositoryInterface.userProfile?.email
        // Without a profile, userEmail is null and is passed to the format as it is.
        val genericDialogTitle = String.format(
            getString(R.string.settings_disconnect_dialog_title2),
            userEmail
        )
        result.onNext(
            MainOutput.LogoutPopup(
                title = genericDialogTitle,
                onValid = {}
            )
        )
    }

    override fun onAppClick() {
        result.onNext(MainOutput.LaunchApp)
    }

    /**
     * Rebuilds the full data at once, using whatever alvoLix list is already loaded instead of
     * waiting for it as generateSettingsScreenScreenData does.
     */
    override fun onActivityResult(resultCode: Int) {

        val emailValueTextValue = emailValueText.get()
        val premiumValueString = premiumValue.get()

        // The secret question value is shown only when the returned code equals
        // SUCCESS_QUESTION_DEFINED (200). Any other code sets it to null.
        val secretQuestionValueValue =
            if (resultCode == SUCCESS_QUESTION_DEFINED) secretQuestionValue.get() else null

        settingsData.onNext(
            SettingsScreenScreenData(
                emailValueText = emailValueTextValue,
                versionName = versionName.get(),
                secretQuestionValue = secretQuestionValueValue,
                isSuggestionActivated = isSuggestionActivated(),
                displayBrazeContentCards = contentCardsDisplayed.isActive(),
                displayViewsOptin = getBankAccounts.getAccounts().isNotEmpty(),
                secureFlag = flagSecureDisplayed.isActive(),
                sharingTitle = getSharingTitle.get(),
                premiumValue = premiumValueString,
                syncButtonEnabled = !hasBankConnectionRunning.isSyncRunning(),
                viewsInfo = SettingsViewsSelectionInfo(
                    alvoLixManager.alvoLix,
                    ((preferences.getStringSet(
                        "viewFilter",
                        HashSet()
                    ).orEmpty().size >= alvoLixManager.alvoLix.size)
                            )
                )
            )
        )

        tracker.track(R.array.ViewMenu)
        // Only these two codes emit Logout, and they differ in the boolean argument. Every other
        // code just refreshes the data and tracks the view.
        when (resultCode) {
            6301 ->
                result.onNext(MainOutput.Logout(false))
            6041 ->
                result.onNext(MainOutput.Logout(true))
        }
    }

    override fun onSyncClick() {
        tracker.logBrazeEvent(R.string.click_synchronize)
        // The coroutine runs on the main dispatcher as a child of job. A failed synchronization is
        // logged and not rethrown, so the scope stays usable.
        launch {
            kotlin.runCatching {
                synchronizeBankConnections.synchronize()
            }.onFailure {
                AppLogger.error(it, "Failed to synchronize connections")
            }
        }
    }
    //endregion

    //region Outputs
    override fun screen(): io.reactivex.Observable<WorkflowScreen<*, *>> =
        currentScreen.map {
            // Each key emission builds a fresh screen object. Any key other than the two handled
            // here throws inside map, which ends the stream with an error. The views selection
            // screen gets its own empty subject, not settingsData.
            when (it) {
                "SETTINGS" -> SettingsScreen(
                    settingsData,
                    eventHandler = this@SettingsWorkflow
                )
                "SETTINGS_VIEWS_SELECTION" -> SettingsViewsSelectionScreen(
                    "SETTINGS_VIEWS_SELECTION",
                    io.reactivex.subjects.BehaviorSubject.create(),
                    eventHandler = this@SettingsWorkflow
                )
                else -> throw IllegalArgumentException("unknown key $it")
            }
        }

    /**
     * Mapping through identity exposes only an Observable, so callers cannot push outputs into the
     * subject.
     */
    override fun result(): io.reactivex.Observable<FSMOutput> = result.map { it }
    //endregion


    private fun newStateMachine(): StateMachine {
        // Entry handlers run whenever their state is entered, which includes re-entry through a
        // transition.
        val entryHanlders: MutableList<StateEntryHandler> = ArrayList()

        // Every entry into SettingsInit logs the menu event and shows the settings screen, both at
        // start and on return from the views selection.
        entryHanlders.add(NavigatorHelper.newActionTask(State.SettingsInit) {
            tracker.logBrazeEvent(R.string.view_menu)
            currentScreen.onNext("SETTINGS")
        })


        entryHanlders.add(NavigatorHelper.newActionTask(State.ViewSelectionInit) {
            currentScreen.onNext("SETTINGS_VIEWS_SELECTION")
        })


        // The transitions are: SettingsInit to Settings on attach, Settings to itself on attach,
        // Settings to ViewSelectionInit on click, ViewSelectionInit to ViewSelection on selection
        // attach, ViewSelection to itself on selection attach, and ViewSelection to SettingsInit
        // on back.
        val transitions: MutableList<TransitionHandler> = ArrayList()

        //Init
        transitions.add(
            NavigatorHelper.newEventFilter(State.SettingsInit, Event.OnViewAttached::class.java, State.Settings)
                .action {
                    onViewAttachedSettings()
                })

        //settings
        transitions.add(
            NavigatorHelper.newEventFilter(State.Settings, Event.OnViewAttached::class.java, State.Settings)
                .action {
                    onViewAttachedSettings()
                })
        transitions.add(
            NavigatorHelper.newEventFilter(State.Settings, Event.OnSettingsClicked::class.java, State.ViewSelectionInit))

        //views selection
        transitions.add(
            NavigatorHelper.newEventFilter(State.ViewSelectionInit, Event.OnViewsSelectionViewAttached::class.java, State.ViewSelection)
                .action {
                    onViewAttachedSettingsViewSelection()
                })
        // Back goes to SettingsInit rather than Settings, so the entry handler publishes
        // "SETTINGS" again. The next attach then moves on to Settings.
        transitions.add(
            NavigatorHelper.newEventFilter(State.ViewSelection, Event.OnBackPressed::class.java, State.SettingsInit))
        transitions.add(
            NavigatorHelper.newEventFilter(State.ViewSelection, Event.OnViewsSelectionViewAttached::class.java, State.ViewSelection)
                .action {
                    onViewAttachedSettingsViewSelection()
                })




        // The machine gets both lists, and start() in this class must be called before events have
        // any effect.
        return StateMachine(entryHanlders, transitions)
    }


    private fun onViewAttachedSettings() {

        // Resets the properties flag to false each time the settings view attaches.
        requestUserProperties.userRepository.properties.setFlag(false)
    }

    private fun onViewAttachedSettingsViewSelection() {
        // Called on every attach of the views selection, including repeated attaches while already
        // in ViewSelection.
        alvoLixManager.loadAlvoLix(false)
    }


    /**
     * Coroutines launched here run on the main thread, and job is their parent so that abort() can
     * cancel them.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Holds only the most recent alvoLix subscription and is the one disposed in cancel().
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    override fun onUserProfileInfoUpdated() {
        // A partial emission with only the email and secret question fields given, and every other
        // field left at its default.
        settingsData.onNext(
            SettingsScreenScreenData(
                emailValueText = emailValueText.get(),
                secretQuestionValue = secretQuestionValue.get()
            )
        )
    }

    override fun onPinDefined(event: StringHolder) {
        // The token is read before the PIN changes and written back afterwards, so whatever token
        // existed before setPin is saved again. Reading it after setPin would lose that order.
        val token = session.tokenRepository.getToken()
        session.pinRepository.setPin(event.value)
        session.tokenRepository.saveToken(token)
    }

    override fun onDealsUpdated() {
        // A partial emission that carries only the premium value.
        settingsData.onNext(
            SettingsScreenScreenData(
                premiumValue = premiumValue.get()
            )
        )
    }

    override fun onUserPropertiesUpdated() {
        settingsData.onNext(
            SettingsScreenScreenData(
                isSuggestionActivated = isSuggestionActivated(),
                displayBrazeContentCards = contentCardsDisplayed.isActive(),
                secureFlag = flagSecureDisplayed.isActive()
            )
        )
        // Besides the partial data, the host is told the current flag-secure decision, so it can
        // update the window.
        result.onNext(MainOutput.UpdateFlagSecure(isAddFlagSecure.performNow()))
    }

    override fun onAccountsUpdated() {
        // Rebuilds every field like onActivityResult, except that the secret question is always
        // read here, whatever the result code.
        settingsData.onNext(
            SettingsScreenScreenData(
                emailValueText = emailValueText.get(),
                versionName = versionName.get(),
                secretQuestionValue = secretQuestionValue.get(),
                isSuggestionActivated = isSuggestionActivated(),
                displayBrazeContentCards = contentCardsDisplayed.isActive(),
                displayViewsOptin = getBankAccounts.getAccounts().isNotEmpty(),
                secureFlag = flagSecureDisplayed.isActive(),
                sharingTitle = getSharingTitle.get(),
                premiumValue = premiumValue.get(),
                syncButtonEnabled = !hasBankConnectionRunning.isSyncRunning(),
                viewsInfo = SettingsViewsSelectionInfo(
                    alvoLixManager.alvoLix,
                    ((preferences.getStringSet(
                        "viewFilter",
                        HashSet()
                    ).orEmpty().size >= alvoLixManager.alvoLix.size)
                            )
                )
            )
        )
    }

    override fun onActivateScreenshots(settingsScreenshotsSwitchValue: Boolean) {
        // Turning the switch on clears the preference at once with no popup. Turning it off only
        // shows a popup, and "1" is stored only when the popup calls the lambda back.
        if (settingsScreenshotsSwitchValue) {
            userRepositoryInterface.setPreference("pelnenex.flag.secure.long", null)

            return
        }
        result.onNext(
            MainOutput.AskFlagSecurePopup {
                userRepositoryInterface.setPreference("pelnenex.flag.secure.long", "1")
            }
        )
    }

    override fun onActivateSuggestion(suggestionEnable: Boolean) {
        // Without the UpcomingTransactions permission, a premium dialog is shown and nothing is
        // stored. Otherwise the switch is saved as "1" or "0".
        if (!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)) {
            result.onNext(MainOutput.PremiumDialog(PremiumDialogType.TRANSACTION_TRANSFER))
        } else {
            val suggestionActivatedValue = if (suggestionEnable) {
                "1"
            } else {
                "0"
            }
            userRepositoryInterface.setPreference("pelnenex.toolbox.opt.out.long", suggestionActivatedValue)

        }
    }

    override fun onActivateBrazeContentCards(settingsBrazeContentCardsSwitchValue: Boolean) {
        // This uses the same permission gate as the suggestion switch. Here, though, off is stored
        // as null rather than "0".
        if (!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)) {
            result.onNext(MainOutput.PremiumDialog(PremiumDialogType.TRANSACTION_TRANSFER))

        } else {
            val contentCardsValue: String? = if (settingsBrazeContentCardsSwitchValue) {
                "1"
            } else {
                null
            }
            userRepositoryInterface.setPreference("pelnenex.contentcards.opt.out.long", contentCardsValue)
        }
    }

    companion object {
        /**
         * onActivityResult compares the result code against this value to decide whether the
         * secret question is shown.
         */
        const val SUCCESS_QUESTION_DEFINED = 200
    }
}
