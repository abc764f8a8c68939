package testing

import android.os.Looper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The tests' shared setup of the app's v1 client against the stub server. */
object V1Client {

    /** Runs the main looper (where Retrofit answers) until [done] holds, for at most [seconds] (20 s). */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The client as BaseApplication builds it, once it has its session. */
    fun started(): Api {
        var started = false
        val config = ApiConfigBuilder().apiKey("YOUR_API_KEY")
            .apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
            .apiUrl("https://" + RuntimeEnvironment.getApplication().getString(R.string.app_host))
            .apiVersion("1.15.0").debug(false).appVersion("1.0").versionCode("1")
            .logger(object : ApiLogger {
                override fun log(tag: String, message: String) {}
            }).build()
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {
                started = true
            }

            override fun onException(e: ApiException) {}
        })
        idleUntil { started }
        return api
    }

    /** A started client whose device the demo user has authorised and logged in. */
    fun loggedIn(server: StubServer, deviceId: String): Api {
        val token = server.authorizeDevice("demo@example.com", deviceId)
        val api = started()
        api.getApi().send(LoginDeviceAction(token, deviceId, null)).execute()
        return api
    }
}
