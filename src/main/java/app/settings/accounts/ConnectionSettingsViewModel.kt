package app.settings.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.rule.AccountRuleEvaluator
import additionalinfo.model.ActionSource
import app.account.info.AdditionalInformationValue
import additionalinfo.model.UiContext
import additionalinfo.messages.ActionSet
import additionalinfo.messages.AdditionalInformationUiMapper
import app.additionalinfo.ui.BankConnectionMessageFactory
import additionalinfo.messages.ChMessageFactory
import app.additionalinfo.ui.ChallengeMessageMapper
import additionalinfo.messages.ConnectionMessageFactory
import additionalinfo.messages.EmpMessageFactory
import additionalinfo.messages.FaiMessageFactory
import app.additionalinfo.ui.NoAdditionalInformation
import additionalinfo.messages.PcrAdditionalInformationMapper
import additionalinfo.messages.ProMessageFactory
import additionalinfo.messages.PsCmcMessageFactory
import additionalinfo.messages.PsNoneMessageFactory
import additionalinfo.messages.SuMessageFactory
import app.additionalinfo.ui.Te2Mapper
import additionalinfo.messages.TeAdditionalInformationMapper
import additionalinfo.messages.UarMessageFactory
import app.additionalinfo.ui.VisibleAdditionalInformation
import account.AccountObserver
import app.bankconnections.ConnectionSettingsFlags
import app.bankconnections.ErrorLoaded
import account.GetBankConnection
import app.bankconnections.reader.BankConnectionReader
import app.network.ApiResponseHolder
import app.helpers.MainApplication
import app.injection.AppComponent
import app.launch.AppUtils
import app.launch.DateHelper
import app.preferences.PreferencesStore
import events.SynchronizationFailedEvent
import events.SynchronizationStartedEvent
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases.GetSettingsActionCards
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * Builds the SettingsAccountsFragmentModel for the connection in bankConnectionId and publishes it
 * through connectionLiveData. It rebuilds on each refresh call and on every sync start or failure
 * event.
 */
class ConnectionSettingsViewModel : ViewModel() {

    val uuid = UUID.randomUUID()

    val connectionLiveData = MutableLiveData<SettingsAccountsFragmentModel>()

    val getSettingsActionCards: GetSettingsActionCards

    val getAdditionalAccountInformation: AccountRuleEvaluator

    val getAdditionalInformationUIModelForBankAccount: AdditionalInformationUiMapper

    /**
     * Used as a pair in refresh: first turns a channel expiry into a date, and second tests that
     * date against a ten-day window.
     */
    val getAdditionalChannelInformationReference: ApiResponseHolder<DateHelper, AppUtils>

    val getAdditionalInformationUIModelForBankConnection: ActionSet

    /**
     * Stays null until set from outside. While it is null, refresh posts nothing.
     */
    var bankConnectionId: String? = null

    val getBankConnection: GetBankConnection

    val userSession: ErrorLoaded

    val preferencesStore: PreferencesStore

    val tracker: Tracker2

    val channelDefinitionRepository: AccountObserver

    val connectionFlags: ConnectionSettingsFlags

    init {
        val app = MainApplication.instance
        // Dependencies come from the application-wide component, not the constructor. The cast
        // throws if applicationComponent is not an AppComponent.
        val appComponent = AppUtils.getAppComponent()

        getSettingsActionCards = GetSettingsActionCards(appComponent.featureFlags.get(), appComponent.settingsResourceProvider.get())
        getAdditionalAccountInformation = appComponent.additionalAccountInformation()
        getAdditionalInformationUIModelForBankAccount = appComponent.additionalInformationUIModelForBankAccount()
        getAdditionalChannelInformationReference = ApiResponseHolder(DateHelper(10), AppUtils())
        // Holds one mapper per kind of connection message. refresh picks among them by
        // ActionSource ordinal, so every mapper it reaches must be present here.
        getAdditionalInformationUIModelForBankConnection = ActionSet(
            ChallengeMessageMapper(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper(), appComponent.buildModuleMarker.get()),
            Te2Mapper(
                appComponent.resourceProvider.get(),
                ApiResponseHolder(BankConnectionReader(appComponent.bankConnectionRepository(), 0), DateHelper(10)),
                appComponent.additionalInformationMapper(),
                appComponent.buildModuleMarker.get()
            ),
            BankConnectionMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            PsNoneMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            PsCmcMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            FaiMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            PcrAdditionalInformationMapper(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            ConnectionMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            EmpMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            UarMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            SuMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            ChMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper()),
            TeAdditionalInformationMapper(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper(), appComponent.buildModuleMarker.get()),
            ProMessageFactory(appComponent.resourceProvider.get(), appComponent.additionalInformationMapper())
        )

        getBankConnection = appComponent.bankConnectionRepository()
        appComponent.appStartup()
        appComponent.getDashboardCards()

        appComponent.scheduler.get()

        userSession = appComponent.userSession()
        preferencesStore = appComponent.preferencesStore()

        tracker = appComponent.tracker.get()
        appComponent.resourceProvider.get()

        channelDefinitionRepository = appComponent.channelDefinitionRepository()

        connectionFlags = appComponent.connectionFlags()
    }

    /**
     * EventBus delivers this on the main thread. Both a sync start and a sync failure rebuild the
     * model, so the shown statuses follow the sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedStart(event: SynchronizationStartedEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynchronizedFailed(event: SynchronizationFailedEvent) {
        refresh()
    }

    /**
     * Does nothing when bankConnectionId is null or findBankConnection finds no match, so the last
     * posted model stays in place. Accounts without an accountId are left out of the model.
     * postValue lets this run off the main thread; if several calls come quickly, LiveData may
     * deliver only the last value.
     */
    fun refresh() {
        bankConnectionId?.let { bankId ->
            getBankConnection.findBankConnection(bankId)?.let { bankConnection ->

                connectionLiveData.postValue(
                    SettingsAccountsFragmentModel(
                        bankConnection.bankAccounts.mapNotNull { bankAccount ->
                            bankAccount.accountId?.let { accountId ->
                                AccountCardAction(
                                    accountId,
                                    bankAccount.name,
                                    getAdditionalInformationUIModelForBankAccount.map(
                                        bankAccount,
                                        getAdditionalAccountInformation.evaluate(bankAccount, null),
                                        UiContext.ACCOUNT_INTO_CONNECTION_SETTINGS
                                    )
                                )
                            }
                        },
                        getSettingsActionCards.performNow(bankConnection),
                        bankConnection.channels.mapNotNull { channel ->
                            channel.status?.let {
                                // Channels with a null status never get this far. If expires
                                // yields no date, a null time is passed to isWithinTenDays.
                                val date = getAdditionalChannelInformationReference.first.toDate(channel.expires)
                                val accountTypes = channel.accountTypes
                                // A null result drops the channel. That happens for unknown
                                // statuses, for "EMPTY" when account types are listed, and for
                                // "SUCCESS" outside the ten-day window. The four challenge states
                                // share CH, and AUTH_FAILED and TOO_MANY_ATTEMPTS share AN.
                                when (it) {
                                    "EMPTY" -> if (accountTypes == null || accountTypes.isEmpty()) ActionSource.EMP else null
                                    "USER_ACTION_REQUIRED" -> ActionSource.UAR
                                    "PASSWORD_CHANGE_REQUIRED" -> ActionSource.PCR
                                    "SUCCESS" -> if (getAdditionalChannelInformationReference.second.isWithinTenDays(date?.time)) ActionSource.ANT_10 else null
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
                            val mappers = getAdditionalInformationUIModelForBankConnection
                            // Models are sorted with the comparator from this_(11) before mapping,
                            // and the results are sorted again with this_(12). Only results that
                            // are VisibleAdditionalInformation reach the model.
                            additionalInformationModels
                                .sortedWith(androidx.coordinatorlayout.widget.this_(11))
                                .map { model ->
                                    val channel = model.channel
                                    // The ordinal of the action source selects the mapper building its UI model
                                    when (model.action.ordinal) {
                                        // Depends on ActionSource declaration order: inserting or
                                        // reordering enum constants silently routes sources to
                                        // other mappers. Ordinals 5, 6, 7 and 13 use map variants
                                        // that take a leading null argument.
                                        0 -> mappers.challengeMessageMapper.map(bankConnection, channel.mode, uiContext)
                                        1 -> mappers.teAdditionalInformationMapper.map(bankConnection, channel.mode, uiContext)
                                        2 -> mappers.chMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        3 -> mappers.connectionMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        4 -> mappers.faiMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        5 -> mappers.bankConnectionMessageFactory.map(null, bankConnection, channel.mode, uiContext)
                                        6 -> mappers.psCmcMessageFactory.map(null, bankConnection, channel.mode, uiContext)
                                        7 -> mappers.psNoneMessageFactory.map(null, bankConnection, channel.mode, uiContext)
                                        8 -> mappers.pcrAdditionalInformationMapper.map(bankConnection, channel.mode, uiContext)
                                        9 -> mappers.suMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        10 -> mappers.uarMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        11 -> mappers.empMessageFactory.map(bankConnection, channel.mode, uiContext)
                                        12 -> mappers.te2Mapper.map(bankConnection, channel.mode, uiContext)
                                        13 -> mappers.proMessageFactory.map(null, bankConnection, channel.mode, uiContext)
                                        else -> NoAdditionalInformation
                                    }
                                }
                                .sortedWith(androidx.coordinatorlayout.widget.this_(12))
                                .filterIsInstance<VisibleAdditionalInformation>()
                        },
                    )
                )
            }
        }
    }

}
