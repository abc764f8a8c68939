/*
 * Runs a sync progress indicator and an end-of-sync snackbar for a screen, as a lifecycle
 * observer. On start it registers on the EventBus and subscribes to bank connection state under
 * its own UUID. Sync started and failed events, resume, and connection-state callbacks all go to
 * updateIndicator. That method picks one of three branches: hide the indicator; show it, restart
 * the sync and listen for challenge requests; or, once no sync runs, report the pending
 * connections' outcome. View changes are posted to the UI thread of the host activity or the
 * fallback activity, and they pause or restore event polling.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.account.model.BankConnection
import app.backpress.LoginProcessNavigator
import app.bank.nav.ActivityHost
import app.dialog.ResourceProvider
import app.events.SyncEventListener
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.launch.AppUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import logging.AppLogger
import events.EventsRepository
import io.reactivex.disposables.Disposable
import app.session2.Sentinel
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import app.snackbar.CustomSnackbar
import app.snackbar.SnackbarType
import app.sync.ChallengeRequested
import app.sync.EventHandler2
import app.sync.SyncManager
import app.sync.Task2
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import account.AccountObserver
import account.GetBankConnections
import account.SyncStatusChecker
import account.DeleteBankConnection
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.MainWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus_Factory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus_MembersInjector
import com.pelnenex.androlinxo.featurebase.ui.transfer.helper.StatusDrawable
import java.lang.ref.WeakReference
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ObserveSyncBehaviour (
    private val activityActions: ActivityHost?,
    val syncView: StatusDrawable,
    val contentView: FrameLayout?,
    val mainWorkflow: WeakReference<MainWorkflow>?,
    val syncRepository: Task2?,
    val activity: Activity? = null,
    val observeSyncBehaviourInterface: ObserveSyncBehaviourInterface? = null
) : LifecycleObserver {

    /**
     * Stays null when no ActivityHost is given, and then observeChallengeRequested never
     * subscribes.
     */
    private var router: LoginProcessNavigator? = null
    lateinit var hasBankConnectionRunning: SyncStatusChecker

    lateinit var subscribeBankConnectionState: AccountObserver
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection
    lateinit var getBankConnections: GetBankConnections
    lateinit var getFirstSyncStatus: GetFirstSyncStatus
    lateinit var res: ResourceProvider

    lateinit var syncFlowInterface: EventHandler2
    lateinit var challengeInterface: Sentinel

    private var challengeDisposable: Disposable? = null

    lateinit var eventsRepositoryInterface: EventsRepository

    /**
     * Fixed for the instance's lifetime, so onStop unsubscribes exactly the subscription that
     * onStart created.
     */
    private val uuid = UUID.randomUUID()

    /**
     * Fills every lateinit field from the app component, so all of them are set before any
     * lifecycle callback can reach them.
     */
    init {
        val instance = MainApplication.instance
        val component = AppUtils.getAppComponent() as FeatureComponent
        ObserveSyncBehaviour_MembersInjector.injectHasBankConnectionRunning(this, component.hasBankConnectionRunning())
        ObserveSyncBehaviour_MembersInjector.injectGetBankConnections(this, component.getBankConnections())
        // GetFirstSyncStatus is built by hand and given its own getBankConnections before it is
        // injected here.
        val getFirstSyncStatus = GetFirstSyncStatus_Factory.newInstance()
        GetFirstSyncStatus_MembersInjector.injectGetBankConnections(getFirstSyncStatus, component.getBankConnections())
        ObserveSyncBehaviour_MembersInjector.injectGetFirstSyncStatus(this, getFirstSyncStatus)
        ObserveSyncBehaviour_MembersInjector.injectSyncFlowInterface(this, component.syncManagerProvider.get() as EventHandler2)
        ObserveSyncBehaviour_MembersInjector.injectChallengeInterface(this, component.challengeProvider.get() as Sentinel)
        ObserveSyncBehaviour_MembersInjector.injectSubscribeBankConnectionState(this, component.subscribeBankConnectionState())
        ObserveSyncBehaviour_MembersInjector.injectUnsubscribeBankConnectionState(this, component.unsubscribeBankConnectionState())
        ObserveSyncBehaviour_MembersInjector.injectEventsRepositoryInterface(this, component.eventsRepositoryProvider.get() as EventsRepository)
        ObserveSyncBehaviour_MembersInjector.injectRes(this, component.resourceProvider.get() as ResourceProvider)

        // Must run after the injections above, because the navigator wraps challengeInterface.
        if (activityActions != null) {
            val weakHost = WeakReference(activityActions)
            router = LoginProcessNavigator(weakHost, null, WeakReference(challengeInterface))
        }
    }

    private fun updateIndicator() {
        // The order of checks matters: a true performNow() hides the indicator even while a sync
        // is running.
        if (getFirstSyncStatus.performNow()) {
            showSyncView(false)
        } else if (hasBankConnectionRunning.isSyncRunning()) {
            showSyncView(true)
            observeChallengeRequested()
            // Assumes the sync manager provider returns a SyncManager; any other EventHandler2
            // fails this cast.
            val syncFlow = syncFlowInterface as SyncManager
            // Drop a still active sync subscription before starting a new one
            if (syncFlow.syncDisposable?.isDisposed == false) {
                syncFlow.syncDisposable?.dispose()
                syncFlow.syncDisposable = null
            }
            // The result is stored only when startSync returns a disposable; a null result leaves
            // the field as it was after the cleanup above.
            syncFlow.startSync(null)?.let { syncFlow.syncDisposable = it }
        }
        else if (!hasBankConnectionRunning.isSyncRunning() && !syncRepository?.pending.isNullOrEmpty()) {
            // Uses the host's activity, and falls back to the activity given to the constructor;
            // with neither, no snackbar is shown, but the pending ids also stay uncleared.
            val context = activityActions?.activity ?: activity
            if (activityActions != null && context != null) {
                checkConnectionsStatusSync(context)
            } else {
                if (activity != null)
                    checkConnectionsStatusSync(activity!!)
            }
            showSyncView(false)
        }
    }

    private fun checkConnectionsStatusSync(context: Activity) {
        // Keeps only connections that were pending and not SUCCESS. Example: pending {A, B}, A
        // SUCCESS, B FAILED, C not pending leaves [B], so an error is shown. If execute() returns
        // null, the success message is shown.
        val pending = getBankConnections.execute()?.toMutableList()
        pending?.removeAll { hasNoSyncError(it) }
        if (!pending.isNullOrEmpty()) {
            CustomSnackbar.make(context, res.string(R.string.sync_end_snackbar_error), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT)?.show()
        } else {
            CustomSnackbar.make(context, res.string(R.string.sync_end_snackbar_success), SnackbarType.SUCCESS, BaseTransientBottomBar.LENGTH_SHORT)?.show()
        }
        // Clearing the ids makes the third branch of updateIndicator fire once per finished sync.
        syncRepository?.pending?.clear()
    }

    // True for connections that were not part of the running sync or that synced successfully
    private fun hasNoSyncError(connection: BankConnection): Boolean =
        syncRepository?.pending?.contains(connection.id) == false || connection.status == "SUCCESS"

    private fun clearChallengeDisposable() {
        challengeDisposable?.dispose()
        challengeDisposable = null
    }

    /**
     * Disposes the previous subscription first, so repeated calls never stack challenge listeners.
     */
    private fun observeChallengeRequested() {
        clearChallengeDisposable()
        val bankIds = getBankConnections.execute()?.map { it.id }
        // Subscribes only when at least one bank connection exists and a navigator is available.
        if (!bankIds.isNullOrEmpty()) {
            val navigator = router ?: return
            val observable = (syncFlowInterface as SyncManager).syncResults

            observable
                .subscribe(
                    { event: Any? ->
                        if (event is ChallengeRequested) {
                            // Events other than ChallengeRequested are ignored; an error is
                            // logged, and no further challenge events arrive on this subscription.
                            val challengeInfo = event.syncChallengeInfo
                            @Suppress("UNCHECKED_CAST")
                            navigator.startChallenge(
                                challengeInfo.connectionId,
                                challengeInfo.embeddedChannelDefinitionId,
                                challengeInfo.challengeCredentials as List<ChannelDefinitionCredential>,
                                challengeInfo.operationUpdateValues,
                                null
                            )
                        }
                    },
                    { throwable: Throwable -> AppLogger.error(throwable, "observeChallengeRequests error ") }
                )
                ?.let { challengeDisposable = it }
        }
    }

    /**
     * Posting to the UI thread lets sync events from background threads touch views; with neither
     * activity available, the update and the listener callback are skipped.
     */
    private fun showSyncView(visible: Boolean) {
        val hostActivity = activityActions?.activity
        if (hostActivity != null) {
            hostActivity.runOnUiThread {
                updateSyncStatusOnUi(visible)
            }
        } else if (activity != null) {
            activity!!.runOnUiThread {
                updateSyncStatusOnUi(visible)
            }
        }
    }

    /**
     * The two branches mirror each other: showing pauses polling and adds a top margin to the
     * content, and hiding restores polling and removes the margin. The listener is told in both
     * cases.
     */
    private fun updateSyncStatusOnUi(visible: Boolean) {
        if (visible) {
            (eventsRepositoryInterface as SyncEventListener).pausePolling()
            syncView.setVisible(true, false)
            // The margin changes only when the content sits in a ConstraintLayout; with other
            // parameters the view is still toggled.
            val params: ViewGroup.MarginLayoutParams? = contentView?.layoutParams as? ConstraintLayout.LayoutParams
            // setMargins takes pixels, so this is 8 px on every screen density.
            params?.setMargins(0, 8, 0, 0)
            params?.let {
                // Assigning layoutParams again makes the view take the changed margin on its next
                // layout.
                contentView?.layoutParams = params
            }
            syncView.start()
        } else {
            (eventsRepositoryInterface as SyncEventListener).restorePolling()
            val params: ViewGroup.MarginLayoutParams? = contentView?.layoutParams as? ConstraintLayout.LayoutParams
            params?.setMargins(0, 0, 0, 0)
            params?.let {
                contentView?.layoutParams = params
            }
            syncView.setVisible(false, false)
            syncView.stop()
        }

        observeSyncBehaviourInterface?.observeSyncBehaviorStatus(visible)
    }

    /**
     * The event's fields are not read; both sync events just re-evaluate the current state.
     */
    @Subscribe
    fun onAccountGroupSyncFailed(@Suppress("UNUSED_PARAMETER") event: SynchronizationFailedEvent) {
        updateIndicator()
    }

    @Subscribe
    fun onAccountGroupSyncStarted(@Suppress("UNUSED_PARAMETER") event: SynchronizationStartedEvent) {
        updateIndicator()
    }

    /**
     * Paired with onStop: both registrations are undone there with the same uuid.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        EventBus.getDefault().register(this)
        // Each connection-state change re-runs updateIndicator and notifies the settings workflow.
        subscribeBankConnectionState.subscribe((uuid))
        {
            handleStartUpdate()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
        unsubscribeBankConnectionState.unsubscribe(uuid)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        updateIndicator()
    }

    /**
     * Only the challenge subscription is disposed here; the sync disposable stays with the
     * SyncManager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        clearChallengeDisposable()
    }

    /**
     * If the MainWorkflow has been collected or was never given, only the indicator is updated.
     */
    private fun handleStartUpdate()
    {
        updateIndicator()
        mainWorkflow?.get()?.settingsWorkflow?.onAccountsUpdated()
    }

}
