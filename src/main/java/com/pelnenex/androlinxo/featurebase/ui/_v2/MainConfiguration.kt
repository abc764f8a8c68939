/*
 * Configures the state machine behind the main screen: its tab states, entry handlers, deeplink
 * keys and guarded transition handlers that move between tabs. Each transition handler pairs a
 * source state and an event class with a target state, an optional guard and an action. A tab
 * change usually cancels the tab being left, then calls transitionOnState to bring up the next
 * tab's workflow and publish the new state on screenData. The handlers here accept deeplink events
 * only from State.Init: the guard asks deeplinkCore for the target's key and checks that the key
 * belongs to the handler's tab, and the action then runs that key's doAction. The lambdas read
 * fields such as deeplinkCore and screenData when they run, not when they are built, so they must
 * not be invoked while the object is still being constructed.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import app.tracking.EventCategory
import android.net.Uri
import app.build.Marker
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkCore
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkKey
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModelType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.AccountsTabEnum
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow
import app.injection.FeatureComponent
import javax.inject.Inject
import app.launch.AppUtils
import statemachine.StateEntryHandler
import statemachine.StateMachine
import statemachine.TransitionHandler
import io.reactivex.subjects.BehaviorSubject

/**
 * Takes the main screen's event sink and one workflow per tab. The handlers below drive each tab
 * workflow through calls such as resume, pause, cancel, back-press and bottom-navigation change.
 */
class MainConfiguration(
    private val mainWorkflow: MainScreen.Events,
    private val accountsWorkflow: AccountsWorkflow,
    private val budgetWorkflow: BudgetWorkflow,
    private val savingsCapacityWorkflow: SavingsCapacityWorkflow,
    private val analysisWorkflow: AnalysisWorkflow,
    private val settingsWorkflow: SettingsWorkflow
) {
    // For BuildConfig
    @Inject
    lateinit var buildConfigInterface: Marker

    var stateMachine: StateMachine? = null

    /**
     * Emits "MAIN" whenever State.Init is entered. Because it is a BehaviorSubject, a new
     * subscriber first receives the latest value.
     */
    var screen: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Maps each tab state to its workflow. State.Init and State.Quit have no entry, so a lookup
     * for either of them yields null.
     */
    var workflows: Map<State, Workflow> = mutableMapOf(
        State.Accounts to accountsWorkflow,
        State.Budget to budgetWorkflow,
        State.Savings to savingsCapacityWorkflow,
        State.Analysis to analysisWorkflow,
        State.Settings to settingsWorkflow
    )

    // Setup entries and tasks
    var entries: MutableList<StateEntryHandler> = mutableListOf<StateEntryHandler>().also {
        // Holds two entry handlers, one for Init and one for Quit. The Init handler pushes the
        // screen name; the Quit handler does nothing.
        it.add(
            StateEntryHandler(State.Init) {
                screen.onNext("MAIN")
            }
        )
        it.add(StateEntryHandler(State.Quit) { })
    }

    // Setup deeplinks
    var deeplinks: List<DeeplinkKey> = listOf(
        DeeplinkKey("overview").doAction {
            // Only the default model carries the extras map read here, so any other model type
            // makes this action a no-op. A "tab" extra is turned into text and passed to
            // AccountsTabEnum.create. An unrecognised value gives null and the accounts filter is
            // left unchanged. The Accounts deeplink handler reads the same extra earlier, in
            // transitionOnState, to open that tab.
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                val tabObj = it.deeplinkModelType.extras["tab"]

                if (tabObj != null) {
                    val tab = AccountsTabEnum.create(tabObj.toString())
                    if (tab != null) {
                        accountsWorkflow.onFilterAccounts(tab)
                    }
                }
            }
        },
        DeeplinkKey("analysis"),
        DeeplinkKey("budget"),
        DeeplinkKey("savings"),
        DeeplinkKey("settings"),
        DeeplinkKey("settings/beneficiaries").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onManageBeneficiariesClick()
            }
        },
        DeeplinkKey("settings/email").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onSettingsEmailClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("settings/notifications").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onSettingsNotificationClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("settings/alerts").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                // "settings/alerts" reaches the same notification handler as
                // "settings/notifications" and passes the same extras.
                settingsWorkflow.onSettingsNotificationClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("settings/accounts").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onSettingsAccountsClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("settings/accounts/account").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onSettingsAccountGroupClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("settings/accounts/bank").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onSettingsBankAccountClick(
                    it.deeplinkModelType.extras
                )
            }
        },
        DeeplinkKey("subscribe").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                settingsWorkflow.onHandlePremiumDeeplink()
            }
        },
        DeeplinkKey("addAccounts").doAction {
            // Runs for any model type, like "notifications", "alerts" and "goals", unlike the
            // other keys. The new connection is tagged with the deeplink event category.
            accountsWorkflow.onAddConnection(EventCategory.DEEPLINK)
        },
        DeeplinkKey("transfer").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onTransferDeeplinked()
            }
        },
        DeeplinkKey("forgotPassword").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                // forgotPassword, like webview, passes the link's url along with the extras.
                mainWorkflow.onForgotPasswordDeeplinked(
                    it.deeplinkModelType.extras,
                    it.deeplinkModelType.url
                )
            }
        },
        DeeplinkKey("transaction").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                // Activity-style links pass a route name, the extras and Uri.EMPTY. The route name
                // is what tells these links apart inside mainWorkflow.onActivityDeeplinked.
                mainWorkflow.onActivityDeeplinked(
                    "transaction", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("notifications").doAction {
            // "notifications" and "alerts" both make the same accounts call, whatever the model
            // type.
            accountsWorkflow.onNotificationsClick()
        },
        DeeplinkKey("alerts").doAction {
            accountsWorkflow.onNotificationsClick()
        },
        DeeplinkKey("share").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onActivityDeeplinked(
                    "share", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("sponsorship").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                // sponsorship reuses the "share" route name, so mainWorkflow receives it exactly
                // as it would a share link.
                mainWorkflow.onActivityDeeplinked(
                    "share", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("deleteuser").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onActivityDeeplinked(
                    "deleteuser", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("contentCards").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onActivityDeeplinked(
                    "contentCards", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("webview").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onWebViewDeeplinked(
                    it.deeplinkModelType.extras,
                    it.deeplinkModelType.url
                )
            }
        },
        DeeplinkKey("uncategorized").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkDefaultModel) {
                mainWorkflow.onActivityDeeplinked(
                    "uncategorized", it.deeplinkModelType.extras,
                    Uri.EMPTY
                )
            }
        },
        DeeplinkKey("search").doAction {
            // Search links need DeeplinkSearchModel, which supplies a uri rather than the default
            // model's url. A default model reaching this key does nothing.
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkSearchModel) {
                mainWorkflow.onSearchDeeplinked(
                    it.deeplinkModelType.extras,
                    it.deeplinkModelType.uri
                )
            }
        },
        DeeplinkKey("goals").doAction {
            // Runs for any model type. deepLinkKeyMatchTargetState accepts "goals" for both Budget
            // and Analysis, so both of those deeplink guards pass for it.
            analysisWorkflow.onSpendingGoalsClicked()
        },
        DeeplinkKey("connections/channels/create").doAction {
            // Connection links each need their own model type, which carries typed ids instead of
            // an extras map. A model of another type does nothing.
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkConnectionsChannelsCreateModel) {
                accountsWorkflow.onConnectionsChannelsCreate(
                    it.deeplinkModelType.connectionId,
                    it.deeplinkModelType.channelDefinitionId
                )
            }
        },
        DeeplinkKey("connections/channels/update").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkConnectionsChannelsUpdateModel) {
                accountsWorkflow.onConnectionsChannelsUpdate(
                    it.deeplinkModelType.connectionId,
                    it.deeplinkModelType.channelDefinitionId,
                    EventCategory.DEEPLINK
                )
            }
        },
        DeeplinkKey("connections/create").doAction {
            if (it.deeplinkModelType is DeeplinkModelType.DeeplinkConnectionsCreateModel) {
                accountsWorkflow.onConnectionsCreate(
                    it.deeplinkModelType.providerId,
                    it.deeplinkModelType.channelDefinitionId,
                    EventCategory.DEEPLINK
                )
            }
        },
        DeeplinkKey("overview"),
    )

    // Setup transitions and actions
    var transitions: MutableList<TransitionHandler> = mutableListOf<TransitionHandler>().also {
        // Resume and pause are self-transitions: the state stays the same and only the tab
        // workflow is told. Only Accounts, Analysis and Settings have them; Budget and Savings get
        // no resume or pause handler here.
        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnResume::class.java,
                State.Accounts
            )
                .action { event ->
                    // Synchronize tasks
                    mainWorkflow.checkToSynchronizeAllAccountGroups()
                    // On Accounts and Settings, the account-group sync check runs before the tab
                    // resumes. Analysis resumes without it.
                    accountsWorkflow.onResume()
                }
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnResume::class.java,
                State.Analysis
            )
                .action { event -> analysisWorkflow.onResume() }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnResume::class.java,
                State.Settings
            )
                .action { event ->
                    // Synchronize tasks
                    mainWorkflow.checkToSynchronizeAllAccountGroups()
                    settingsWorkflow.onResume()
                }
        )

        // Pause only notifies the workflow; unlike resume, no sync check runs.
        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnPause::class.java,
                State.Accounts
            )
                .action { event -> accountsWorkflow.onPause() }
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnPause::class.java,
                State.Analysis
            )
                .action { event -> analysisWorkflow.onPause() }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnPause::class.java,
                State.Settings
            )
                .action { event -> settingsWorkflow.onPause() }
        )

        // Reset moves Accounts, Analysis and Settings back to Init, with no action of its own. Any
        // work on arrival is left to Init's entry handler. Budget and Savings have no reset
        // handler here.
        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnReset::class.java,
                State.Init
            )
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnReset::class.java,
                State.Init
            )
        )

        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnReset::class.java,
                State.Init
            )
        )

        // The five deeplink handlers share one source state, Init, and one event class, and only
        // their guards tell them apart. hasImplementation gives a key or null. A null result, or a
        // null deeplinkCore, falls through to false, so a target with no key is refused by every
        // guard.
        it.add(
            TransitionHandler(
                State.Init,
                Event.OnDeeplinkReceived::class.java,
                State.Accounts
            )
                .guardAction { event ->
                    deeplinkCore?.hasImplementation(
                        (event as Event.OnDeeplinkReceived).target
                    )?.let { deeplinkKey ->
                        deepLinkKeyMatchTargetState(deeplinkKey.key, State.Accounts)
                    } ?: false
                }
                .action { event ->
                    transitionOnState(
                        targetState = State.Accounts,
                        extras = (deeplinkCore?.getDeeplinkModel(
                            (event as Event.OnDeeplinkReceived).target
                        )?.deeplinkModelType as? DeeplinkModelType.DeeplinkDefaultModel)?.extras
                    )
                    // The tab is brought up first and the key's own action runs second, so the
                    // action works on a tab that transitionOnState has already set up.
                    deeplinkCore?.doAction((event as Event.OnDeeplinkReceived).target)
                }
        )

        it.add(
            TransitionHandler(
                State.Init,
                Event.OnDeeplinkReceived::class.java,
                State.Analysis
            )
                .guardAction { event ->
                    deeplinkCore?.hasImplementation(
                        (event as Event.OnDeeplinkReceived).target
                    )?.let { deeplinkKey ->
                        deepLinkKeyMatchTargetState(deeplinkKey.key, State.Analysis)
                    } ?: false
                }
                .action { event ->
                    transitionOnState(
                        targetState = State.Analysis,
                        event = event as Event
                    )
                    deeplinkCore?.doAction((event as Event.OnDeeplinkReceived).target)
                }
        )

        // Budget, Savings and Settings call transitionOnState with neither extras nor event, so
        // only the key's doAction sees the link's data.
        it.add(
            TransitionHandler(
                State.Init,
                Event.OnDeeplinkReceived::class.java,
                State.Budget
            )
                .guardAction { event ->
                    deeplinkCore?.hasImplementation(
                        (event as Event.OnDeeplinkReceived).target
                    )?.let { deeplinkKey ->
                        deepLinkKeyMatchTargetState(deeplinkKey.key, State.Budget)
                    } ?: false
                }
                .action { event ->
                    transitionOnState(targetState = State.Budget)
                    deeplinkCore?.doAction((event as Event.OnDeeplinkReceived).target)
                }
        )

        it.add(
            TransitionHandler(
                State.Init,
                Event.OnDeeplinkReceived::class.java,
                State.Savings
            )
                .guardAction { event ->
                    deeplinkCore?.hasImplementation(
                        (event as Event.OnDeeplinkReceived).target
                    )?.let { deeplinkKey ->
                        deepLinkKeyMatchTargetState(deeplinkKey.key, State.Savings)
                    } ?: false
                }
                .action { event ->
                    transitionOnState(targetState = State.Savings)
                    deeplinkCore?.doAction((event as Event.OnDeeplinkReceived).target)
                }
        )

        it.add(
            TransitionHandler(
                State.Init,
                Event.OnDeeplinkReceived::class.java,
                State.Settings
            )
                .guardAction { event ->
                    deeplinkCore?.hasImplementation(
                        (event as Event.OnDeeplinkReceived).target
                    )?.let { deeplinkKey ->
                        deepLinkKeyMatchTargetState(deeplinkKey.key, State.Settings)
                    } ?: false
                }
                .action { event ->
                    transitionOnState(targetState = State.Settings)
                    deeplinkCore?.doAction((event as Event.OnDeeplinkReceived).target)
                }
        )

        // The two Accounts back handlers have opposite guards, so exactly one of them applies. If
        // the workflow cannot handle back itself, the screen moves to Quit; otherwise the workflow
        // steps back inside the tab.
        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnBackPressed::class.java,
                State.Quit
            )
                .guardAction { event -> !accountsWorkflow.canBackPressed() }
                .action { event -> transitionOnState(targetState = State.Quit) }
        )

        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnBackPressed::class.java,
                State.Accounts
            )
                .guardAction { event -> accountsWorkflow.canBackPressed() }
                .action { event -> accountsWorkflow.onBackPressed() }
        )

        // Budget's self-transition is guarded, but the fallback to Analysis below has no guard.
        // When canBackPressed() is true, both handlers are open.
        it.add(
            TransitionHandler(
                State.Budget,
                Event.OnBackPressed::class.java,
                State.Budget
            )
                .guardAction { event -> budgetWorkflow.canBackPressed() }
                .action { event -> budgetWorkflow.onBackPressed() }
        )

        // Leaving Budget by back cancels its workflow before Analysis is brought up. Savings below
        // follows the same steps.
        it.add(
            TransitionHandler(
                State.Budget,
                Event.OnBackPressed::class.java,
                State.Analysis
            )
                .action { event ->
                    cancelFromState(State.Budget)
                    transitionOnState(targetState = State.Analysis)
                }
        )

        it.add(
            TransitionHandler(
                State.Savings,
                Event.OnBackPressed::class.java,
                State.Savings
            )
                .guardAction { event -> savingsCapacityWorkflow.canBackPressed() }
                .action { event -> savingsCapacityWorkflow.onBackPressed() }
        )

        it.add(
            TransitionHandler(
                State.Savings,
                Event.OnBackPressed::class.java,
                State.Analysis
            )
                .action { event ->
                    cancelFromState(State.Savings)
                    transitionOnState(targetState = State.Analysis)
                }
        )

        // Analysis has no guarded back handler of its own. A back press always leaves it for
        // Accounts, cancelling its workflow first.
        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnBackPressed::class.java,
                State.Accounts
            )
                .action { event ->
                    cancelFromState(State.Analysis)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        // Settings pairs opposite guards as Accounts does. When the workflow cannot go back, the
        // screen falls back to Accounts instead of Quit.
        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnBackPressed::class.java,
                State.Accounts
            )
                .guardAction { event -> !settingsWorkflow.canBackPressed() }
                .action { event ->
                    cancelFromState(State.Settings)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnBackPressed::class.java,
                State.Settings
            )
                .guardAction { event -> settingsWorkflow.canBackPressed() }
                .action { event -> settingsWorkflow.onBackPressed() }
        )

        // Menu handlers are guarded on the tab that the event names. Several handlers share one
        // source state and event class, and at most one guard passes for a given click. From Init,
        // a menu click can only reach Accounts.
        it.add(
            TransitionHandler(
                State.Init,
                Event.OnMenuClicked::class.java,
                State.Accounts
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Accounts }
                .action { event -> transitionOnState(targetState = State.Accounts) }
        )

        // Each menu move cancels the tab being left before transitionOnState brings up the next
        // one. No handler matches a click on the tab already shown.
        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnMenuClicked::class.java,
                State.Accounts
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Accounts }
                .action { event ->
                    cancelFromState(State.Analysis)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnMenuClicked::class.java,
                State.Budget
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Budget }
                .action { event ->
                    cancelFromState(State.Analysis)
                    transitionOnState(targetState = State.Budget)
                }
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnMenuClicked::class.java,
                State.Savings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Savings }
                .action { event ->
                    cancelFromState(State.Analysis)
                    transitionOnState(targetState = State.Savings)
                }
        )

        it.add(
            TransitionHandler(
                State.Analysis,
                Event.OnMenuClicked::class.java,
                State.Settings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Settings }
                .action { event ->
                    cancelFromState(State.Analysis)
                    transitionOnState(targetState = State.Settings)
                }
        )

        // From Accounts, menu handlers lead to Budget, Savings, Analysis and Settings.
        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnMenuClicked::class.java,
                State.Budget
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Budget }
                .action { event ->
                    cancelFromState(State.Accounts)
                    transitionOnState(targetState = State.Budget)
                }
        )

        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnMenuClicked::class.java,
                State.Savings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Savings }
                .action { event ->
                    cancelFromState(State.Accounts)
                    transitionOnState(targetState = State.Savings)
                }
        )

        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnMenuClicked::class.java,
                State.Analysis
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Analysis }
                .action { event ->
                    cancelFromState(State.Accounts)
                    transitionOnState(targetState = State.Analysis)
                }
        )

        it.add(
            TransitionHandler(
                State.Accounts,
                Event.OnMenuClicked::class.java,
                State.Settings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Settings }
                .action { event ->
                    cancelFromState(State.Accounts)
                    transitionOnState(targetState = State.Settings)
                }
        )

        // From Budget, menu handlers lead to Accounts, Savings and Settings.
        it.add(
            TransitionHandler(
                State.Budget,
                Event.OnMenuClicked::class.java,
                State.Accounts
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Accounts }
                .action { event ->
                    cancelFromState(State.Budget)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        it.add(
            TransitionHandler(
                State.Budget,
                Event.OnMenuClicked::class.java,
                State.Savings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Savings }
                .action { event ->
                    cancelFromState(State.Budget)
                    transitionOnState(targetState = State.Savings)
                }
        )

        it.add(
            TransitionHandler(
                State.Budget,
                Event.OnMenuClicked::class.java,
                State.Settings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Settings }
                .action { event ->
                    cancelFromState(State.Budget)
                    transitionOnState(targetState = State.Settings)
                }
        )

        // From Savings, menu handlers lead to Accounts, Budget and Settings.
        it.add(
            TransitionHandler(
                State.Savings,
                Event.OnMenuClicked::class.java,
                State.Accounts
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Accounts }
                .action { event ->
                    cancelFromState(State.Savings)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        it.add(
            TransitionHandler(
                State.Savings,
                Event.OnMenuClicked::class.java,
                State.Budget
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Budget }
                .action { event ->
                    cancelFromState(State.Savings)
                    transitionOnState(targetState = State.Budget)
                }
        )

        it.add(
            TransitionHandler(
                State.Savings,
                Event.OnMenuClicked::class.java,
                State.Settings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Settings }
                .action { event ->
                    cancelFromState(State.Savings)
                    transitionOnState(targetState = State.Settings)
                }
        )

        // From Settings, menu handlers lead to all four other tabs.
        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnMenuClicked::class.java,
                State.Budget
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Budget }
                .action { event ->
                    cancelFromState(State.Settings)
                    transitionOnState(targetState = State.Budget)
                }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnMenuClicked::class.java,
                State.Savings
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Savings }
                .action { event ->
                    cancelFromState(State.Settings)
                    transitionOnState(targetState = State.Savings)
                }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnMenuClicked::class.java,
                State.Accounts
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Accounts }
                .action { event ->
                    cancelFromState(State.Settings)
                    transitionOnState(targetState = State.Accounts)
                }
        )

        it.add(
            TransitionHandler(
                State.Settings,
                Event.OnMenuClicked::class.java,
                State.Analysis
            )
                .guardAction { event -> (event as Event.OnMenuClicked).targetState == State.Analysis }
                .action { event ->
                    cancelFromState(State.Settings)
                    transitionOnState(targetState = State.Analysis)
                }
        )
    }

    init {
        // The constructor carries no @Inject, so the field is filled by hand here from the app
        // component. The property initializers above run before this block, so none of them may
        // read buildConfigInterface. The cast throws if the app component is not a
        // FeatureComponent.
        // Inject dependencies
        MainConfiguration_MembersInjector.injectBuildConfigInterface(
            this,
            (AppUtils.getAppComponent() as FeatureComponent).buildConfigInterfaceProvider.get() as Marker
        )
    }

    /**
     * Starts at Init with an empty map. transitionOnState pushes a new value on every call, so
     * subscribers see every tab change, including a move to Quit.
     */
    var screenData: BehaviorSubject<MainScreen.MainScreenData> =
        BehaviorSubject.createDefault(MainScreen.MainScreenData(State.Init, emptyMap()))

    /**
     * Declared after deeplinks, so that list is already built when DeeplinkCore receives it. The
     * guards and actions above reach this nullable field through safe calls.
     */
    var deeplinkCore: DeeplinkCore? = DeeplinkCore(deeplinks)

    /**
     * Brings up the workflow of targetState, then publishes that state on screenData. Budget,
     * Analysis and Savings also report the state to mainWorkflow.onAnalysisTargetStateUpdated;
     * Accounts and Settings do not. Init and Quit match no branch and only emit the new state.
     */
    private fun transitionOnState(
        targetState: State,
        event: Event? = null,
        extras: Map<String, Any>? = null
    ) {
        // Accounts always gets onBottomNavigationTabChange, then one of two resume calls.
        // onResumeOnTab runs only when extras holds a "tab" value that AccountsTabEnum.create
        // accepts. Null extras, extras without "tab", or a "tab" that create rejects all end in
        // plain resume().
        if (targetState == State.Accounts) {
            accountsWorkflow.onBottomNavigationTabChange()
            if (extras != null) {
                val tabObj = extras["tab"]

                if (tabObj != null) {
                    // toString() lets a value of any type reach create. A value that create
                    // rejects is treated like a missing tab.
                    val tab = AccountsTabEnum.create(tabObj.toString())

                    if (tab != null) {
                        accountsWorkflow.onResumeOnTab(tab)
                    } else {
                        accountsWorkflow.resume()
                    }
                } else {
                    accountsWorkflow.resume()
                }
            } else {
                accountsWorkflow.resume()
            }

        } else if (targetState == State.Budget) {
            mainWorkflow.onAnalysisTargetStateUpdated(targetState)
            budgetWorkflow.onBottomNavigationTabChange()
            budgetWorkflow.resume()
        } else if (targetState == State.Analysis) {
            mainWorkflow.onAnalysisTargetStateUpdated(targetState)
            analysisWorkflow.onBottomNavigationTabChange()
            // A deeplink that does not target the analysis screen itself pauses it
            if (event is Event.OnDeeplinkReceived && event.target.substringAfter("://") != "analysis") {
                analysisWorkflow.pause()
            }
            // attach() runs on every Analysis entry, whether or not it was paused just before.
            // Analysis never gets a resume() call from this method.
            analysisWorkflow.attach()
        } else if (targetState == State.Savings) {
            mainWorkflow.onAnalysisTargetStateUpdated(targetState)
            // Savings only resumes; it gets no onBottomNavigationTabChange call.
            savingsCapacityWorkflow.resume()
        } else if (targetState == State.Settings) {
            settingsWorkflow.onBottomNavigationTabChange()
            settingsWorkflow.resume()
        }

        // Published last, after the workflow calls, for every target, Init and Quit included. The
        // map is always empty here, so extras never reach screenData.
        screenData.onNext(MainScreen.MainScreenData(targetState, emptyMap()))
    }

    /**
     * Compares a deeplink key to a tab by exact, case-sensitive string equality. Keys with no
     * action of their own, namely "analysis", "budget", "savings" and "settings", only choose the
     * tab here. "goals" is accepted for both Budget and Analysis. Any key not listed gets false,
     * and so does every key when the target is Init or Quit.
     */
    private fun deepLinkKeyMatchTargetState(key: String, target: State): Boolean {
        if (target == State.Accounts &&
            (key == "overview" || key == "addAccounts" || key == "forgotPassword" || key == "transfer" ||
                    key == "transaction" || key == "notifications" || key == "alerts" || key == "share" ||
                    key == "sponsorship" || key == "deleteuser" || key == "contentCards" || key == "webview" ||
                    key == "uncategorized" || key == "search" || key == "connections/create" ||
                    key == "connections/channels/create" || key == "connections/channels/update" ||
                    key == "overview")
        ) {
            return true
        } else if (target == State.Budget && (key == "budget" || key == "goals")) {
            return true
        } else if (target == State.Analysis && (key == "analysis" || key == "goals")) {
            return true
        } else if (target == State.Savings && (key == "savings")) {
            return true
        } else return target == State.Settings && (key == "settings" || key == "subscribe" ||
                key == "settings/email" || key == "settings/beneficiaries" ||
                key == "settings/notifications" || key == "settings/alerts" ||
                key == "settings/accounts" || key == "settings/accounts/account" ||
                key == "settings/accounts/bank")
    }

    /**
     * Sends cancel to the workflow of the tab being left. Although the parameter is named
     * targetState, callers pass the state they are leaving. Init and Quit match no branch and
     * nothing is cancelled.
     */
    private fun cancelFromState(targetState: State) {
        if (targetState == State.Accounts) {
            accountsWorkflow.cancel()
        } else if (targetState == State.Budget) {
            budgetWorkflow.cancel()
        } else if (targetState == State.Analysis) {
            analysisWorkflow.cancel()
        } else if (targetState == State.Savings) {
            savingsCapacityWorkflow.cancel()
        } else if (targetState == State.Settings) {
            settingsWorkflow.cancel()
        }
    }
}
