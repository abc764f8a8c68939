/*
 * Backs the notifications screen in four ways: it republishes the uncategorized-transaction count
 * from the trends manager's sync cache, runs the AISP options request, starts a bank sync after a
 * matching activity result, and tracks bank authentication. inject fills the lateinit dependencies
 * and registers the sync observer, and onCleared removes that observer again. loadAISPOptions
 * writes the AISP session before it requests options. trackBankAuthentication reads a session back
 * and does nothing when none is stored. Results reach the UI through two LiveData streams:
 * observeModel and observableAispOptionsLoadingState.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.peltatix.AispParams
import app.peltatix.AispSession
import app.peltatix.AuthenticationMode
import app.dorsavik.AuthModeWriter
import app.dorsavik.ProviderResolver
import app.dorsavik.RepositoryWrapper
import app.dorsavik.SessionReader
import app.dorsavik.SessionWriter
import authorize.AuthorizeUrlResolver
import app.connection.ConnectionSyncer
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.sync.SyncParams
import app.tracking3.TrackingParams
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import tracking.Tracker2
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger

class NotificationsViewModel : ViewModel(), Injector {

    /**
     * Private source behind observeModel, written only through updateModel.
     */
    private var modelLiveData: MutableLiveData<NotificationsModel> = MutableLiveData()
    /**
     * Written with setValue, both in loadAISPOptions and in its coroutine, and viewModelScope runs
     * on the main dispatcher, which setValue requires.
     */
    private var aispOptionsLoadingState: MutableLiveData<AISPOptionsLoadingState> =
        MutableLiveData()
    val observableAispOptionsLoadingState: LiveData<AISPOptionsLoadingState> = aispOptionsLoadingState

    /**
     * Every lateinit field below is set only by inject, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var trendsManager: TrendsManager
    @Inject
    lateinit var startAddBankSync: ConnectionSyncer
    @Inject
    lateinit var getAISPOptions: RepositoryWrapper
    @Inject
    lateinit var storeAISPSession: SessionWriter
    @Inject
    lateinit var setAuthenticationModeForAISPSession: AuthModeWriter
    @Inject
    lateinit var getAISPSessionProvider: ProviderResolver
    @Inject
    lateinit var getAISPSession: SessionReader

    // AISP
    private var currentAISPSessionUUID: String? = null

    // Publishes the new uncategorized count once the sync is idle and the count changed
    private val observerModelState = Observer<LoadState?> { state ->
        if (state == LoadState.Idle) {
            // A missing model or a null count counts as 0, so a first count of 0 posts nothing.
            val savedNb = modelLiveData.value?.uncatTransactionsNumber ?: 0
            val newTTU = trendsManager.syncStateCache.uncategorizedCount
            if (savedNb != newTTU)
                // Example: with a saved count of 3 and a cache count of 5, this posts
                // NotificationsModel(true, 5), and the next Idle with 5 posts nothing.
                updateModel(true, newTTU)
        }
    }

    val observeModel : LiveData<NotificationsModel>
        get() = modelLiveData

    /**
     * Each call replaces the whole model, so any argument left at its default resets that field.
     * postValue allows calls off the main thread, and if several posts happen before the main
     * thread runs, only the last value is delivered.
     */
    private fun updateModel(itemsUpdated: Boolean = false,
                      uncatTransactionsNumber: Int? = null) {
        modelLiveData.postValue(
            NotificationsModel(
                itemsUpdated = itemsUpdated,
                uncatTransactionsNumber = uncatTransactionsNumber
            )
        )
    }

    /**
     * The component is cast to FeatureComponent, so a component of another type throws
     * ClassCastException. A null component skips all injection, but observer registration below
     * still runs.
     */
    override fun inject(appComponent: AppComponent?) {
        appComponent?.let {
            NotificationsViewModel_MembersInjector.injectTracker(
                this,
                (it as FeatureComponent).trackerProvider.get()
            )
            NotificationsViewModel_MembersInjector.injectTrendsManager(
                this,
                it.trendsManagerProvider.get() as TrendsManager
            )
            NotificationsViewModel_MembersInjector.injectStartAddBankSync(
                this,
                it.provideStartAddBankSync()
            )
            NotificationsViewModel_MembersInjector.injectGetAISPOptions(
                this,
                it.createTrendsMapper()
            )
            NotificationsViewModel_MembersInjector.injectStoreAISPSession(
                this,
                it.createSettingsMapper()
            )
            NotificationsViewModel_MembersInjector.injectSetAuthenticationModeForAISPSession(
                this,
                it.createEmailMapper()
            )
            NotificationsViewModel_MembersInjector.injectGetAISPSessionProvider(
                this,
                it.createAccountTransferMapper()
            )
            NotificationsViewModel_MembersInjector.injectGetAISPSession(
                this,
                it.createSearchMapper()
            )
        }
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it. LiveData ignores a repeated registration of the same observer, and the call
        // must run on the main thread.
        trendsManager.syncStateCache.liveState.observeForever(observerModelState)
    }

    fun loadAISPOptions(aispParams: AispParams) {
        // Loading is set synchronously, before the session write and before the request starts.
        aispOptionsLoadingState.setValue(com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AISPOptionsLoadingState.Loading)

        // The session is stored before the request, so it stays stored even when the request
        // fails.
        storeAISPSession.write(
            AispSession(
                aispParams.providerId,
                aispParams.redirectChannelDefinitionId,
                aispParams.linkedConnectionId
            )
        )
        viewModelScope.launch {
            try {
                // The cast runs inside the try block, so if marker is not an AuthorizeUrlResolver,
                // the state ends up as Error instead of a crash.
                val aispOptionsResponse = (getAISPOptions.marker as AuthorizeUrlResolver).resolve(
                    AispParams.withRedirectDeeplink(
                        aispParams, aispParams.redirectDeeplink
                    )
                )
                AppLogger.log("AISP Flow - AISPOptions : $aispOptionsResponse")
                aispOptionsLoadingState.setValue(AISPOptionsLoadingState.Loaded(aispOptionsResponse))
            } catch (e: Throwable) {
                AppLogger.log("AISP Flow - Failed to get AISPOptions")
                aispOptionsLoadingState.setValue(AISPOptionsLoadingState.Error)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, syncParams: SyncParams?) {
        // Only this exact pair of request code and result code starts a sync, and every other pair
        // is ignored. A null syncParams passes null for both arguments.
        if (requestCode == 213 && resultCode == 200) {
            startAddBankSync.syncConnection(
                syncParams,
                syncParams?.connectionId
            )
        }
    }

    override fun onCleared() {
        // This is the counterpart of observeForever in inject; without it, the trends manager's
        // LiveData would keep this view model reachable.
        this.trendsManager.syncStateCache.liveState.removeObserver(observerModelState)
        super.onCleared()
    }

    fun trackBankAuthentication(authenticationMode: AuthenticationMode) {
        // When no session can be read, nothing is written and nothing is tracked.
        getAISPSession.read()?.let {
            // The mode is written synchronously, before the coroutine looks up the provider.
            setAuthenticationModeForAISPSession.write(authenticationMode)

            // The provider is looked up before the event is tracked.
            viewModelScope.launch {
                val provider = getAISPSessionProvider.resolve()
                tracker.trackWithOptions(
                    com.pelnenex.androlinxo.featurebase.R.array.BankAuthentication,
                    TrackingParams().apply {
                            // The when statement covers all three modes, and exactly one source
                            // setter runs for each event.
                            when (authenticationMode) {
                                AuthenticationMode.APP2APP -> setAppSource()
                                AuthenticationMode.WEBVIEW -> setWebviewSource()
                                AuthenticationMode.SYSTEM -> setSystemSource()
                            }
                            setProvider(provider)
                            setApiKind(true)
                        }.snapshot()
                )
            }
        }
    }

    companion object {
        /** The sync state changed (AccountsChangeObserver kind 1). */
        @JvmStatic
        fun onNotificationsChanged(target: NotificationsViewModel, state: LoadState?) {
            // Passes the state straight into the same observer, so this has the same effect as a
            // change on the sync LiveData, including the Idle check and the count comparison.
            target.observerModelState.onChanged(state)
        }
    }
}
