package app.settings.accounts

import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.ui._v2.AISPOptionsLoadingState
import aisp.AispFlowConfig
import aisp.GetAISPOptions
import app.dorsavik.ProviderResolver
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base2.Token
import app.channel.ChannelResolver
import app.injection.FeatureComponent
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import extensions.canRenewAccountsList
import extensions.canSynchronize
import extensions.canUpdateCredentials
import app.launch.CommonHelpers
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
import transition.Transition
import account.AccountActionsUseCase
import account.AccountObserver
import usecase.BankConnectionUseCase
import account.GetBankConnection
import account.GetBankConnections
import account.HasAccounts
import account.SynchronizeAccountGroup

/**
 * Holds the state of the settings screen for the one bank connection identified by
 * bankConnectionId. Its lateinit dependencies are injected in init, so they are set before any
 * method can run.
 */
class AccountSettingsViewModel : ViewModel() {

    val actionResult = MutableLiveData<SettingsAccountActivityModel>()
    val secondaryActionResult = MutableLiveData<SettingsAccountActivityModel>()

    val appToAppOptionsState = MutableLiveData<AISPOptionsLoadingState>()

    /**
     * This is the same LiveData instance as appToAppOptionsState, so a value set through either
     * name reaches observers of both.
     */
    val connectionSettingsStore: MutableLiveData<AISPOptionsLoadingState> = appToAppOptionsState
    /**
     * A new random id is made for each ViewModel instance, so it survives configuration changes
     * but not a new screen.
     */
    val sessionId: UUID = UUID.randomUUID()

    var bankConnectionId: String? = null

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
    lateinit var getAISPOptions: GetAISPOptions

    @Inject
    lateinit var aispFlowConfig: AispFlowConfig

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

    @Inject
    lateinit var bankConnectionUseCase: BankConnectionUseCase

    init {
        (AppUtils.getAppComponent() as FeatureComponent).inject(this)
    }

    /**
     * EventBus delivers this on the main thread, and the screen then reloads with the failure
     * transition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedFailed(event: SynchronizationFailedEvent) {
        loadBankConnection(ConnectionTransitions.SYNCHRONIZATION_FAILED, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedStart(event: SynchronizationStartedEvent) {
        loadBankConnection(ConnectionTransitions.SYNCHRONIZATION_STARTED, null)
    }

    fun postBankConnectionState(
        bankConnection: BankConnection,
        transition: Transition,
        token: Token?
    ) {
        val canSynchronize = bankConnection.canSynchronize()

        // Explicit constraints win. When they are absent, deletion is allowed unless the status is
        // exactly "RUNNING".
        val canBeDeleted: Boolean = bankConnection.constraints?.canBeDeleted
            ?: (bankConnection.status != "RUNNING")

        val canRenewAccountsList = bankConnection.canRenewAccountsList()
        val canUpdateCredentials = bankConnection.canUpdateCredentials()

        // Same fallback as deletion: renaming is blocked only while the status is "RUNNING".
        val canBeRenamed: Boolean = bankConnection.constraints?.canBeRenamed
            ?: (bankConnection.status != "RUNNING")

        AppLogger.debug(
            "SettingsAccountActivityMenuModel:\nbankConnection.canSynchronize : $canSynchronize" +
                "\nbankConnection.canBeDeleted : $canBeDeleted" +
                "\nbankConnection.canRenewAccountsList : $canRenewAccountsList" +
                "\nbankConnection.canUpdateCredentials : $canUpdateCredentials" +
                "\nbankConnection.canBeRenamed : $canBeRenamed\n"
        )

        val canCloseNow: Boolean = canCloseBankConnection.invoke(bankConnection)

        val canReOpenNow: Boolean = canReOpenBankConnection.invoke(bankConnection)

        // menuModel is replaced here, before actionResult is posted, so an observer of that result
        // reads a menu built from the same connection.
        menuModel = SettingsAccountActivityMenuModel(
            canSynchronize,
            canBeRenamed,
            canRenewAccountsList,
            canBeDeleted,
            canCloseNow,
            canReOpenNow,
            canUpdateCredentials
        )

        // Only the RENEW_ACCOUNTS transition carries renewal data. A null bankId stays null, not
        // "null".
        val renewAccountInfo = if (transition == ConnectionTransitions.RENEW_ACCOUNTS) {
            RenewAccountInfo(bankConnection.id, bankConnection.name, bankConnection.bankId?.toString())
        } else {
            null
        }

        // postValue lets this run off the main thread. If several values are posted before
        // dispatch, observers receive only the last one.
        actionResult.postValue(
            SettingsAccountActivityModel(
                transition,
                bankConnection.name,
                bankConnection.bankName,
                renewAccountInfo,
                token
            )
        )
    }

    /**
     * Does nothing when bankConnectionId is null. Otherwise the cached list is tried first, and a
     * remote lookup is made only when no accounts exist locally.
     */
    fun loadBankConnection(
        transition: Transition,
        token: Token?
    ) {
        bankConnectionId?.let { id ->
            val cached = getBankConnections.invoke()?.find { it.id == id }
            if (cached != null) {
                postBankConnectionState(cached, transition, token)
                return
            }

            // If accounts exist but this id is not among them, NOT_FOUND is reported without a
            // remote lookup.
            if (!hasBankConnection.invoke()) {
                viewModelScope.launch {
                    // A null result and any thrown error both end as ERROR with no connection
                    // data.
                    try {
                        val connection = getBankConnection.findBankConnection(id)
                        if (connection != null) {
                            postBankConnectionState(connection, transition, token)
                        } else {
                            actionResult.postValue(
                                SettingsAccountActivityModel(ConnectionTransitions.ERROR, null, null, null, null)
                            )
                        }
                    } catch (e: Throwable) {
                        actionResult.postValue(
                            SettingsAccountActivityModel(ConnectionTransitions.ERROR, null, null, null, null)
                        )
                    }
                }
            } else {
                actionResult.postValue(
                    SettingsAccountActivityModel(ConnectionTransitions.NOT_FOUND, null, null, null, null)
                )
            }
        }
    }
}
