/*
 * Runs the main tabbed screen. It builds a MainConfiguration that holds the tab workflows, a state
 * machine and the subjects for screen keys and screen data, and it turns menu clicks, deep links,
 * lifecycle callbacks and back presses into Events sent to that state machine. Requests the host
 * activity must carry out, such as launching activities, web views, search or the transfer tab,
 * are emitted on a PublishSubject exposed through result(). The constructor injects dependencies
 * from the application component, creates the state machine and calls start(). abort() later tears
 * down views, coroutines, the bank connection subscription and the Mixpanel listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.firebase.messaging.FirebaseMessaging
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput
import com.pelnenex.androlinxo.featurebase.ui._v2.core.Workflow
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenResult
import com.pelnenex.api.v1.core.ApiCallback
import com.squareup.coordinators.Binding

import account.AccountObserver
import account.DeleteBankConnection
import account.SynchronizeBankConnections
import app.build.Marker
import app.dialog.ResourceProvider
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.payment.RedirectPaymentsHolder
import app.payment.UserRepositoryAndBuildConfigHolder
import app.lorsadex.AlvoLixViewModel
import app.tracking.MixpanelFeatureEntry
import tracking.Tracker2
import app.tracking3.MixpanelTracker
import app.tracking3.TrackerManager
import user.UserRepository
import components.ComponentBase
import binding.HierarchyChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import disposables.DisposableBag
import logging.AppLogger
import model.FirebaseRepository
import model.FirebaseRepositoryInterface
import observers.Observer
import observers.SharedPreferencesStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import statemachine.StateMachine

import java.util.UUID

import kotlin.coroutines.CoroutineContext

class MainWorkflow(override val viewFactory: MainViewFactory,
                   val accountsWorkflow: AccountsWorkflow,
                   val budgetWorkflow: BudgetWorkflow,
                   val savingsCapacityWorkflow: SavingsCapacityWorkflow,
                   val analysisWorkflow: AnalysisWorkflow,
                   val settingsWorkflow: SettingsWorkflow,
                   val userRepository: UserRepository,
                   val tracker: Tracker2,
                   val res: ResourceProvider
) : Workflow,
    MainScreen.Events, CoroutineScope, AndroidEvents.ActivityLifecycle {

    private val compositeDisposable = DisposableBag()

    /**
     * Last target state reached in the analysis tab, reopened when the analysis menu entry is clicked.
     */
    var analysisItemCurrentState: State? = null

    /**
     * Coroutines from launch run on the main thread. abort() calls cancelChildren, not cancel, so
     * the job itself stays active and later launches still run.
     */
    private val job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * A PublishSubject does not replay, so any output emitted before the host subscribes to
     * result() is lost.
     */
    private var result: PublishSubject<FSMOutput> = PublishSubject.create()

    /**
     * The configuration gets this workflow plus the five tab workflows. Its stateMachine stays
     * null until init assigns it, which is why every access below uses ?.
     */
    private var mainConfiguration: MainConfiguration = MainConfiguration(
            this,
            accountsWorkflow,
            budgetWorkflow,
            savingsCapacityWorkflow,
            analysisWorkflow,
            settingsWorkflow
    )

    lateinit var alvoLixService: AlvoLixViewModel
    lateinit var firebaseRepository: FirebaseRepositoryInterface

    lateinit var subscribeBankConnectionState: AccountObserver
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection

    lateinit var synchronizeBankConnections: SynchronizeBankConnections
    lateinit var isPaymentFeatureAvailable: UserRepositoryAndBuildConfigHolder
    lateinit var isPaymentSuccessDuringLastPaymentSession: RedirectPaymentsHolder
    lateinit var buildConfigInterface: Marker

    lateinit var preferences: Observer

    /**
     * Unlike the other lateinit fields, context is not injected in init. It must be assigned
     * before viewBinder meets a binder that implements AndroidEvents.Objects, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Passed as-is to binders, so they may receive null.
     */
    var supportFragment: FragmentManager? = null

    /**
     * Generated once per instance and used as the key for both subscribe in start() and
     * unsubscribe in abort(), so each instance removes only its own subscription.
     */
    private val uuid = UUID.randomUUID()

    /**
     * Injection must finish before start() runs, because start reads subscribeBankConnectionState,
     * isPaymentFeatureAvailable, preferences and firebaseRepository. mainConfiguration is already
     * built here because its initializer is declared above this block.
     */
    init {
        val component = MainApplication.appComponent() as FeatureComponent
        MainWorkflow_MembersInjector.injectSynchronizeBankConnections(this, component.createInterfaceFilter())
        MainWorkflow_MembersInjector.injectFirebaseRepository(this, component.firebaseRepositoryProvider.get())
        MainWorkflow_MembersInjector.injectAlvoLixService(this, component.alvoLixServiceProvider.get())
        MainWorkflow_MembersInjector.injectIsPaymentFeatureAvailable(this, component.createTransferHistoricalMapper())
        MainWorkflow_MembersInjector.injectIsPaymentSuccessDuringLastPaymentSession(this,
                RedirectPaymentsHolder(component.paymentsSettingsProvider.get()))
        MainWorkflow_MembersInjector.injectBuildConfigInterface(this, component.buildConfigProvider.get() as Marker)
        MainWorkflow_MembersInjector.injectSubscribeBankConnectionState(this, component.createAbstractFilter())
        MainWorkflow_MembersInjector.injectUnsubscribeBankConnectionState(this, component.createProtectedFilter())
        MainWorkflow_MembersInjector.injectPreferences(this, component.preferencesProvider.get() as Observer)

        mainConfiguration.stateMachine = StateMachine(mainConfiguration.entries, mainConfiguration.transitions)
        start()
    }

    /**
     * The container is handed to every tab view factory before any view is bound, so the factories
     * can resolve screens while binding.
     */
    fun setContainer(contentContainer: ViewGroup) {
        mainConfiguration.workflows.values.forEach {
            it.viewFactory.setContainer(contentContainer)
        }

        // Bind the views already in the container, then every view added later
        for (i in 0 until contentContainer.childCount) {
            val child = contentContainer.getChildAt(i)
            // A Binding attaches the coordinator when the view attaches to the window. A listener
            // added to a view that is already attached gets no callback for that past attach, so
            // onViewAttachedToWindow is called by hand.
            viewBinder(child)?.let { coordinator ->
                val binding = Binding(coordinator, child)
                child.addOnAttachStateChangeListener(binding)
                if (child.isAttachedToWindow) {
                    binding.onViewAttachedToWindow(child)
                }
            }
        }
        // Children added later go through the same lookup via this listener.
        contentContainer.setOnHierarchyChangeListener(HierarchyChangeListener { view -> viewBinder(view) })
    }

    /**
     * Checks every tab workflow for a screen registered under the view's tag and builds it with
     * that factory's current value. If several workflows match, the last one in iteration order
     * wins. If none match, the result is null and the view stays unbound.
     */
    private fun viewBinder(view: View): ComponentBase? {
        var binder: ComponentBase? = null

        mainConfiguration.workflows.forEach {
            if (it.value.viewFactory.screenMap.containsKey(view.tag)) {
                binder = it.value.viewFactory.screenMap[view.tag]?.screen?.let {
                                    s ->
                                    s(it.value.viewFactory.current)
                                } as ComponentBase?

                if (binder is AndroidEvents.Objects) {
                    (binder as AndroidEvents.Objects).supportFragment = supportFragment
                    (binder as AndroidEvents.Objects).context = context
                }
            }
        }

        return binder
    }

    //region Helpers

    private fun sendFcmToken() {
        // The token arrives asynchronously. A failed task is only logged, and registration is
        // skipped until sendFcmToken runs again.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    AppLogger.warn(task.exception, "getInstanceId failed")
                    return@addOnCompleteListener
                }
                val updatedToken = task.result
                AppLogger.debug("FirebaseInstanceId token received")
                val saveToken = (preferences as SharedPreferencesStore).getString(PUSH_TOKEN_SAVED, "")

                // Registers only when the token differs from the one last saved. The saved value
                // changes only in onSuccess, so a failed registration leaves it unchanged and is
                // retried on the next start().
                if (updatedToken != null && updatedToken != saveToken) {
                    (firebaseRepository as FirebaseRepository).registerNotificationToken(
                            MainApplication.instance.deviceId,
                            updatedToken,
                            object : ApiCallback<AddDeviceNotificationTokenResult>() {
                                public override fun onSuccess(result: AddDeviceNotificationTokenResult) {
                                    (preferences as SharedPreferencesStore).putString(PUSH_TOKEN_SAVED, updatedToken)
                                    // The event key is the PushNotification string-array resource
                                    // id, sent with accepted=true.
                                    tracker.trackWithOptions(PUSH_NOTIFICATION, hashMapOf("accepted" to "true"))
                                    tracker.updateServerUninstallToken(updatedToken)
                                }
                            }
                    )
                }
            }
    }

    /**
     * Emits one snapshot of the current state and the Payment permission. It is called from
     * start(), and onPermissionsUpdated does not emit again, so later permission changes don't
     * reach this data.
     */
    private fun observePaymentFeatureState() {
        mainConfiguration.screenData.onNext(
                MainScreen.MainScreenData(
                        state = mainConfiguration.stateMachine?.currentState() as State?,
                        paymentTabAdded =
                            isPaymentFeatureAvailable.userRepositoryInterface.hasPermission(Feature.Payment)
                )
        )
    }

    //endregion helpers

    //region Workflow implementation

    override fun screen(): Observable<WorkflowScreen<*, *>> {
        // Only the "MAIN" key maps to a screen. Any other key makes map throw, which ends the
        // stream with an error.
        return mainConfiguration.screen.map<WorkflowScreen<*, *>> {
            when (it) {
                "MAIN" -> MainScreen(mainConfiguration.screenData, this)
                else -> throw IllegalArgumentException("unknown key $it")
            }
        }
    }

    override fun result(): Observable<FSMOutput> {
        // Mapping hides the subject, so callers get a plain Observable and cannot push outputs
        // themselves.
        return result.map { it }
    }

    /**
     * The state machine must be started at State.Init before observePaymentFeatureState, which
     * reads currentState(). The bank connection subscription comes first so that permission
     * updates are caught from the start.
     */
    override fun start() {
        subscribeBankConnectionState.subscribe(uuid) {
            onPermissionsUpdated()
        }
        super<Workflow>.start()
        mainConfiguration.stateMachine?.start(State.Init)
        observePaymentFeatureState()
        sendFcmToken()
    }

    override fun abort() {
        mainConfiguration.workflows.values.forEach {
            it.viewFactory.abort()
        }

        // cancelChildren stops any synchronization started by checkToSynchronizeAllAccountGroups
        // that is still running.
        compositeDisposable.clear()
        job.cancelChildren()

        unsubscribeBankConnectionState.unsubscribe(uuid)
        (tracker as TrackerManager).trackers.values.asSequence().firstOrNull { t -> t is MixpanelFeatureEntry }?.apply {
            with(this as MixpanelTracker) {
                mixpanel?.apply {
                    people.removeOnMixpanelUpdatesReceivedListener(peopleUpdateListener)
                    flush()
                }
            }
        }
    }

    override fun resume() {
        super<Workflow>.resume()

        // Resumes only the tab workflow mapped to the last state in the history. An empty history
        // or an unmapped state resumes nothing beyond super.
        val workflow = mainConfiguration.workflows.get(mainConfiguration.stateMachine?.history?.lastOrNull() as State?)
        workflow?.resume()
    }
    //endregion Workflow

    //region MainScreen.Events implementation

    override fun onMenuClick(targetState: State) {
        // The analysis entry reopens the last analysis target state
        val targetStateToUse = if (targetState == State.Analysis) {
            analysisItemCurrentState ?: State.Analysis
        }
        else {
            targetState
        }

        // Example: after onAnalysisTargetStateUpdated(X), clicking Analysis sends
        // OnMenuClicked(X). Before any update it sends OnMenuClicked(State.Analysis). Other
        // targets are sent unchanged.
        mainConfiguration.stateMachine?.send(Event.OnMenuClicked(targetStateToUse))
    }

    override fun onDeepLinkReceived(deeplinkTarget: String) {
        mainConfiguration.stateMachine?.send(Event.OnDeeplinkReceived(deeplinkTarget))
    }

    override fun onAddConnection(extras: Map<String, Any>) {
        // The login activity is launched by the host, not started here.
        result.onNext(MainOutput.LaunchActivity(LoginProcessActivity::class.java, extras))
    }

    //endregion MainScreen.Events

    //region activity events
    override fun onWebViewDeeplinked(extras: Map<String, Any>, url: String) {
        result.onNext(MainOutput.LaunchWebViewWithExtras(extras, url))
    }

    override fun onForgotPasswordDeeplinked(extras: Map<String, Any>, url: String) {
        // Produces the same output as onWebViewDeeplinked.
        result.onNext(MainOutput.LaunchWebViewWithExtras(extras, url))
    }

    override fun onSearchDeeplinked(extras: Map<String, Any>, uri: Uri) {
        result.onNext(MainOutput.LaunchSearch(extras, uri))
    }

    override fun onTransferDeeplinked() {
        result.onNext(MainOutput.LaunchTransferTab)
    }

    override fun onActivityDeeplinked(classRef: String, extras: Map<String, Any>, uri: Uri) {
        result.onNext(MainOutput.LaunchActivityWithExtras(classRef, extras, uri))
    }
    //endregion activity events

    override fun checkToSynchronizeAllAccountGroups() {
        val isPaymentSuccess = isPaymentSuccessDuringLastPaymentSession.paymentsSettings.paymentSuccessDuringLastPaymentSession
        // The flag is cleared before syncing, so one successful payment triggers at most one
        // synchronization, even if that synchronization fails.
        isPaymentSuccessDuringLastPaymentSession.paymentsSettings.paymentSuccessDuringLastPaymentSession = false
        if (isPaymentSuccess) {
            // Catching here matters: job is a plain Job, so an uncaught failure in this child
            // would cancel it and stop every later launch in this scope.
            launch {
                try {
                    synchronizeBankConnections.synchronize()
                } catch (t: Throwable) {
                    AppLogger.error(t, "Failed to synchronize connections")
                }
            }
        }
    }

    override fun launchDefaultState() {
        // Goes through onMenuClick, so the default start is handled like a click on the Accounts
        // tab.
        onMenuClick(State.Accounts)
    }

    override fun onPermissionsUpdated() {
        // Without the AlvoLix permission the view filter is forced on.
        if (!userRepository.hasPermission(Feature.AlvoLix)){
            // The filter is only ever forced on here. Gaining the permission later does not turn
            // it off.
            alvoLixService.updateViewFilter(true)
        }
    }

    override fun onPause() {
        // Lifecycle and back events are only forwarded, and the state machine's transitions decide
        // the effect. These calls do nothing while stateMachine is null.
        mainConfiguration.stateMachine?.send(Event.OnPause)
    }

    override fun onResume() {
        mainConfiguration.stateMachine?.send(Event.OnResume)
    }

    override fun onBackPressed() {
        mainConfiguration.stateMachine?.send(Event.OnBackPressed)
    }

    override fun reset() {
        mainConfiguration.stateMachine?.send(Event.OnReset)
    }

    override fun onAnalysisTargetStateUpdated(analysisTargetState: State) {
        // The stored state is read only on the next Analysis menu click.
        analysisItemCurrentState = analysisTargetState
    }

    companion object {
        /**
         * Preference key holding the last push token registered with the server.
         */
        private const val PUSH_TOKEN_SAVED = "pushTokenSaved"
        private val PUSH_NOTIFICATION = R.array.PushNotification
    }
}
