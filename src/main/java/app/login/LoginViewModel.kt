/*
 * Drives the login screen through two LiveData streams. loginStatus carries keypad text and
 * session states such as VALID_SESSION, INVALID_SESSION or LOGOUT_SUCCESS. registerStatus carries
 * the outcome of a device login, posted by LoginDeviceCallback, which also reads this class's
 * repositories and calls onLoginSuccess. inject must run before any other method, since every
 * collaborator is a lateinit field filled from the FeatureComponent. logout wipes local user,
 * token, PIN, payment and tracking state, then announces it by broadcast, EventBus and a
 * LOGOUT_SUCCESS status.
 */
package app.login

import app.resource.CallLiveData
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.source.ProviderRepository
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.budget.BudgetTargetViewModel
import app.budget.Initial
import app.beneficiaries.BeneficiariesCleaner
import app.cache.OrderedCache
import app.factory.PaymentsRepositoryInterface
import app.goals.SpendingGoalsMarker
import app.helpers.ActionCallback
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.launch.AppUtils
import app.marker4.MarkerCallback
import app.payment.PaymentRoutesResetter
import app.pin2.PinManager
import app.braze.BrazeUserSync
import app.tracking3.TrackerManager
import app.user.settings.UserSession
import account.BankConnectionCleaner
import app.event.LoginSuccessEvent
import authevents.LogoutSucceededEvent
import device.auth.DeviceAuthorizer
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult
import disposables.DisposableBag
import app.bank.usecase.PaymentsSettings
import app.analytics.PinRepositoryInterface
import pincode.SkipPinCodeEvent
import sessions.SessionsRepositoryInterface
import token.TokenRepository
import tracking.Tracker2
import user.UserRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v1.core.DispatcherInterface
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.auth.CheckSessionAction
import com.pelnenex.gwt.rpc.client.auth.CheckSessionResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelnenex.api.v2.core.auth.OauthInterface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.text.CommonUtils

/**
 * Manages business logic related to login.
 */

class LoginViewModel : ViewModel(), Injector {

    /**
     * These collaborators are typed by interface but cast to concrete classes where used
     * (UserSession, DeviceAuthorizer, PinManager and others), so the component must supply those
     * classes.
     */
    lateinit var pinRepository: PinRepositoryInterface
    lateinit var authRepository: MarkerCallback
    lateinit var userRepository: UserRepository

    lateinit var tokenRepository: TokenRepository
    lateinit var oauthRepository: OauthInterface.Client
    lateinit var draviRoRepository: SpendingGoalsMarker
    lateinit var brazeWrapper: BrazeUserSync
    lateinit var dispatcher: DispatcherInterface
    lateinit var cleanBankConnections: BankConnectionCleaner
    lateinit var cleanBeneficiaries: BeneficiariesCleaner
    lateinit var cleanPayments: PaymentRoutesResetter

    lateinit var sessionsRepositoryInterface: SessionsRepositoryInterface
    lateinit var paymentsRepositoryInterface: PaymentsRepositoryInterface
    lateinit var trackingOriginRepositoryInterface: OrderedCache
    lateinit var tracker: Tracker2
    lateinit var apiInterface: ApiInterface
    lateinit var providerRepository: ProviderRepository

    /**
     * Uses setValue and .value, so writers in this class must run on the main thread, as LiveData
     * requires. Only onLoginSuccess's loggedIn update uses postValue.
     */
    val loginStatus = MutableLiveData<LoginStatus>()
    val registerStatus = MutableLiveData<LoginResult>()

    /**
     * Rebuilds the PIN text one key at a time and caps it at four characters. For example, "12" +
     * "3" gives "123", "1234" + "5" stays "1234", and back on "123" gives "12".
     */
    fun onPinKeyPressed(currentValue: String, newChar: String) {
        if (newChar == CommonUtils.getStringRes(R.string.keyboard_back)) {
            // Covers both an empty and a one-character value, so back never calls substring on an
            // empty string.
            if (currentValue.length <= 1) {
                loginStatus.setValue(LoginStatus(value = "")) // display keypad empty
            } else {
                loginStatus.setValue(
                    LoginStatus(
                        value = currentValue.substring(0, currentValue.length - 1)
                    )
                )
            }
        } else {
            // A value already four or more long is re-posted unchanged, so the key is dropped but
            // observers still get an update.
            if (currentValue.length >= 4) {
                loginStatus.setValue(LoginStatus(value = currentValue))
            } else {
                loginStatus.setValue(
                    LoginStatus(
                        value = currentValue + newChar
                    )
                )
            }
        }
    }

    /**
     * After a right PIN or fingerprint (status VALID_PIN or VALID_FINGERPRINT): the server says
     * whether the device's session still holds (v1 CheckSessionAction). It does: the user is
     * logged in (VALID_SESSION). It doesn't, or there is no token: INVALID_SESSION, which asks the
     * user to sign in again.
     */
    fun checkSessionIfNeeded(status: String) {
        // Without a valid token no request is sent. The user is sent straight to sign in again.
        if (!tokenRepository.hasValidToken()) {
            loginStatus.value = LoginStatus("", "INVALID_SESSION", authStatus = AuthStatus.LogoutRequired)
            return
        }
        // The request runs asynchronously. Exactly one of the two callbacks below sets the result.
        apiInterface.send(CheckSessionAction()).enqueue(object : Callback<CheckSessionResult> {
            override fun onResponse(call: Call<CheckSessionResult>, response: Response<CheckSessionResult>) {
                // Only the HTTP success flag is checked; the CheckSessionResult body is not read.
                if (response.isSuccessful) {
                    onLoginSuccess()
                } else {
                    loginStatus.value = LoginStatus("", "INVALID_SESSION", authStatus = AuthStatus.LogoutRequired)
                }
            }

            // A network failure is treated the same as a rejected session.
            override fun onFailure(call: Call<CheckSessionResult>, t: Throwable) {
                loginStatus.value = LoginStatus("", "INVALID_SESSION", authStatus = AuthStatus.LogoutRequired)
            }
        })
    }

    /**
     * The bank (financial institution) id a deep link brought to the login: valid when the
     * providers the server lists hold it, else the login screen says it cannot get that bank.
     */
    fun validateUrlSession(fid: String) {
        // Runs in viewModelScope, so the lookup is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            val known = try {
                providerRepository.getProviders().any { it.id == fid }
            } catch (e: Exception) {
                // Any error while loading providers counts as an unknown bank, as does an empty
                // provider list.
                false
            }
            loginStatus.value = LoginStatus("", if (known) "URI_DEEP_LINK_VALID" else "URI_DEEP_LINK_INVALID")
        }
    }

    /** Shows a keypad or session state that the login screen worked out itself. */
    /**
     * Signs the device in with the user's e-mail and password (v1 AuthorizeDeviceAction); the
     * answer comes as a Resource of AuthorizeDeviceResult.
     */
    fun authorizeDevice(email: String, password: String, deviceId: String): CallLiveData =
        CallLiveData((authRepository as DeviceAuthorizer).authorizeDevice(email, password, deviceId) as Call<out Any>)

    /**
     * Posts a status the caller built, replacing whatever loginStatus held.
     */
    fun updateStatus(status: LoginStatus) {
        loginStatus.value = status
    }

    /**
     * Clears only local state and makes no server call; requestLogout is the path that contacts
     * the server. Every store is emptied before the broadcast, the event and the final status, so
     * receivers of those see the cleared state.
     */
    fun logout() {
        (this.userRepository as UserSession).clear()
        (this.authRepository as DeviceAuthorizer).resetAuthState()
        (this.pinRepository as PinManager).clearPinData()
        this.tokenRepository.clear()
        this.oauthRepository.clearLocalData()
        (this.draviRoRepository as BudgetTargetViewModel).stateSubject
            .onNext(Initial)

        (this.paymentsRepositoryInterface as PaymentsSettings).isEnabled = false
        // The map is what TrackingOriginReader reads and TrackingOriginWriter fills, and the order
        // list is what TrackingRepositoryHolder returns. Clearing both keeps no origin from the
        // previous user.
        trackingOriginRepositoryInterface.map.clear()
        trackingOriginRepositoryInterface.order.clear()
        cleanBankConnections.clean()
        cleanBeneficiaries.clear()
        cleanPayments.invoke()

        (this.tracker as TrackerManager).clearSuperProperties()

        // Receivers registered with LocalBroadcastManager for this action hear of the logout
        // inside the app process only.
        LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
            .sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))

        EventBus.getDefault().post(LogoutSucceededEvent())

        // Posted last, after the broadcast and the event.
        loginStatus.setValue(LoginStatus(value = "", oneStatus = "LOGOUT_SUCCESS"))
    }

    /**
     * With no valid token nothing happens: no request is sent and no status is posted. Otherwise
     * the deauthorization result goes to an ActionCallback built with this view model and
     * caseLogout.
     */
    fun requestLogout(caseLogout: String) {
        if (tokenRepository.hasValidToken()) {
            (authRepository as DeviceAuthorizer).deauthorizeDevice(
                token = tokenRepository.getToken(),
                deviceId = AppUtils.getAppInstance().deviceId
            )
                .enqueue(ActionCallback(2, this, caseLogout) as retrofit2.Callback<DeAuthorizeDeviceNotLoggedInResult>)
        }
    }

    /**
     * A null component leaves every lateinit field unset, so any later use throws
     * UninitializedPropertyAccessException. A component that is not a FeatureComponent throws
     * ClassCastException at the cast.
     */
    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            val featureComponent = appComponent as FeatureComponent

            pinRepository = featureComponent.createPinProvider()
            authRepository = featureComponent.createAuthProvider()
            userRepository = featureComponent.createUserRepositoryProvider()
            tokenRepository = featureComponent.createTokenRepositoryProvider()
            oauthRepository = featureComponent.createOauthClientProvider()
            draviRoRepository = featureComponent.createSpendingGoalsMarkerProvider()
            brazeWrapper = featureComponent.createAppStartup()
            sessionsRepositoryInterface = featureComponent.createSessionsRepositoryProvider()
            featureComponent.createSchedulerProvider()
            paymentsRepositoryInterface = featureComponent.createPaymentsRepositoryProvider()
            trackingOriginRepositoryInterface = featureComponent.createOrderedCacheProvider()
            // LoginDeviceCallback uses this dispatcher on every successful device login.
            dispatcher = featureComponent.createDispatcherProvider()
            cleanBankConnections = BankConnectionCleaner(featureComponent.createPaymentRoutesRepositoryProvider())
            cleanBeneficiaries = BeneficiariesCleaner(featureComponent.createBeneficiariesRepositoryProvider())
            cleanPayments = PaymentRoutesResetter(featureComponent.createPaymentsRepositoryProvider())

            tracker = featureComponent.createTrackerProvider()
            apiInterface = featureComponent.apiInterfaceProvider.get() as ApiInterface
            providerRepository = featureComponent.providerDataSourceProvider.get() as ProviderRepository
        }
    }

    /**
     * Nothing in this class adds to the bag; onCleared disposes whatever it holds.
     */
    val disposables = DisposableBag()

    override fun onCleared() {
        super.onCleared()
        // The check keeps the bag from being disposed a second time.
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
    }

    /**
     * EventBus delivers this on the main thread, and only while this object is registered as a
     * subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipPinCodeScreen(event: SkipPinCodeEvent) {
        // Sets VALID_SESSION directly, without the auth-state updates, broadcasts and
        // LoginSuccessEvent that onLoginSuccess sends.
        loginStatus.setValue(LoginStatus(value = "", oneStatus = "VALID_SESSION"))
    }

    /**
     * Shared end point of a successful login, reached from checkSessionIfNeeded and from
     * LoginDeviceCallback.
     */
    fun onLoginSuccess() {
        val state = (this.authRepository as DeviceAuthorizer).authState
        // postValue lets this line run off the main thread. The loginStatus update at the end uses
        // setValue and still needs the main thread.
        state.loggedIn.postValue(true)
        state.subject.value.onNext(true)

        // Sent before ACTION_SUCCESSFUL_LOGIN and the LoginSuccessEvent.
        LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
            .sendBroadcast(Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))

        LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
            .sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))

        EventBus.getDefault().post(LoginSuccessEvent())

        // Posted after the broadcasts and the event, so the screen reacts last.
        loginStatus.setValue(LoginStatus(value = "", oneStatus = "VALID_SESSION"))
    }
}
