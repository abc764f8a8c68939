/*
 * Holds the app's login session and coordinates entering and leaving it. A device-login result
 * goes through handleLoginResult, which stores the profile, deal, permissions and OAuth
 * credentials and then calls finishRegistration to mark the user logged in. logout and
 * logoutPinViolated mark the user logged out and then call clearSession, which wipes per-user data
 * across the injected repositories. updateLoginState is where the login flag is pushed to the
 * authorizer's state and transitions are announced by local broadcast and EventBus. PIN and
 * fingerprint attempt counts are kept in the PIN manager's shared-preferences store, under
 * separate keys.
 */
package com.pelnenex.androlinxo.featurebase

import app.user.settings.UserSession
import app.receiver.ActionReceiver
import app.factory.ActionCardsRepositoryInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import device.auth.DeviceAuthorizer
import holders.SuccessfulLoginEvent
import holders.SuccessfulLogoutEvent
import account.BankConnectionCleaner
import app.beneficiaries.BeneficiariesCleaner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.braze.Braze
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.api.v1.core.DispatcherInterface
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult
import com.pelnenex.gwt.rpc.client.dto.sync.Key
import app.build.Marker
import app.helpers.DeauthorizeCallback
import app.helpers.MainApplication
import app.listener.DeviceCallback
import sentinels.Sentinel
import app.budget.BudgetTargetViewModel
import app.budget.Initial
import app.launch.AppUtils
import logging.AppLogger
import app.braze.LoginNavigator
import app.braze.Navigator
import org.greenrobot.eventbus.EventBus
import app.cache.OrderedCache
import app.payment.PaymentRoutesResetter
import app.factory.PaymentsRepositoryInterface
import app.pin2.PinManager
import observers.SharedPreferencesStore
import analytics2.Placeholder
import rating.RatingRepositoryInterface
import sessions.SessionsRepositoryInterface
import app.text.CommonUtils
import token.TokenRepository
import tracking.Tracker2
import app.tracking3.TrackerManager
import user.UserRepository
import app.dialog.LoadingDialog
import com.pelnenex.api.oxlin.core.auth.OauthInterface as LegacyOauthInterface

/**
 * clearSession resets nearly every repository passed in here, so a new per-user dependency added
 * to this constructor also needs a matching reset there.
 */
class Session(
    app: MainApplication,
    val userRepository: UserRepository,
    private val oauthV2: OauthInterface.Client,
    private val legacyOauthClient: LegacyOauthInterface.Client?,
    val authorizer: DeviceAuthorizer,
    val pinRepository: PinManager,
    val tokenRepository: TokenRepository,
    private val draviRoRepository: BudgetTargetViewModel,
    private val tracker: Tracker2,
    private val dialogsRepository: Sentinel,
    private val navigator: Navigator,
    private val paymentsRepository: PaymentsRepositoryInterface,
    private val actionCardsRepository: ActionCardsRepositoryInterface,
    private val sessionsRepository: SessionsRepositoryInterface,
    private val ratingRepository: RatingRepositoryInterface,
    private val trackingOriginRepository: OrderedCache,
    val queue: DispatcherInterface,
    private val cleanBankConnections: BankConnectionCleaner,
    private val cleanBeneficiaries: BeneficiariesCleaner,
    private val cleanPayments: PaymentRoutesResetter,
    buildConfigWrapper: Marker
) {

    /**
     * Taken from the application singleton and nullable, so the receiver registration and every
     * broadcast below are skipped when it is null.
     */
    private val localBroadcastManager: LocalBroadcastManager? = LocalBroadcastManager.getInstance(MainApplication.instance)

    /**
     * The cast chain throws ClassCastException unless the PIN manager's observer is a
     * SharedPreferencesStore; pinTries and the two setters rely on the same cast.
     */
    val fingerprintAttempts: Int
        get() = ((pinRepository as PinManager).observer as SharedPreferencesStore).getInt("prefsKeyFingerprintAttempts")
    val pinTries: Int
        get() = ((pinRepository as PinManager).observer as SharedPreferencesStore).getInt("PelnenexTries")

    /**
     * Overwrites the stored count outright; passing 0 resets it.
     */
    fun setPinTries(pinTries: Int) {
        ((pinRepository as PinManager).observer as SharedPreferencesStore).putInt("PelnenexTries", pinTries)
    }

    /**
     * Runs on construction; because updateLoginState broadcasts ACTION_SUCCESSFUL_LOGOUT, a logout
     * started from this class also reaches the receiver registered here.
     */
    init {
        // ActionReceiver kind 2: a logout logs this session out, an invalid session checks it again.
        localBroadcastManager?.registerReceiver(
            ActionReceiver(this, 2),
            IntentFilter().apply {
                addAction("ACTION_SUCCESSFUL_LOGOUT")
                addAction("ACTION_INVALID_SESSION")
                addAction("ACTION_DYNAMIC_DATA_UPDATED")
            })
    }

    fun setFingerprintAttempts(fingerprintAttempts: Int) {
        ((pinRepository as PinManager).observer as SharedPreferencesStore).putInt("prefsKeyFingerprintAttempts", fingerprintAttempts)
    }

    /** The fingerprint unlock's failures (FingerprintPresenter, ErrorMessageUpdater): the same stored count. */
    var failedAttempts: Int
        get() = fingerprintAttempts
        set(value) = setFingerprintAttempts(value)

    /** The unlock screen's lock level, cleared when the fingerprint unlocks. */
    var lockLevel = 0

    /**
     * Uses rotate=true, so the login broadcast and event fire even when the user was already
     * logged in; the keys may be null and are passed to the callback unchanged.
     */
    fun finishRegistration(deviceCallback: DeviceCallback?, pollingKeys: ArrayList<Key>?) {
        updateLoginState(true, true)
        localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
        deviceCallback?.onAccountsLoaded(pollingKeys)
    }

    /**
     * The progress dialog is created before the deauthorize request, but enqueue returns at once,
     * so the dialog is dismissed and the task finished without waiting for the server's answer.
     */
    fun logoutPinViolated(activity: AbstractBaseActivity?) {
        activity?.let {
            it.mProgressDialog = LoadingDialog.create(
                it,
                CommonUtils.getString(R.string.wait),
                CommonUtils.getString(R.string.settings_disconnect_running)
            )
        }

        // Read before clearSession, which clears the token repository and removes the stored
        // device ID.
        val deviceToken = tokenRepository.getToken()
        val deviceId = MainApplication.instance.deviceId
        authorizer.deauthorizeDevice(deviceToken, deviceId).enqueue(DeauthorizeCallback())

        activity?.let {
            if (it.mProgressDialog?.isShowing == true) {
                it.mProgressDialog?.dismiss()
            }
            it.finishAffinity()
        }
        // Passed to the login flow so it can tell that a PIN violation, not a plain logout, caused
        // the restart.
        val bundle = Bundle().apply {
            putBoolean("PARAM_PIN_VIOLATED", true)
        }
        // The logout transition is announced first, so listeners react while per-user data still
        // exists; clearSession wipes it afterwards.
        updateLoginState(false, false)
        clearSession()
        activity?.let { (navigator as LoginNavigator).startLoginProcess(it, 6030, bundle) }
    }

    /**
     * wasLoggedIn is read before the new value is posted. Without rotate, events fire only on a
     * real change; for example, false to true sends a login, while true to true sends nothing.
     * With rotate, the event matching loggedIn always fires, so true to true sends a login again.
     */
    fun updateLoginState(loggedIn: Boolean, rotate: Boolean) {
        tracker.setLoginSuperProperty(loggedIn)
        val wasLoggedIn = authorizer.isLoggedIn()
        authorizer.authState.loggedIn.postValue(loggedIn)
        authorizer.authState.subject.value.onNext(loggedIn)

        if (!rotate) {
            if (!wasLoggedIn && loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
                EventBus.getDefault().post(SuccessfulLoginEvent())
            } else if (wasLoggedIn && !loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))
                EventBus.getDefault().post(SuccessfulLogoutEvent())
            }
        } else {
            if (loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
                EventBus.getDefault().post(SuccessfulLoginEvent())
            } else {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))
                EventBus.getDefault().post(SuccessfulLogoutEvent())
            }
        }
    }

    /**
     * Same order as the PIN-violation path, but without deauthorizing the device and with no extra
     * bundle for the login flow.
     */
    fun logout(activity: AbstractBaseActivity?) {
        updateLoginState(false, false)
        clearSession()
        activity?.let { (navigator as LoginNavigator).startLoginProcess(it, 1, null) }
    }


    fun checkPin(pinEntered: String): Boolean {
        return pinRepository.checkPin(pinEntered)
    }

    /**
     * Also sets the auth state to false itself, so a direct call leaves the flag consistent, but
     * no logout broadcast or event is sent.
     */
    fun clearSession() {
        (userRepository as UserSession).clear()

        (MainApplication.instance.preferences as SharedPreferencesStore).sharedPreferences.edit()
            .remove("PelnenexDeviceID").commit()

        authorizer.authState.loggedIn.postValue(false)
        authorizer.authState.subject.value.onNext(false)
        authorizer.resetAuthState()
        pinRepository.clearPinData()
        tokenRepository.clear()
        draviRoRepository.stateSubject.onNext(Initial)

        oauthV2.clearLocalData()
        legacyOauthClient?.clearLocalData()
        paymentsRepository.isEnabled = false

        // An empty set, not a removed key, so readers see no hidden providers.
        actionCardsRepository.preferences.putStringSet("hiddenProviders", emptySet<String>())

        // Both the session count and the count since premium became active are removed.
        val sessionPreferences = (sessionsRepository as SessionsRepositoryInterface).preferenceStore
        sessionPreferences.remove("NB_SESSION")
        sessionPreferences.remove("NB_SESSION_SINCE_PREMIUM_ACTIVE")
        ratingRepository.preferences.remove("LAST_RATING_POPUP_SHOWN_TIMESTAMP")

        // The map and its order list are cleared together so they stay in step.
        trackingOriginRepository.map.clear()
        trackingOriginRepository.order.clear()

        cleanBankConnections.clean()
        cleanBeneficiaries.clear()
        cleanPayments.invoke()
        (tracker as TrackerManager).clearSuperProperties()
    }

    companion object {
        /**
         * Sets the profile and announces it before the deal and permissions, then installs OAuth
         * credentials built from the current device id and token, so the token must already be
         * stored when this runs.
         */
        fun handleLoginResult(session: Session, deviceCallback: DeviceCallback?, loginDeviceResult: LoginDeviceResult) {
            val userSession = session.userRepository as UserSession
            val profileStore = userSession.profileStore
            profileStore.userProfileLocalRepository.userProfile = loginDeviceResult.userProfileInfo
            profileStore.broadcastReceiverInteractor.send("ACTION_USER_PROFILE_UPDATED")
            EventBus.getDefault().post(Placeholder())
            userSession.updateDeal(loginDeviceResult.deal)
            userSession.updatePermissions(loginDeviceResult.permissions)

            val deviceId = MainApplication.instance.deviceId
            val token = session.tokenRepository.getToken()
            val oauthCredentials = OauthCredentials(deviceId, token)

            session.oauthV2.setOauthCredentials(oauthCredentials)

            try {
                // Braze identifies the user by a salted hash of the entity id
                val anonymousId =
                    AppUtils.sha256Hex(userSession.getUserProfile()?.id.toString() + "SALT_PLACEHOLDER")
                val applicationContext = MainApplication.instance.applicationContext
                Braze.getInstance(applicationContext).changeUser(anonymousId)
                Braze.getInstance(applicationContext).currentUser?.setEmail(userSession.getEmail())
            } catch (e: Exception) {
                val logger = AppLogger.logger
                logger.error("setUserInBraze : User not logged in Braze")
                logger.error("setUserInBraze : ${e.message ?: ""}\n${e.cause ?: ""}")
            }
            // Resets the sessions repository for the new login, after the profile and credentials
            // are set.
            session.sessionsRepository.clear()
            // The comparison with true treats a null flag as false. When terms must be accepted,
            // onRetry is called and finishRegistration is skipped, so the user stays logged out.
            if (loginDeviceResult.isAskForTermsAndConditions == true) {
                deviceCallback?.onRetry()
            } else {
                // An empty key list is passed on as null, so the callback sees null for both the
                // missing and the empty case.
                if (loginDeviceResult.requestedKeys != null && loginDeviceResult.requestedKeys?.size != 0) {
                    session.finishRegistration(deviceCallback, loginDeviceResult.requestedKeys)
                } else {
                    session.finishRegistration(deviceCallback, null)
                }
            }
        }
    }
}
