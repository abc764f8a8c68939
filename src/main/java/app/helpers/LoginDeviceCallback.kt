/*
 * Handles the result of a device login for a Session and reports it through an optional
 * DeviceCallback. Errors and network failures are logged and end in onDismissed. On success the
 * session's drained runnables are resent first. Most statuses are then passed to the callback by
 * kind, while success, inactive and terms-and-conditions compare the installed version name with
 * the server's app version. An older installed version sends the callback the app info and a
 * LoginDeviceHolder for continuing later; otherwise the session handles the login result directly.
 */
package app.helpers

import android.content.pm.PackageManager
import app.launch.AppUtils
import app.listener.DeviceCallback
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import java.util.ArrayList
import retrofit2.Call
import timber.log.Timber

class LoginDeviceCallback(val session: Session, val callback: DeviceCallback?) :
    ApiCallback<LoginDeviceResult>() {
  /**
   * It starts null and is never reassigned in this class, so the logout-required case hands the
   * callback a new empty list.
   */
  val pendingItems: ArrayList<Any>? = null
  override fun onException(apiException: ApiException) {
    try {
      // If the base handler throws ApiException the log line is skipped, but onDismissed below
      // still runs.
      super.onException(apiException)
      Timber.e("API Error on Session login exception -> " + apiException.localizedMessage)
    } catch (ignore: ApiException) {
    }
    callback?.onDismissed()
  }

  override fun onFailure(call: Call<LoginDeviceResult>, t: Throwable) {
    try {
      super.onFailure(call, t)
      Timber.e("API Error on Session login failure -> " + t.localizedMessage)
    } catch (ignore: ApiException) {
    }
    callback?.onDismissed()
  }

  override fun onSuccess(data: LoginDeviceResult?) {
    val loginDeviceResult: LoginDeviceResult? = data
    session.queue.resendDrainedRunnables()
    // A null result gives a null status, which matches none of the checks below and reaches
    // onAuthStatus(null).
    val status = loginDeviceResult?.status
    if (status !== AuthStatus.Success && status !== AuthStatus.Inactive
        && status !== AuthStatus.AskForTermsAndConditions) {
      if (status === AuthStatus.CredentialsRequired) {
        // A CredentialsRequired status means the result was non-null, so the !! cannot fail here.
        callback?.onAccountsLoaded(loginDeviceResult!!.requestedKeys)
      } else if (status === AuthStatus.LogoutRequired) {
        callback?.onItemsLoaded(pendingItems ?: ArrayList<Any>())
      } else {
        callback?.onAuthStatus(status)
      }
    } else {
      // Status here is one of the three accepted values, so the result is non-null; appInfo may
      // still be null, and then the version check is skipped and the session handles the result.
      val newAppInfo = loginDeviceResult!!.appInfo
      val application = AppUtils.getAppInstance()
      val packageName = application.packageName
      var currentVersionName: String? = null
      try {
        // If the lookup fails the version name stays null and the update dialog is not considered.
        currentVersionName = application.packageManager.getPackageInfo(packageName, 0).versionName
      } catch (e: PackageManager.NameNotFoundException) {
        Timber.w(String.format("getAppInfo Failed to retrieved version for package name %s", packageName))
      }

      var currentVersionInfo = AppInfo(packageName, currentVersionName, false, null)
      val currentVersion = currentVersionInfo.appVersion
      val newVersionName = newAppInfo?.appVersion
      var shouldShowUpdateAppDialog = false
      if (newVersionName != null && currentVersion != null) {
        // Parts are compared as integers from left to right. Current 2.9 against server 2.10
        // compares 9 < 10, so needUpdate is -1. Only the leading digits of a part count; a part
        // without leading digits ends the check and no dialog is shown.
        val currentVersions = currentVersion.split(".".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        val newVersions = newVersionName.split(".".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        val minVersionSize = Math.min(currentVersions.size, newVersions.size)

        // needUpdate ends as -1 when the server's part is larger, 1 when the installed part is
        // larger, and 0 if the common parts are equal. Current 2.9 against 2.9.1 gives 0 with 2
        // parts against 3, so the dialog shows. Current 2.10 against 2.9 gives 1, and equal
        // versions give 0 with equal sizes, so neither shows it.
        var needUpdate = 0
        var comparable = true
        for (i in 0 until minVersionSize) {
          val baseVersion = currentVersions[i].takeWhile(Char::isDigit).toIntOrNull()
          val newVersion = newVersions[i].takeWhile(Char::isDigit).toIntOrNull()
          if (baseVersion == null || newVersion == null) {
            comparable = false
            break
          }
          if (baseVersion < newVersion) {
            needUpdate = -1
            break
          }

          if (baseVersion > newVersion) {
            needUpdate = 1
            break
          }
        }

        // With an equal common prefix, the version with fewer parts is the older one
        if (comparable && (if (needUpdate == 0 && currentVersions.size != newVersions.size) currentVersions.size <= newVersions.size else needUpdate < 0)) {
          shouldShowUpdateAppDialog = true
        }
      }

      if (shouldShowUpdateAppDialog) {
        // The action carries the same session, callback and result that Session.handleLoginResult
        // receives on the normal path.
        callback?.onAppInfo(loginDeviceResult.appInfo, LoginDeviceHolder(this.session, this.callback, loginDeviceResult))
      } else {
        // Used whenever no dialog is needed, including when either version name is missing or not
        // comparable.
        Session.handleLoginResult(this.session, this.callback, loginDeviceResult)
      }
    }

  }
}
