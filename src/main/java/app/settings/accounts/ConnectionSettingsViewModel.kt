/*
 * Builds the settings screen model for the one bank connection named by bankConnectionId, which
 * must be set before refresh or launchSynchronize does anything. All dependencies come from the
 * application component in init. refresh reads the connection and turns each account into an
 * AccountModel with its message. It also gathers the action cards, maps each channel status to an
 * ActionSource, and from there through connectionMessage to a message, then posts the result to
 * connectionLiveData. Synchronization start and failure events call refresh again; greenrobot
 * EventBus delivers them on the main thread while this object is registered.
 */
package app.settings.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountActionsUseCase
import account.AccountObserver
import account.DeleteBankConnection
import account.GetBankConnection
import account.rule.AccountRuleEvaluator
import additionalinfo.messages.ActionSet
import additionalinfo.messages.AdditionalInformationUiMapper
import additionalinfo.messages.FailedState
import additionalinfo.messages.IdleState
import additionalinfo.messages.State2
import additionalinfo.messages.SyncState
import additionalinfo.model.ActionSource
import additionalinfo.model.UiContext
import app.account.info.AdditionalInformationValue
import app.account.model.BankAccount
import app.account.model.BankConnection
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.launch.NoOpConsumer
import app.network.ApiResponseHolder
import app.provider.Flag
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginWriter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetSettingsActionCards
import com.pelnenex.domain.connection.Channel
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import kotlinx.coroutines.launch
import mapper.ActionCardsMapperInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.Tracker2
import java.util.UUID

class ConnectionSettingsViewModel : ViewModel() {

    /**
     * A random id, fixed for the life of this instance.
     */
    val uuid = UUID.randomUUID()

    /**
     * It is written only through postValue in refresh, so observers see the latest model posted.
     */
    val connectionLiveData = MutableLiveData<SettingsAccountsFragmentModel>()

    val getSettingsActionCards: GetSettingsActionCards

    val getAdditionalAccountInformation: AccountRuleEvaluator

    val getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper

    /**
     * Used in refresh: its helper tests a channel's expiry date against a ten-day window.
     */
    val getAdditionalChannelInformationReference: ApiResponseHolder

    val getAdditionalInformationUIModelForBankConnection: ActionSet

    /**
     * It is set from outside. While it is null, refresh and launchSynchronize return without
     * effect.
     */
    var bankConnectionId: String? = null

    val getBankConnection: GetBankConnection

    val tracker: Tracker2

    val channelDefinitionRepository: AccountObserver

    val unsubscribeBankConnection: DeleteBankConnection

    val trackingOriginWriter: TrackingOriginWriter

    val synchronizeBankConnection: AccountActionsUseCase

    init {
        // Dependencies come from the application-wide component, not the constructor. The cast
        // throws if applicationComponent is not a FeatureComponent.
        val appComponent = AppUtils.getAppComponent() as FeatureComponent

        // Each as cast on a provider's result throws ClassCastException if that provider yields
        // another type. The same holds for the accounts sync provider below.
        getSettingsActionCards = GetSettingsActionCards(
            appComponent.contentRepositoryProvider.get() as Flag,
            appComponent.actionCardsSourceProvider.get() as ActionCardsMapperInterface
        )
        getAdditionalAccountInformation = appComponent.provideChannelInfo()
        getAdditionalInformationUIModelForBankAccount = appComponent.provideAdditionalInformationCards()
        getAdditionalChannelInformationReference = ApiResponseHolder(NoOpConsumer(10), AppUtils)
        // Holds one message factory per kind of connection message. refresh picks among them by
        // ActionSource.
        getAdditionalInformationUIModelForBankConnection = getAdditionalInformationUIModelForBankAccount.actionSet()

        getBankConnection = appComponent.provideAccountsSource()
        tracker = appComponent.trackerProvider.get()
        channelDefinitionRepository = appComponent.accountsSyncProvider.get() as AccountObserver
        unsubscribeBankConnection = appComponent.provideAccountsCleaner()
        trackingOriginWriter = appComponent.provideClearSession()
        synchronizeBankConnection = appComponent.provideAccountsAction()
    }

    /** Rebuilds through listener on each change of the bank connections, heard under id. */
    fun subscribeBankConnectionState(id: UUID, listener: () -> Unit) {
        // Whatever the repository passes to its callback is dropped, and listener is called with
        // no arguments.
        channelDefinitionRepository.subscribe(id) { listener() }
    }

    fun unsubscribeBankConnectionState(id: UUID) {
        unsubscribeBankConnection.unsubscribe(id)
    }

    /** Stores where the next add-bank and consent screens are opened from, for their tracking. */
    fun saveTrackingOrigin(event: TrackingEvent, origin: EventCategory) {
        trackingOriginWriter.write(event, origin)
    }

    /** A refresh card asks to sync the connection; the sync events then rebuild the model. */
    fun launchSynchronize() {
        val id = bankConnectionId ?: return
        viewModelScope.launch {
            // runCatching swallows any failure of the sync run, so an error leaves the posted
            // model as it was instead of ending the coroutine. viewModelScope cancels the work
            // when the ViewModel is cleared.
            runCatching { SynchronizeBankConnectionLambda(this@ConnectionSettingsViewModel, id).run() }
        }
    }

    /**
     * Both handlers ignore the event's content and rebuild the whole model from the current
     * connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedStart(event: SynchronizationStartedEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedFailed(event: SynchronizationFailedEvent) {
        // A failed sync also rebuilds, so the screen shows the connection as it stands after the
        // failure.
        refresh()
    }

    /**
     * Does nothing when bankConnectionId is null or findBankConnection finds no match, so the last
     * posted model stays in place. Accounts without an id are left out of the model.
     * postValue lets this run off the main thread; if several calls come quickly, LiveData may
     * deliver only the last value.
     */
    fun refresh() {
        // Only elements that are BankAccount or Channel instances are read. Other elements in
        // those lists are skipped, and null action cards are dropped.
        bankConnectionId?.let { bankId ->
            getBankConnection.findBankConnection(bankId)?.let { bankConnection ->

                connectionLiveData.postValue(
                    SettingsAccountsFragmentModel(
                        ArrayList(bankConnection.bankAccounts.filterIsInstance<BankAccount>().mapNotNull { bankAccount ->
                            bankAccount.id?.let { accountId ->
                                AccountModel(
                                    accountId,
                                    bankAccount.name,
                                    getAdditionalInformationUIModelForBankAccount.createMessage(
                                        bankAccount,
                                        getAdditionalAccountInformation.evaluate(bankAccount, null),
                                        UiContext.ACCOUNT_INTO_CONNECTION_SETTINGS
                                    )
                                )
                            }
                        }),
                        getSettingsActionCards.performNow(bankConnection).filterNotNull(),
                        ArrayList(bankConnection.channels.filterIsInstance<Channel>().mapNotNull { channel ->
                            channel.status?.let {
                                // A missing or non-positive expiry becomes null before conversion;
                                // for example, expires = 0 passes null to secondsToDate. Only the
                                // SUCCESS branch reads the date.
                                val date = NoOpConsumer.secondsToDate(channel.expires?.takeIf { expires -> expires > 0 })
                                val accountTypes = channel.accountTypes
                                // Each status maps to at most one source, and a null result drops
                                // the channel. EMPTY counts only when accountTypes is null or
                                // empty, so a channel with one account type gives no message.
                                // SUCCESS counts only when isWithinTenDays accepts the expiry
                                // time, and that branch alone casts the helper to AppUtils.
                                // Unknown statuses yield null, and a channel without a status is
                                // skipped.
                                when (it) {
                                    "EMPTY" -> if (accountTypes == null || accountTypes.isEmpty()) ActionSource.EMP else null
                                    "USER_ACTION_REQUIRED" -> ActionSource.UAR
                                    "PASSWORD_CHANGE_REQUIRED" -> ActionSource.PCR
                                    "SUCCESS" -> if ((getAdditionalChannelInformationReference.helper as AppUtils).isWithinTenDays(date?.time)) ActionSource.ANT_10 else null
                                    "SERVICE_UNAVAILABLE" -> ActionSource.SU
                                    "CHALLENGE_REQUIRED",
                                    "CHALLENGE_TIMED_OUT",
                                    "CHALLENGE_CANCELLED",
                                    "CHALLENGE_FAILED" -> ActionSource.CH
                                    "TOKEN_EXPIRED" -> ActionSource.TE2
                                    "AUTH_FAILED",
                                    "TOO_MANY_ATTEMPTS" -> ActionSource.AN
                                    "FAILED" -> ActionSource.FAI
                                    else -> null
                                }?.let { AdditionalInformationValue(source = it, channel = channel) }
                            }
                        }.let { additionalInformationModels ->
                            val uiContext = UiContext.CONNECTION_SETTINGS
                            // Only messages that show something reach the model: no spinner,
                            // archive icon or empty (failed) state.
                            additionalInformationModels
                                .map { model -> connectionMessage(bankConnection, model, uiContext) }
                                .filter { it !is FailedState && it !is IdleState && it !is SyncState }
                        }),
                    )
                )
            }
        }
    }

    /**
     * The message of one connection-level source, from the factory registered for it. The sources
     * that need an account (PS, PS_NONE, PS_CMC, PRO) never come from a channel.
     */
    private fun connectionMessage(bankConnection: BankConnection, model: AdditionalInformationValue, uiContext: UiContext): State2 {
        // ANT10 and ANT_10 share one factory. Any source without a branch gets
        // FailedState.INSTANCE, which refresh filters out, so such a channel shows no message.
        // Each factory receives the channel's own mode.
        val mappers = getAdditionalInformationUIModelForBankConnection
        val mode = model.channel.mode
        // The factories differ in method name (createMessage, createState or create), but each
        // returns a State2 built from the connection, mode and context.
        return when (model.source) {
            ActionSource.TE2 -> mappers.getUIModelForTE2Ref.createMessage(bankConnection, mode, uiContext)
            ActionSource.ANT10, ActionSource.ANT_10 -> mappers.getUIModelForANT10Ref.createState(bankConnection, mode, uiContext)
            ActionSource.FAI -> mappers.getUIModelForFAIRef.create(bankConnection, mode, uiContext)
            ActionSource.PCR -> mappers.getUIModelForPCRRef.createMessage(bankConnection, mode, uiContext)
            ActionSource.AN -> mappers.getUIModelForANRef.createState(bankConnection, mode, uiContext)
            ActionSource.EMP -> mappers.getUIModelForEMPRef.createState(bankConnection, mode, uiContext)
            ActionSource.UAR -> mappers.getUIModelForUARRef.createState(bankConnection, mode, uiContext)
            ActionSource.SU -> mappers.getUIModelForSURef.create(bankConnection, mode, uiContext)
            ActionSource.CH -> mappers.getUIModelForCHRef.createState(bankConnection, mode, uiContext)
            ActionSource.TE -> mappers.getUIModelForTERef.createMessage(bankConnection, mode, uiContext)
            else -> FailedState.INSTANCE
        }
    }
}
