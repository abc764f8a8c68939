/*
 * One ApiCallback class serves four request kinds picked by kind, and in each branch target and
 * payload are cast to different types. Kind 0 follows a session check: on failure it retries by
 * logging the device in through LoginDeviceCallback, and on success it resends drained runnables,
 * finishes registration and applies pending permission transactions. Kind 1 posts a sent or failed
 * activation-email model, carrying payload, to the view model's live data. Kind 2 follows a device
 * de-authorization and can log out, and every other kind reports a user-properties update. The
 * caller must pass the target and payload types its kind expects, or the casts throw.
 */
package app.helpers

import app.base3.BaseInjectableViewModel
import app.flags.Ready
import app.flags.UpdateListener
import app.launch.AppUtils
import app.listener.DeviceCallback
import app.login.LoginViewModel
import app.options.ActivationEmailFailed
import app.options.ActivationEmailSent
import app.options.SettingsSendActivationEmailModel
import app.user.settings.UserSession
import analytics2.AnalyticsUserProperties
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.gwt.rpc.client.auth.CheckSessionResult
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult
import com.pelnenex.gwt.rpc.client.auth.signup.SendActivationEmailResult
import com.pelnenex.gwt.rpc.client.properties.UpdateUserPropertiesResult
import device.auth.DeviceAuthorizer
import org.greenrobot.eventbus.EventBus
import app.storage.PropertyStore
import timber.log.Timber

/**
 * kind picks the branch in both onException and onSuccess: only 0, 1 and 2 are matched exactly,
 * and any other value, such as 3 or -1, falls into the user-properties branch.
 */
class ActionCallback(val kind: Int, val target: Any?, val payload: Any?) : ApiCallback<Any?>() {
  override fun onException(apiException: ApiException) {
    when (kind) {
      0 -> {
        val sessionActivity = target as Session
        val callback = payload as DeviceCallback?
        val token = sessionActivity.tokenRepository.getToken()
        val deviceId = AppUtils.getAppInstance().deviceId
        val deviceAuthorizer = sessionActivity.authorizer
        // The retry hands the same callback to LoginDeviceCallback, so the caller hears the
        // outcome of the device login rather than of the failed session check.
        deviceAuthorizer.loginDevice(token, deviceId).enqueue(LoginDeviceCallback(sessionActivity, callback))
      }
      1 -> {
        val viewModel = target as BaseInjectableViewModel
        viewModel.activationEmailLiveData.value = SettingsSendActivationEmailModel(ActivationEmailFailed.INSTANCE, payload as String)
      }
      2 -> try {
        // If the base handler throws ApiException, the empty catch below ends the branch, and
        // neither the log line nor the logout check runs.
        super.onException(apiException)
        Timber.e(apiException, "exceptionDeAuthorizeDevice")
        // Only LOGOUT_FROM_NO_MORE_ATTEMPT_CASE leads to a logout on failure;
        // LOGOUT_FROM_USER_ACTION, null and any other value do nothing more.
        val logoutState = payload as String?
        if (logoutState == "LOGOUT_FROM_USER_ACTION") {
        } else if (logoutState == "LOGOUT_FROM_NO_MORE_ATTEMPT_CASE") {
          val viewModel = target as LoginViewModel
          viewModel.logout()
        }
      } catch (ignore: ApiException) {
      }
      else -> {
        val logger = Timber.Forest
        logger.tag("User")
        // A failed update only logs and calls onUpdateFailed on the store; none of the three
        // success announcements below is sent.
        logger.e(apiException, "UpdateUserPropertiesAction")
        (this.payload as PropertyStore).onUpdateFailed()
      }
    }

  }

  override fun onSuccess(data: Any?) {
    when (kind) {
      0 -> {
        val result = data as CheckSessionResult?
        val sessionActivity = target as Session
        sessionActivity.queue.resendDrainedRunnables()
        sessionActivity.finishRegistration(payload as DeviceCallback?, null)
        val userSession = sessionActivity.userRepository as UserSession
        val permissionStore = userSession.permissionStore
        permissionStore.applyUpcomingTransactions()
      }
      1 -> {
        val result1 = data as SendActivationEmailResult?
        val viewModel = target as BaseInjectableViewModel
        viewModel.activationEmailLiveData.value = SettingsSendActivationEmailModel(ActivationEmailSent.INSTANCE, payload as String)
      }
      2 -> {
        // Unlike the failure path, success logs out whatever logout reason the payload holds.
        super.onSuccess(data as DeAuthorizeDeviceNotLoggedInResult?)
        val viewModel = target as LoginViewModel
        viewModel.logout()
      }
      else -> {
        // target may be null here, which skips onUpdated, but the store's announcements below
        // still run.
        val updateUserPropertiesResult = data as UpdateUserPropertiesResult?
        val listener = target as UpdateListener?

        listener?.onUpdated()

        // Success is announced three ways: a broadcast, an analytics event, then a Ready on
        // updates.
        val propertyStore = payload as PropertyStore
        (propertyStore.broadcastSender as BroadcastSender).send("ACTION_USER_PROPERTIES_UPDATED")
        EventBus.getDefault().post(AnalyticsUserProperties(propertyStore.property))

        propertyStore.updates.onNext(Ready(propertyStore.property))
      }
    }

  }
}
