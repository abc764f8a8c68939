package app.category

import android.os.Looper
import app.auth.AuthState
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.Api
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import device.auth.DeviceAuthorizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulerProvider
import stubs.server.StubServer

/**
 * The categories repository of the category picker and the custom-category screen: it loads the
 * user's categories when the user logs in, and a new category goes to the server and comes back
 * in the list.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loggedInApi(server: StubServer): Api {
        val token = server.authorizeDevice("demo@example.com", "device-categories")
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
        api.getApi().send(LoginDeviceAction(token, "device-categories", null)).execute()
        return api
    }

    @Test
    fun loadsOnLogInAndANewCategoryComesBackFromTheServer() {
        val server = StubServer.start()
        server.reset()
        val api = loggedInApi(server)
        val authorizer = DeviceAuthorizer().apply { authState = AuthState() }
        val store = CategoryStore()
        val presenter = CategoryPresenter(authorizer, SchedulerProvider(), store, RemoteRepository(api.getApi()))

        authorizer.authState.subject.value.onNext(true)
        idleUntil { presenter.loading }
        assertTrue(presenter.loading)
        assertEquals("Alimentation", presenter.findCategory(1)?.name)

        presenter.loading = false
        presenter.addCategory("Vacances", "ic_2", "#FF0000", null)
        idleUntil { presenter.loading && store.categories.any { it.name == "Vacances" } }
        assertEquals("Vacances", server.actions("AddCategoryAction").single().get("name").asString)
        assertTrue(store.categories.any { it.name == "Vacances" })
    }
}
