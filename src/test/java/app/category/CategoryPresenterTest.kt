package app.category

import app.auth.AuthState
import com.pelnenex.api.v1.Api
import device.auth.DeviceAuthorizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulerProvider
import stubs.server.StubServer
import testing.V1Client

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

    private fun loggedInApi(server: StubServer): Api = V1Client.loggedIn(server, "device-categories")

    @Test
    fun loadsOnLogInAndANewCategoryComesBackFromTheServer() {
        val server = StubServer.start()
        server.reset()
        val api = loggedInApi(server)
        val authorizer = DeviceAuthorizer().apply { authState = AuthState() }
        val store = CategoryStore()
        val presenter = CategoryPresenter(authorizer, SchedulerProvider(), store, RemoteRepository(api.getApi()))

        authorizer.authState.subject.value.onNext(true)
        V1Client.idleUntil { presenter.loading }
        assertTrue(presenter.loading)
        assertEquals("Alimentation", presenter.findCategory(1)?.name)

        presenter.loading = false
        presenter.addCategory("Vacances", "ic_2", "#FF0000", null)
        V1Client.idleUntil { presenter.loading && store.categories.any { it.name == "Vacances" } }
        assertEquals("Vacances", server.actions("AddCategoryAction").single().get("name").asString)
        assertTrue(store.categories.any { it.name == "Vacances" })
    }
}
