/*
 * Turns actions on additional-information cards into UI states posted to the shared state
 * LiveData. handleAction reports each action it recognises through trackEvent, then branches on
 * the card's type. Credential actions fetch a token in the coroutine scope, refresh starts a sync
 * and shows Loading, connect builds a widget URL from an RxJava session-id stream, and close and
 * error post their state at once. The lateinit collaborators must be assigned before handleAction
 * runs. When scope, state or subscriptions is null, the work that needs it is skipped without
 * notice.
 */
package app.drarotia

import app.webview.ProfessionalAccountUrlBuilder
import app.webview.WebViewSessionProvider
import androidx.lifecycle.MutableLiveData
import app.http.HttpException2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.domain.provider.Provider
import extensions.applySchedulers
import scheduling.Scheduler
import app.tracking.EventCategory
import tracking.Tracker2
import account.SyncStatusChecker
import account.SynchronizeAccountGroup
import app.accounts.detail2.ApiException as ApiError
import app.accounts.detail2.Idle
import app.accounts.detail2.LaunchProfessionalWidget
import app.accounts.detail2.Loading
import app.accounts.detail2.RedirectToAccountSetting
import app.accounts.detail2.SetCredentials
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionSource
import additionalinfo.model.ActionCardDetails.CloseAction
import additionalinfo.model.ActionCardDetails.ConnectAction
import additionalinfo.model.ConnectionAction
import additionalinfo.model.ActionCardDetails.ErrorAction
import additionalinfo.model.ExtendedAction
import additionalinfo.model.RefreshAction
import app.base2.Token
import disposables.DisposableBag
import app.channel.ChannelResolver
import app.tracking3.TrackerManager
import app.tracking3.TrackingParams
import io.reactivex.Observable
import logging.AppLogger

class DraroTiaPresenter : Listener {
    /**
     * Used only by the ConnectAction branch, to schedule the session-id stream.
     */
    lateinit var scheduler: Scheduler
    /**
     * Handed as-is into every SetCredentials state; it is never called here.
     */
    lateinit var hasBankConnectionRunning: SyncStatusChecker
    //coroutine
    var scope: CoroutineScope? = null
    /**
     * Receives every UI state this presenter produces. Setting MutableLiveData.value is allowed
     * only on the main thread, so coroutine updates depend on the dispatcher of scope.
     */
    var state: MutableLiveData<Any>? = null
    lateinit var synchronizeBankConnection: SynchronizeAccountGroup
    //rxJava
    var subscriptions: DisposableBag? = null

    lateinit var getUpdateCredentialInfo: ChannelResolver
    lateinit var getWebViewSessionId: WebViewSessionProvider
    lateinit var getProfessionalAccountWebViewUrl: ProfessionalAccountUrlBuilder
    lateinit var tracker: Tracker2

    /**
     * The first matching type check wins. An action of any other type is neither tracked nor
     * turned into a state.
     */
    override fun handleAction(action: ActionCardDetails) {

        if (action is ExtendedAction) {
            with(action.trackingInfo) { trackEvent(source, provider, label) }
            scope?.let { scope ->
                scope.launch {
                    try {
                        // A null connectionId leaves the launch early, so the UI keeps its
                        // previous state. A result that is not a Token throws ClassCastException,
                        // which the catch below reports as ApiError.
                        val credentialToken: Token = getUpdateCredentialInfo(action.connectionId ?: return@launch, action.channelMode) as Token
                        state?.value = SetCredentials(credentialToken, hasBankConnectionRunning = hasBankConnectionRunning)
                    }catch (t: Throwable) {
                        AppLogger.error(t,"Error found : ${t.localizedMessage}")
                        // Every failure becomes the same ApiError wrapping HttpException2(0, "").
                        // The real cause appears only in the log.
                        state?.value = ApiError(HttpException2(0, ""))

                    }
                }
            }
        }
        else if (action is ConnectionAction) {
            with(action.trackingInfo) { trackEvent(source, provider, label) }

            scope?.let { scope ->
                scope.launch {
                    try {
                        // This branch follows the ExtendedAction branch step for step.
                        val credentialToken: Token = getUpdateCredentialInfo(action.connectionId ?: return@launch, action.channelMode) as Token
                        state?.value = SetCredentials(credentialToken, hasBankConnectionRunning = hasBankConnectionRunning)
                    }catch (t: Throwable) {
                        AppLogger.error(t,"Error found : ${t.localizedMessage}")
                        state?.value = ApiError(HttpException2(0, ""))
                    }

                }
            }

        }

        else if (action is ErrorAction) {
            with(action.trackingInfo) { trackEvent(source, provider, label) }
            // Tracking has already happened here. A null accountId returns from handleAction
            // without posting a state.
            state?.value = RedirectToAccountSetting(action.accountId ?: return)
        }

        else if (action is CloseAction) {
            with(action.trackingInfo) { trackEvent(source, provider, label) }
            state?.value = Idle
        }

        else if (action is RefreshAction) {
            with(action.trackingInfo) { trackEvent(source, provider, label) }
            scope?.let { scope ->
                scope.launch {
                    synchronizeBankConnection.synchronize(action.connectionId ?: return@launch)
                }
            }
            // Loading is posted right away, before the launched synchronize runs. Nothing in this
            // method replaces it afterwards, even when connectionId is null.
            state?.value = Loading
        }

        else if (action is ConnectAction) {
            // The safe call on subscriptions means the stream is neither built nor subscribed when
            // the bag is null. Adding the subscription to the bag lets it be disposed later.
            with(action.trackingInfo) { trackEvent(source, provider, label) }

            //RxJava
            subscriptions?.add((getWebViewSessionId.sessionId() as Observable<String>)
                    .applySchedulers(scheduler)
                    .subscribe(
                            { sessionId ->
                                val url: String? = getProfessionalAccountWebViewUrl.build(sessionId)

                                // A null URL from build is treated as a failure, just like an
                                // error on the stream.
                                if (url != null) {
                                    state?.value = LaunchProfessionalWidget(url)
                                } else {
                                    state?.value = ApiError(HttpException2(0, ""))
                                }

                            },
                            { error ->
                                state?.value = ApiError(HttpException2(0, ""))
                            }
                    )
            )
        }

    }

    /**
     * The tracker is cast to TrackerManager, so any other Tracker2 implementation throws
     * ClassCastException here.
     */
    fun trackEvent(source: ActionSource, provider: Provider?, label: String) {
        (tracker as TrackerManager).trackWithOptions(R.array.AdditionalInformation, TrackingParams().apply {
            // Every event is filed under the ADDITIONAL_INFORMATION category and sent as a
            // snapshot together with the AdditionalInformation array resource.
            setTrackingContext(EventCategory.ADDITIONAL_INFORMATION, label, provider, source)
        }.snapshot())
    }
}
