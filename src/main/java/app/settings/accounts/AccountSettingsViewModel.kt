/*
 * Backs a bank-connection settings screen: it injects its use cases when built, reloads the
 * connection whose id is in bankConnectionId, and publishes a menu of allowed actions plus a
 * screen model for each ConnectionSettingsState. Actions run in viewModelScope through helper
 * classes. Closing, the additional action and failed syncs or deletes report back by calling
 * loadBankConnection with a new state. onResume and onPause must come in pairs: they register and
 * remove both the EventBus subscriber and the repository listener keyed by sessionId.
 */
package app.settings.accounts

import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import usecases.AuthorizeUrlUseCase
import app.accounts.detail2.ActionDispatcher
import app.peltatix.AispParams
import app.sync.SyncParams
import org.greenrobot.eventbus.EventBus
import app.dorsavik.ProviderResolver
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.dorsavik.AuthModeWriter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.app.Activity
import app.base2.Token
import app.base2.UpdateCredentialEmbeddedInfo
import app.base2.UpdateCredentialRedirectInfo
import app.channel.ChannelResolver
import app.injection.FeatureComponent
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import app.launch.CommonHelpers
import extensions.canClose
import extensions.canReOpen
import extensions.canRenewAccountsList
import extensions.canSynchronize
import extensions.canUpdateCredentials
import app.launch.EditorHelpers
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import app.account.model.BankConnection
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.connection.ConnectionSyncer
import tracking.Tracker2
import account.AccountActionsUseCase
import account.AccountObserver
import account.GetBankConnection
import account.GetBankConnections
import account.HasAccounts
import account.SynchronizeAccountGroup

class AccountSettingsViewModel : ViewModel() {

    /**
     * Receives one SettingsAccountActivityModel per reload or failure; error states such as
     * NOT_FOUND and ERROR_UNKNOWN carry nulls for every other field.
     */
    val actionResult = MutableLiveData<SettingsAccountActivityModel>()
    val secondaryActionResult = MutableLiveData<SettingsAccountActivityModel>()

    /**
     * Moves from Loading, set before the request starts, to Loaded or Error, set by
     * LoadAispOptionsLambda.
     */
    val appToAppOptionsState = MutableLiveData<AISPOptionsLoadingState>()

    /** true asks the connection's fragment to rebuild its list (after each reload of the connection). */
    val events = MutableLiveData<Boolean>()

    /**
     * The same LiveData instance as appToAppOptionsState, so observers of either name see
     * identical values.
     */
    val connectionSettingsStore: MutableLiveData<AISPOptionsLoadingState> = appToAppOptionsState
    /**
     * Random per view model instance and used as the key both when subscribing in onResume and
     * when removing the listener in onPause.
     */
    val sessionId: UUID = UUID.randomUUID()

    /**
     * While null, loadBankConnection posts nothing, the credential and additional actions return
     * at once, and closing reports CLOSE_FAILURE.
     */
    var bankConnectionId: String? = null

    /**
     * Replaced on every postBankConnectionState call, so it always reflects the last connection
     * posted.
     */
    var menuModel: SettingsAccountActivityMenuModel? = null

    @Inject
    lateinit var accountActionsUseCase: AccountActionsUseCase

    @Inject
    lateinit var channelResolver: ChannelResolver

    @Inject
    lateinit var connectionSyncer: ConnectionSyncer

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var getAISPOptions: AuthorizeUrlUseCase

    @Inject
    lateinit var synchronizeBankConnection: SessionWriter

    @Inject
    lateinit var getBankConnection: GetBankConnection

    @Inject
    lateinit var getBankConnections: GetBankConnections

    @Inject
    lateinit var hasBankConnection: HasAccounts

    @Inject
    lateinit var synchronizeAccountGroup: SynchronizeAccountGroup

    @Inject
    lateinit var deleteBankConnection: AccountActionsUseCase

    @Inject
    lateinit var canCloseBankConnection: CommonHelpers

    @Inject
    lateinit var canReOpenBankConnection: EditorHelpers

    @Inject
    lateinit var closeBankConnection: AccountActionsUseCase

    @Inject
    lateinit var renameBankConnection: AccountActionsUseCase

    @Inject
    lateinit var aispFlowState: ProviderResolver

    @Inject
    lateinit var connectionSyncState: SessionReader

    @Inject
    lateinit var bankConnectionEvents: AccountObserver

    /** Writes the authentication mode the user picked into the AISP session under way. */
    @Inject
    lateinit var setAuthenticationModeForAISPSession: AuthModeWriter

    /**
     * Injection happens at construction, so the lateinit fields can be read as soon as the object
     * exists; the cast throws if the app component is not a FeatureComponent.
     */
    init {
        (AppUtils.getAppComponent() as FeatureComponent).inject(this)
    }

    /**
     * Bus handlers run on the main thread and only fire between onResume and onPause; each reloads
     * the connection with the matching state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedFailed(event: SynchronizationFailedEvent) {
        loadBankConnection(ConnectionSettingsState.SYNCHRONIZATION_FAILED, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedStart(event: SynchronizationStartedEvent) {
        loadBankConnection(ConnectionSettingsState.SYNCHRONIZATION_STARTED, null)
    }

    /**
     * Builds the action menu and posts the screen model for one connection and transition.
     */
    fun postBankConnectionState(
        bankConnection: BankConnection,
        transition: ConnectionSettingsState,
        token: Token?
    ) {
        val canSynchronize = bankConnection.canSynchronize()

        // An explicit constraint wins; without constraints, deletion is allowed unless the status
        // is exactly "RUNNING". For example, constraints null and status "RUNNING" gives false.
        val canBeDeleted: Boolean = bankConnection.constraints?.canBeDeleted
            ?: (bankConnection.status != "RUNNING")

        val canRenewAccountsList = bankConnection.canRenewAccountsList()
        val canUpdateCredentials = bankConnection.canUpdateCredentials()

        // Renaming follows the same rule as deletion.
        val canBeRenamed: Boolean = bankConnection.constraints?.canBeRenamed
            ?: (bankConnection.status != "RUNNING")

        AppLogger.debug(
            "SettingsAccountActivityMenuModel:\nbankConnection.canSynchronize : $canSynchronize" +
                "\nbankConnection.canBeDeleted : $canBeDeleted" +
                "\nbankConnection.canRenewAccountsList : $canRenewAccountsList" +
                "\nbankConnection.canUpdateCredentials : $canUpdateCredentials" +
                "\nbankConnection.canBeRenamed : $canBeRenamed\n"
        )

        val canCloseNow: Boolean = bankConnection.canClose()

        val canReOpenNow: Boolean = bankConnection.canReOpen()

        // The arguments are positional in this order: sync, rename, renew, delete, close, reopen,
        // update credentials. Swapping two would attach a permission to the wrong menu item.
        menuModel = SettingsAccountActivityMenuModel(
            canSynchronize,
            canBeRenamed,
            canRenewAccountsList,
            canBeDeleted,
            canCloseNow,
            canReOpenNow,
            canUpdateCredentials
        )

        // Only the RENEW transition carries renewal details; a null providerId becomes a null
        // string.
        val renewAccountInfo = if (transition == ConnectionSettingsState.RENEW) {
            RenewAccountInfo(bankConnection.id, bankConnection.name, bankConnection.providerId?.toString())
        } else {
            null
        }

        // The list refresh is posted before the screen model. postValue lets this run from the
        // coroutine or bus thread, and delivery happens on the main thread.
        events.postValue(true)
        actionResult.postValue(
            SettingsAccountActivityModel(
                transition,
                bankConnection.name,
                bankConnection.ownerName,
                renewAccountInfo,
                token
            )
        )
    }

    /**
     * Resolves the connection in three ways. A hit in the cached list is posted directly. If it is
     * not cached and hasBankConnection is false, the connection is fetched asynchronously, and a
     * null or thrown result posts ERROR_UNKNOWN. If it is not cached but hasBankConnection is
     * true, NOT_FOUND is posted.
     */
    fun loadBankConnection(
        transition: ConnectionSettingsState,
        token: Token?
    ) {
        bankConnectionId?.let { id ->
            val cached = getBankConnections.invoke()?.find { it.id == id }
            if (cached != null) {
                postBankConnectionState(cached, transition, token)
                return
            }

            if (!hasBankConnection.invoke()) {
                viewModelScope.launch {
                    try {
                        val connection = getBankConnection.findBankConnection(id)
                        if (connection != null) {
                            postBankConnectionState(connection, transition, token)
                        } else {
                            actionResult.postValue(
                                SettingsAccountActivityModel(ConnectionSettingsState.ERROR_UNKNOWN, null, null, null, null)
                            )
                        }
                    } catch (e: Throwable) {
                        actionResult.postValue(
                            SettingsAccountActivityModel(ConnectionSettingsState.ERROR_UNKNOWN, null, null, null, null)
                        )
                    }
                }
            } else {
                actionResult.postValue(
                    SettingsAccountActivityModel(ConnectionSettingsState.NOT_FOUND, null, null, null, null)
                )
            }
        }
    }

    /** Hears syncs on the bus and the connection's changes in the repository while the screen is shown. */
    fun onResume() {
        // EventBus throws if this object is registered twice, so onResume must not run again
        // without an onPause in between.
        EventBus.getDefault().register(this)
        // Each key from the observer is handed to a new ActionDispatcher built on this view model.
        bankConnectionEvents.subscribe(sessionId) { key -> ActionDispatcher(this, 25).invoke(key) }
    }

    fun onPause() {
        EventBus.getDefault().unregister(this)
        // Removes the listener by the same sessionId passed to subscribe in onResume.
        accountActionsUseCase.repository.removeListener(sessionId)
    }

    /** Starts a sync of the connection; its progress arrives as synchronization events. */
    fun synchronizeBankConnection(bankConnection: BankConnection) {
        viewModelScope.launch {
            // Success posts nothing here; any failure reloads the connection with ERROR_UNKNOWN.
            runCatching { SynchronizeBankConnection(this@AccountSettingsViewModel, bankConnection)() }
                .onFailure { loadBankConnection(ConnectionSettingsState.ERROR_UNKNOWN, null) }
        }
    }

    /** Deletes the connection; the repository then reports it deleted, which closes the screen. */
    fun deleteBankConnection(bankConnection: BankConnection) {
        viewModelScope.launch {
            runCatching { DeleteBankConnectionLambda(this@AccountSettingsViewModel, bankConnection).run() }
                .onFailure { loadBankConnection(ConnectionSettingsState.ERROR_UNKNOWN, null) }
        }
    }

    fun closeBankConnection() {
        // closeBankConnectionLambda reports its own success or failure, so no error handling is
        // needed here.
        viewModelScope.launch { closeBankConnectionLambda() }
    }

    fun reOpenBankConnection() {
        viewModelScope.launch { ReOpenBankConnection(this@AccountSettingsViewModel)() }
    }

    fun renameBankConnection(bankConnection: BankConnection, newName: String) {
        viewModelScope.launch { UpdateBankConnectionName(this@AccountSettingsViewModel, bankConnection, newName)() }
    }

    /** Finds how the connection's credentials are updated in this channel mode and shows that step. */
    fun updateCredentialInfo(connectionId: String, channelMode: String) {
        viewModelScope.launch { LoadUpdateCredentialInfo(this@AccountSettingsViewModel, connectionId, channelMode)() }
    }

    /** An additional-information card asks to update the credentials in the given channel mode. */
    fun performUpdateCredentialAction(channelMode: String) {
        bankConnectionId?.let { updateCredentialInfo(it, channelMode) }
    }

    /**
     * An additional-information card asks to renew the bank's consent: a redirect channel goes
     * through the AISP options, an embedded one through the credential step.
     */
    fun performAdditionalAction(channelMode: String) {
        val connectionId = bankConnectionId ?: return
        viewModelScope.launch {
            // A redirect result is passed on as the token with AISP_OPTIONS, and an embedded one
            // with AISP_CONNECT_FLOW; any other result, including null, reloads with
            // ERROR_UNKNOWN.
            when (val info = channelResolver(connectionId, channelMode)) {
                is UpdateCredentialRedirectInfo -> loadBankConnection(ConnectionSettingsState.AISP_OPTIONS, info)
                is UpdateCredentialEmbeddedInfo -> loadBankConnection(ConnectionSettingsState.AISP_CONNECT_FLOW, info)
                else -> loadBankConnection(ConnectionSettingsState.ERROR_UNKNOWN, null)
            }
        }
    }

    /** Asks the server how the bank's authorization opens (its app or a web page). */
    fun loadingAispAppToAppOptions(aispParams: AispParams) {
        // setValue must run on the main thread, and observers see Loading before the coroutine can
        // replace it.
        appToAppOptionsState.value = AISPOptionsLoadingState.Loading
        viewModelScope.launch { LoadAispOptionsLambda(this@AccountSettingsViewModel, aispParams).run() }
    }

    /** Back from a credential or account step: the new credentials are synced, then the connection is shown again. */
    fun handleOnActivityResult(requestCode: Int, resultCode: Int, syncParams: SyncParams?, connectionId: String?) {
        // Syncs only for request code 213 with RESULT_OK and non-null params; the connection is
        // reloaded with INITIAL in every case.
        if (requestCode == 213 && resultCode == Activity.RESULT_OK && syncParams != null) {
            connectionSyncer.syncConnection(syncParams, null)
        }
        loadBankConnection(ConnectionSettingsState.INITIAL, null)
    }
}
