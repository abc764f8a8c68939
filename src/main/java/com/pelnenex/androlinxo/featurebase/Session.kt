package com.pelnenex.androlinxo.featurebase

import app.user.settings.UserSession
import actioncards.ActionCardsRepository
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import auth.AuthRepository
import device.auth.DeviceAuthorizer
import authevents.LoginEvent
import authevents.LogoutEvent
import account.BankConnectionCleaner
import app.beneficiaries.BeneficiariesCleaner
import broadcast.LocalBroadcaster
import com.braze.Braze
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.api.v1.core.DispatcherInterface
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult
import com.pelnenex.gwt.rpc.client.dto.sync.Key
import core.BuildConfigWrapper
import app.helpers.DeauthorizeCallback
import core.MainApplication
import app.listener.DeviceCallback
import dialogs.DialogsRepository
import goals.SpendingGoalRepository
import hashing.HashUtils
import logging.AppLogger
import app.braze.Navigator
import org.greenrobot.eventbus.EventBus
import origin.TrackingOriginRepository
import app.payment.PaymentRoutesResetter
import app.factory.PaymentsRepositoryInterface
import pin.PinRepository
import app.pin2.PinManager
import observers.SharedPreferencesStore
import profileevents.UserProfileUpdatedEvent
import rating.RatingRepositoryInterface
import sessions.SessionsRepositoryInterface
import sessionstore.SessionsRepository
import app.budget.LevelKind
import app.text.CommonUtils
import token.TokenRepository
import tracking.Tracker2
import user.UserRepository
import widgets.ProgressDialogs
import com.pelnenex.api.oxlin.core.auth.OauthInterface as LegacyOauthInterface

class Session(
    app: MainApplication,
    private val userRepository: UserRepository,
    private val oauthV2: OauthInterface.Client,
    private val legacyOauthClient: LegacyOauthInterface.Client?,
    private val authRepository: AuthRepository,
    val pinRepository: PinRepository,
    val tokenRepository: TokenRepository,
    private val draviRoRepository: SpendingGoalRepository,
    private val tracker: Tracker2,
    private val dialogsRepository: DialogsRepository,
    private val navigator: Navigator,
    private val paymentsRepository: PaymentsRepositoryInterface,
    private val actionCardsRepository: ActionCardsRepository,
    private val sessionsRepository: SessionsRepositoryInterface,
    private val ratingRepository: RatingRepositoryInterface,
    private val trackingOriginRepository: TrackingOriginRepository,
    private val dispatcher: DispatcherInterface,
    private val cleanBankConnections: BankConnectionCleaner,
    private val cleanBeneficiaries: BeneficiariesCleaner,
    private val cleanPayments: PaymentRoutesResetter,
    buildConfigWrapper: BuildConfigWrapper
) {

    /**
     * When no broadcaster is available, every local broadcast in this class is silently skipped.
     */
    private val localBroadcastManager: LocalBroadcaster? = LocalBroadcaster.getInstance(MainApplication.getInstance())

    /**
     * pinRepository must be a PinManager, otherwise this cast throws. The same holds for the other
     * PIN counters.
     */
    val fingerprintAttempts: Int
        get() = ((pinRepository as PinManager).observer as SharedPreferencesStore).getInt("prefsKeyFingerprintAttempts")
    val pinTries: Int
        get() = ((pinRepository as PinManager).observer as SharedPreferencesStore).getInt("PelnenexTries")

    fun setPinTries(pinTries: Int) {
        ((pinRepository as PinManager).observer as SharedPreferencesStore).putInt("PelnenexTries", pinTries)
    }

    init {
        localBroadcastManager?.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                }
            },
            IntentFilter().apply {
                addAction("ACTION_SUCCESSFUL_LOGOUT")
                addAction("ACTION_INVALID_SESSION")
                addAction("ACTION_DYNAMIC_DATA_UPDATED")
            })
    }

    fun setFingerprintAttempts(fingerprintAttempts: Int) {
        ((pinRepository as PinManager).observer as SharedPreferencesStore).putInt("prefsKeyFingerprintAttempts", fingerprintAttempts)
    }

    /**
     * This always announces a login, even when the user was already logged in, because rotate is
     * true.
     */
    fun finishRegistration(deviceCallback: DeviceCallback?, pollingKeys: ArrayList<Key>?) {
        updateLoginState(true, true)
        localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_REGISTER_POLLING"))
        deviceCallback?.onAccountsLoaded(pollingKeys)
    }

    /**
     * Without an activity, no dialog is shown and no navigation happens, but the device is still
     * deauthorized and the session is cleared.
     */
    fun logoutPinViolated(activity: AbstractBaseActivity?) {
        activity?.let {
            it.mProgressDialog = ProgressDialogs.show(
                it,
                CommonUtils.getString(R.string.wait),
                CommonUtils.getString(R.string.settings_disconnect_running)
            )
        }

        // Token and device id are read before clearSession, which clears the token and removes the
        // stored device id.
        val deviceToken = tokenRepository.getToken()
        val deviceId = MainApplication.getInstance().deviceId
        (authRepository as DeviceAuthorizer).deauthorizeDevice(deviceToken, deviceId).enqueue(DeauthorizeCallback())

        activity?.let {
            if (it.mProgressDialog?.isShowing == true) {
                it.mProgressDialog.dismiss()
            }
            it.finishAffinity()
        }
        val bundle = Bundle().apply {
            putBoolean("PARAM_PIN_VIOLATED", true)
        }
        // This runs before clearSession. clearSession publishes false to the same auth state, so
        // running it first could hide the logged-in to logged-out change, and the logout broadcast
        // and event would be skipped.
        updateLoginState(false, false)
        clearSession()
        activity?.let { navigator.startLoginProcess(it, 6030, bundle) }
    }

    /**
     * With rotate false, login or logout is announced only when the state actually changes. With
     * rotate true, it is announced every time, even if the state is unchanged.
     */
    fun updateLoginState(loggedIn: Boolean, rotate: Boolean) {
        tracker.setLoginSuperProperty(loggedIn)
        val authState = authRepository as DeviceAuthorizer
        // This is read before the new value is published, so the transition check compares the old
        // state with the new one.
        val wasLoggedIn = authState.isLoggedIn
        authState.authState.liveData.postValue(loggedIn)
        authState.authState.subject.value.onNext(loggedIn)

        if (!rotate) {
            if (!wasLoggedIn && loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
                EventBus.getDefault().post(LoginEvent())
            } else if (wasLoggedIn && !loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))
                EventBus.getDefault().post(LogoutEvent())
            }
        } else {
            if (loggedIn) {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGIN"))
                EventBus.getDefault().post(LoginEvent())
            } else {
                localBroadcastManager?.sendBroadcast(Intent("ACTION_SUCCESSFUL_LOGOUT"))
                EventBus.getDefault().post(LogoutEvent())
            }
        }
    }

    fun logout(activity: AbstractBaseActivity?) {
        updateLoginState(false, false)
        clearSession()
        activity?.let { navigator.startLoginProcess(it, 1, null) }
    }


    fun checkPin(pinEntered: String): Boolean {
        return pinRepository.pinSet(pinEntered)
    }

    /**
     * Only local state is reset here: no logout broadcast or event is sent. Callers run
     * updateLoginState first when listeners must be told.
     */
    fun clearSession() {
        (userRepository as UserSession).clearUserData()

        (MainApplication.getInstance().preferences as SharedPreferencesStore).sharedPreferences.edit()
            .remove("PelnenexDeviceID").commit()

        val authState = authRepository as DeviceAuthorizer
        authState.authState.liveData.postValue(false)
        authState.authState.subject.value.onNext(false)
        authState.resetAuthState()
        pinRepository.clearPinData()
        tokenRepository.clear()
        draviRoRepository.stateSubject.onNext(LevelKind.ZERO)

        oauthV2.clearLocalData()
        legacyOauthClient?.clearLocalData()
        paymentsRepository.isEnabled = false

        // The hidden-provider list is overwritten with an empty set rather than removed.
        actionCardsRepository.preferences.putValue("hiddenProviders", emptySet<String>())

        val sessionPreferences = (sessionsRepository as SessionsRepository).preferenceStore
        sessionPreferences.remove("NB_SESSION")
        sessionPreferences.remove("NB_SESSION_SINCE_PREMIUM_ACTIVE")
        ratingRepository.preferences.remove("LAST_RATING_POPUP_SHOWN_TIMESTAMP")

        trackingOriginRepository.origins.clear()
        trackingOriginRepository.originHistory.clear()

        cleanBankConnections.clean()
        cleanBeneficiaries.clean()
        cleanPayments.clean()
        tracker.clearSuperProperties()
    }

    companion object {
        fun handleLoginResult(session: Session, deviceCallback: DeviceCallback?, loginDeviceResult: LoginDeviceResult) {
            val userSession = session.userRepository as UserSession
            val profileStore = userSession.profileStore
            // The profile is cached before the broadcast and the event, so listeners read the new
            // profile.
            profileStore.cache.userProfile = loginDeviceResult.userProfileInfo
            profileStore.broadcastSender.send("ACTION_USER_PROFILE_UPDATED")
            EventBus.getDefault().post(UserProfileUpdatedEvent())
            userSession.updateDeal(loginDeviceResult.deal)
            userSession.updatePermissions(loginDeviceResult.permissions)

            val deviceId = MainApplication.getInstance().deviceId
            val token = session.tokenRepository.getToken()
            val oauthCredentials = OauthCredentials(deviceId, token)

            session.oauthV2.setOauthCredentials(oauthCredentials)

            // A Braze failure is logged and swallowed, so the login still completes.
            try {
                // Braze identifies the user by a salted hash of the entity id
                val anonymousId =
                    HashUtils.sha256Hex(userSession.getUserProfile()?.id.toString() + "SALT_PLACEHOLDER")
                val applicationContext = MainApplication.getInstance().applicationContext
                Braze.getInstance(applicationContext).changeUser(anonymousId)
                Braze.getInstance(applicationContext).currentUser?.setEmail(userSession.getEmail())
            } catch (e: Exception) {
                val logger = AppLogger.logger
                logger.error("setUserInBraze : User not logged in Braze")
                logger.error("setUserInBraze : ${e.message ?: ""}\n${e.cause ?: ""}")
            }
            // Session state is cleared on every login result, before the terms check.
            session.sessionsRepository.clear()
            // When terms must be accepted, the callback is asked to retry and finishRegistration
            // is not called, so the user is not marked logged in.
            if (loginDeviceResult.isAskForTermsAndConditions == true) {
                deviceCallback?.onRetry()
            } else {
                // An empty requested-key list reaches the callback as null, the same as a missing
                // one.
                if (loginDeviceResult.requestedKeys != null && loginDeviceResult.requestedKeys?.size != 0) {
                    session.finishRegistration(deviceCallback, loginDeviceResult.requestedKeys)
                } else {
                    session.finishRegistration(deviceCallback, null)
                }
            }
        }
    }
}
