/*
 * Holds the main screen's state and routes user actions to injected use cases, publishing each
 * outcome through a LiveData that the screen observes. Dependencies are field-injected from the
 * application component in init, and the lateinit fields are read only after that call. Coroutine
 * work runs in viewModelScope and publishes with setValue. The Rx session-id request is held in a
 * DisposableBag and publishes with postValue, and onCleared disposes the Rx side. onResume and
 * onPause work as a pair around a bank-connection listener registered under this instance's uuid,
 * while loadAISPOptions stores the AISP session that trackBankAuthentication later reads.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import app.dorsavik.AuthModeWriter
import app.dorsavik.ProviderResolver
import app.dorsavik.RepositoryWrapper
import usecases.AuthorizeUrlUseCase
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import app.peltatix.AispParams
import app.peltatix.AispSession
import app.peltatix.AuthenticationMode
import app.tracking3.TrackingParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.MainApplication
import app.injection.FeatureComponent
import account.AccountObserver
import account.DeleteBankConnection
import account.SynchronizeAccountGroup
import app.connection.ConnectionSyncer
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetFirstSyncStatus
import app.base2.Category
import app.base2.Token
import io.reactivex.Observable
import app.channel.ChannelResolver
import disposables.DisposableBag
import io.reactivex.disposables.Disposable
import app.userrepo.UserRepositoryHolder
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import app.auth2.DeviceDeauthorizer
import app.provider.ProviderModelFactory
import app.braze.Navigator
import app.user.settings.UserSession
import app.bank.usecase.ProviderSearch2
import app.bank.usecase.Sentinel
import extensions.applySchedulers
import scheduling.Scheduler
import app.sync.SyncParams
import tracking.Tracker2
import app.tracking.TrackingEvent
import tracking.TrackingOrigin
import app.tracking2.TrackingOriginWriter
import user.UserRepository
import app.webview.ProfessionalAccountUrlBuilder
import app.webview.WebViewSessionProvider

class MainPelnenexViewModel : ViewModel() {
    @Inject
    lateinit var navigator: Navigator

    /**
     * Registered in onResume under uuid; each state callback it delivers runs
     * emitBottomNavigationStatus.
     */
    @Inject
    lateinit var subscribeBankConnectionState: AccountObserver

    /**
     * Removes, in onPause, the listener that onResume registered under the same uuid.
     */
    @Inject
    lateinit var unsubscribeBankConnectionState: DeleteBankConnection

    @Inject
    lateinit var saveTrackingOrigin: TrackingOriginWriter

    @Inject
    lateinit var synchronizeBankConnection: SynchronizeAccountGroup

    @Inject
    lateinit var getUpdateCredentialInfo: ChannelResolver

    @Inject
    lateinit var getWebViewSessionId: WebViewSessionProvider

    @Inject
    lateinit var getProfessionalAccountWebViewUrl: ProfessionalAccountUrlBuilder

    @Inject
    lateinit var scheduler: Scheduler

    @Inject
    lateinit var getFirstSyncStatus: GetFirstSyncStatus

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var startAddBankSync: ConnectionSyncer

    @Inject
    lateinit var providerMapper: ProviderModelFactory

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var askForEmailReset: UserRepositoryHolder

    @Inject
    lateinit var getProvider: ProviderSearch2

    @Inject
    lateinit var storeAISPSession: SessionWriter

    @Inject
    lateinit var getProviderModelByLeaf: Sentinel

    @Inject
    lateinit var getAISPOptions: RepositoryWrapper

    @Inject
    lateinit var getAISPSession: SessionReader

    @Inject
    lateinit var setAuthenticationModeForAISPSession: AuthModeWriter

    @Inject
    lateinit var getAISPSessionProvider: ProviderResolver

    @Inject
    lateinit var logoutUseCase: DeviceDeauthorizer

    private val status = MutableLiveData<Any>()
    fun getBottomNavigationStatusObservable(): LiveData<Any> = status
    /**
     * Receives either the professional-account URL or an error from onClickRequestInformation; it
     * is written with postValue, which is accepted from any thread.
     */
    private val sessionIdLiveData = MutableLiveData<SessionIdModel>()
    fun observeSessionId(): LiveData<SessionIdModel> = sessionIdLiveData

    private val addConnectionRequestResult = MutableLiveData<AddConnectionRequestResult>()
    val observableAddConnectionRequestResult: LiveData<AddConnectionRequestResult> =
        addConnectionRequestResult

    private val aispOptionsLoadingState = MutableLiveData<AISPOptionsLoadingState>()
    val observableAispOptionsLoadingState: LiveData<AISPOptionsLoadingState> =
        aispOptionsLoadingState

    private val logoutResult = MutableLiveData<LogoutResult>()
    val observableLogoutResult: LiveData<LogoutResult> = logoutResult

    private val requestedUpdateCredentialInfo = MutableLiveData<Token>()
    val observableRequestedUpdateCredentialInfo: LiveData<Token> = requestedUpdateCredentialInfo

    /**
     * Holds the Rx subscriptions started by onClickRequestInformation; it is cleared in onCleared
     * so their callbacks stop with the view model.
     */
    private val compositeDisposable = DisposableBag()

    fun trackOrigin(trackingContext: TrackingEvent, trackingOrigin: TrackingOrigin) {
        saveTrackingOrigin.write(trackingContext, trackingOrigin)
    }

    /**
     * Generated once per instance, so the unsubscribe in onPause names the same listener that
     * onResume registered.
     */
    private val uuid = UUID.randomUUID()

    private var bottomNavigationMenuNotificationDisposable: Disposable? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the LiveData
     * fields, the bag and uuid above already exist here; reading an injected lateinit field before
     * this call would throw UninitializedPropertyAccessException.
     */
    init {
        (MainApplication.appComponent() as FeatureComponent).inject(this)
    }

    /**
     * Disposes the current navigation subscription only if one exists and is still live; the null
     * check keeps the !! from throwing.
     */
    private fun emitBottomNavigationStatus() {
        if (bottomNavigationMenuNotificationDisposable != null && bottomNavigationMenuNotificationDisposable!!.isDisposed().not()) {
            bottomNavigationMenuNotificationDisposable?.dispose()
        }
    }

    fun askForEmailReset() {
        // The cast throws ClassCastException if the holder's repository is not a UserSession.
        val session: UserSession = askForEmailReset.userRepository as UserSession
        session.setPreference("", "1")
    }

    fun loadAISPOptions(aispParams: AispParams) {
        // Loading is published synchronously, before any suspension, so the observer sees it
        // before Loaded or Error.
        aispOptionsLoadingState.value = AISPOptionsLoadingState.Loading
        // The session is stored before the coroutine starts, so it is already in place when
        // trackBankAuthentication reads it.
        storeAISPSession.write(
            AispSession(
                providerId = aispParams.providerId,
                channelDefinitionId = aispParams.redirectChannelDefinitionId,
                linkedConnectionId = aispParams.linkedConnectionId
            )
        )
        viewModelScope.launch {
            try {
                // The redirect deeplink is applied through AispParams.withRedirectDeeplink before
                // resolving; if marker is not an AuthorizeUrlUseCase the cast throws and the catch
                // below publishes Error.
                val options = (getAISPOptions.marker as AuthorizeUrlUseCase).resolve(
                    AispParams.withRedirectDeeplink(
                        aispParams,
                        aispParams.redirectDeeplink
                    )
                )
                AppLogger.log("AISP Flow - AISPOptions : $options")
                // setValue is allowed here because viewModelScope runs on the main dispatcher.
                aispOptionsLoadingState.setValue(
                    AISPOptionsLoadingState.Loaded(
                        options
                    )
                )
            } catch (exception: Throwable) {
                // Catching Throwable means a failed cast or resolve ends in Error instead of
                // leaving the state at Loading.
                AppLogger.log("AISP Flow - Failed to get AISPOptions")
                aispOptionsLoadingState.setValue(AISPOptionsLoadingState.Error)
            }
        }
    }

    /**
     * Builds the extras for adding a bank connection and publishes them as ExtrasRetrieved, or
     * publishes Error when the provider is not found or the lookup throws; a null providerId
     * returns at once with only the loginprocess type set.
     */
    fun loadExtrasForAddConnectionRequest(action: MainOutput.AddConnection) {
        val extras = hashMapOf<String, Any?>()
        val providerId = action.providerId
        if (providerId == null) {
            extras["intent_loginprocess_type"] = "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER"
            addConnectionRequestResult.setValue(
                AddConnectionRequestResult.ExtrasRetrieved(
                    extras as Map<String, Any>
                )
            )
            return
        }
        viewModelScope.launch {
            try {
                // Example: providerId p1 with channelDefinitionId c2 whose mode is REDIRECT yields
                // the REDIRECT type, p1 and c2; if c2 is null or matches no definition of p1, the
                // FOR_PROVIDER type and the provider's own id are used.
                val providerOptional = getProvider.findProviderOrEmpty(providerId)
                val provider = providerOptional.provider
                if (provider != null) {
                    val channelDefinition = provider.channelDefinitions
                        .find { it.id == action.channelDefinitionId }
                    val channelMode = channelDefinition?.mode
                    if (action.channelDefinitionId != null && channelMode != null) {
                        when (channelMode) {
                            "REDIRECT" -> {
                                extras["intent_loginprocess_type"] =
                                    "INTENT_CONNECTIONS_CREATE_REDIRECT"
                                extras["EXTRA_PROVIDER_ID_KEY"] =
                                    action.providerId
                                extras["channelDefinitionId"] =
                                    action.channelDefinitionId
                            }
                            "EMBEDDED" -> {
                                extras["intent_loginprocess_type"] =
                                    "INTENT_CONNECTIONS_CREATE_EMBEDDED"
                                extras["EXTRA_PROVIDER_ID_KEY"] =
                                    action.providerId
                                extras["channelDefinitionId"] =
                                    action.channelDefinitionId
                            }
                            else -> {
                                // An unrecognised mode falls back to the provider-level flow, so
                                // channelDefinitionId is left out of the extras.
                                extras["intent_loginprocess_type"] =
                                    "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER"
                                extras["EXTRA_PROVIDER_ID_KEY"] =
                                    provider.id
                            }
                        }
                    } else {
                        extras["intent_loginprocess_type"] =
                            "INTENT_CONNECTIONS_CREATE_FOR_PROVIDER"
                        extras["EXTRA_PROVIDER_ID_KEY"] = provider.id
                    }

                    addConnectionRequestResult.setValue(
                        AddConnectionRequestResult.ExtrasRetrieved(
                            extras as Map<String, Any>
                        )
                    )
                } else {
                    // A lookup that returns no provider is reported the same way as a thrown
                    // error.
                    addConnectionRequestResult.setValue(AddConnectionRequestResult.Error)
                }
            } catch (exception: Throwable) {
                addConnectionRequestResult.setValue(AddConnectionRequestResult.Error)
            }
        }
    }

    fun logout(displayPopupViolation: Boolean = false) {
        viewModelScope.launch {
            try {
                val result = logoutUseCase.invoke(MainApplication.instance.deviceId)
                // The == true test maps a false or null isSuccess to a failed result;
                // displayPopupViolation is passed through unchanged for the observer.
                logoutResult.setValue(LogoutResult(result.isSuccess == true, displayPopupViolation))
            } catch (exception: Throwable) {
                // On an exception nothing is published to observableLogoutResult, so the observer
                // gets no result for this call.
                AppLogger.logError(exception, "error ")
            }
        }
    }

    /**
     * Disposes the navigation subscription and clears the bag before the superclass teardown;
     * coroutines in viewModelScope are cancelled by the framework when the view model is cleared.
     */
    override fun onCleared() {
        bottomNavigationMenuNotificationDisposable?.dispose()
        compositeDisposable.clear()
        super.onCleared()
    }

    fun onClickRequestInformation() {
        // The subscription is kept in compositeDisposable, and the two method references send
        // success and failure to separate handlers.
        compositeDisposable.add(
            (getWebViewSessionId.sessionId() as Observable<String>).applySchedulers(scheduler)
                .subscribe(this::postRequestInformationResult, this::postRequestInformationError)
        )
    }

    private fun postRequestInformationResult(sessionId: String) {
        // A null URL from the builder and a failed session request publish the same Error value,
        // so the observer cannot tell them apart.
        getProfessionalAccountWebViewUrl.build(sessionId)?.let {
            sessionIdLiveData.postValue(SessionIdModel.Url(it))
        } ?: run {
            sessionIdLiveData.postValue(SessionIdModel.Error(19))
        }
    }

    private fun postRequestInformationError(throwable: Throwable) {
        sessionIdLiveData.postValue(SessionIdModel.Error(19))
    }

    fun onPause() {
        // Pairs with the subscribe in onResume, using the same per-instance uuid.
        unsubscribeBankConnectionState.unsubscribe(uuid)
        bottomNavigationMenuNotificationDisposable?.dispose()
    }

    fun onResume() {
        // The status step runs once now and again on each bank-connection state callback until
        // onPause unsubscribes.
        subscribeBankConnectionState.subscribe(uuid) {
            emitBottomNavigationStatus()
        }
        emitBottomNavigationStatus()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: SyncParams?) {
        // Sync starts only for this exact request-code and result-code pair; data may still be
        // null, and the connection id passed is then null too.
        if (requestCode == 213 && resultCode == 200) {
            startAddBankSync.syncConnection(data, data?.connectionId)
        }
    }

    fun synchronizeBankConnection(id: String) {
        // Launched in viewModelScope, so the synchronization is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            synchronizeBankConnection.synchronize(id)
        }
    }

    fun requestUpdateCredentialInfo(bankConnectionId: String, channelMode: String) {
        viewModelScope.launch {
            try {
                // getUpdateCredentialInfo is called through its invoke operator; the result is
                // cast to Token, and a failed cast lands in the catch below.
                val result = getUpdateCredentialInfo(bankConnectionId, channelMode) as Token
                // Success and failure both publish a Token, so the observer always receives a
                // value; failure publishes the Category token.
                requestedUpdateCredentialInfo.value = result
            } catch (exception: Throwable) {
                // The exception is logged before the fallback token is published.
                AppLogger.logError(exception, "Error found : ${exception.localizedMessage}")
                requestedUpdateCredentialInfo.value = Category.INSTANCE
            }
        }
    }

    /**
     * Performs the same write as trackOrigin; both forward their arguments unchanged.
     */
    fun saveTrackingOrigin(context: TrackingEvent, origin: TrackingOrigin) {
        saveTrackingOrigin.write(context, origin)
    }

    fun trackBankAuthentication(authenticationMode: AuthenticationMode) {
        // Nothing is written or tracked when no AISP session is stored.
        if (getAISPSession.read() != null) {
            // The mode is written into the session synchronously, before the tracking coroutine
            // starts.
            setAuthenticationModeForAISPSession.write(
                authenticationMode = authenticationMode
            )
            // The session's provider is read from the server (a suspend call), so the event is
            // built and tracked in the view model's scope.
            viewModelScope.launch {
            val event = TrackingParams().apply {
                when (authenticationMode) {
                    AuthenticationMode.WEBVIEW ->
                        setWebviewSource()

                    AuthenticationMode.APP2APP ->
                        setAppSource()

                    AuthenticationMode.SYSTEM ->
                        setSystemSource()
                }
                setProvider(getAISPSessionProvider.resolve())
                setApiKind(true)
            }.snapshot()
            // The tracker receives the snapshot taken after the source, provider and API kind were
            // all set on the builder.
            tracker.track(R.array.BankAuthentication, event)
            }
        }
    }
}
