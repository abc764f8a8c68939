/*
 * Builds device login, authorization and deauthorization actions, each carrying
 * appInfoBuilder.build(), and sends them through appInfoBuilder.apiV1, returning the Call for the
 * caller to run. resetAuthState clears the logged-in flag in two places and drops session
 * preference keys, while isLoggedIn reads that flag. Each lateinit field must be set before a
 * method uses it, or access throws UninitializedPropertyAccessException.
 */
package device.auth

import android.os.Build
import app.auth.AuthState
import app.device.AppInfoBuilder
import app.marker4.MarkerCallback
import app.util.Strings
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceAction
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInAction
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import observers.Observer
import observers.SharedPreferencesStore
import retrofit2.Call
import java.util.UUID

class DeviceAuthorizer : MarkerCallback {
    lateinit var appInfoBuilder: AppInfoBuilder
    lateinit var authState: AuthState
    lateinit var preferencesHolder: Observer

    fun loginDevice(token: String, deviceId: String): Call<LoginDeviceResult> {
        val action =
            LoginDeviceAction(
                token,
                deviceId,
                appInfoBuilder.build(),
            )
        return appInfoBuilder.apiV1.send(action)
    }

    /**
     * Each call makes a fresh random UUID, and the device name joins manufacturer and model with
     * one space, so manufacturer M and model X give "M X".
     */
    fun authorizeDevice(login: String?, password: String?, deviceId: String): Call<*> {
        val action =
            AuthorizeDeviceAction(
                "ANDROID",
                Strings.concatThree(Build.MANUFACTURER, " ", Build.MODEL),
                deviceId,
                login,
                password,
                UUID.randomUUID().toString(),
                appInfoBuilder.build(),
            )
        return appInfoBuilder.apiV1.send(action)
    }

    fun deauthorizeDevice(token: String, deviceId: String): Call<DeAuthorizeDeviceNotLoggedInResult> {
        val action =
            DeAuthorizeDeviceNotLoggedInAction(
                deviceId,
                token,
                appInfoBuilder.build(),
            )
        return appInfoBuilder.apiV1.send(action)
    }

    /**
     * Posts false to loggedIn, emits false on the subject, then removes four preference keys; the
     * cast throws ClassCastException if preferencesHolder is any other Observer.
     */
    fun resetAuthState() {
        authState.loggedIn.postValue(false)
        authState.subject.value.onNext(false)

        // Drop the stored preferences tied to the logged-in session
        (preferencesHolder as SharedPreferencesStore).removeKeys(
            listOf("RoundedAmounts", "viewFilter", "startupDialogOpened", "pushTokenSaved")
        )
    }

    /**
     * A null, never-set value counts as logged out.
     */
    fun isLoggedIn(): Boolean {
        return authState.loggedIn.value ?: false
    }
}
