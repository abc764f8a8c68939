/*
 * Drives a SEPA payment order through the repository against the stub server. An authorised device
 * token builds the Api, and a proxy user repository and an OAuth client whose setters do nothing
 * complete the repository. The order is set, then createOrder, authorize, getRunningOrder and
 * getOrders run in that order. The server's recorded requests show what went out: the redirect URL
 * gains the order's uuid, and the authorize path names the created id. A second test gives the
 * order converter JSON directly, with no server, and checks that an empty instruction list comes
 * back as null instructions.
 */
package app.sepa

import app.network.assetlinks.AssetLinksFetcher
import app.status.OrderStatusResolver
import com.google.gson.JsonParser
import com.pelnenex.api.oxlin.Api
import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.api.oxlin.core.converter.RetrofitOrderConverter
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentCapabilities
import com.pelnenex.domain.order.PaymentOrder
import com.pelnenex.domain.order.PaymentProvider
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import payment.Order
import orderstatus.OrderStatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import user.UserRepository

/** A payment order as the order screens build it: sent, authorised at the bank, then read back and listed. */
@RunWith(RobolectricTestRunner::class)
class SepaPaymentOrderRepositoryTest {

    /**
     * The stub server is started once for the class before any test; the test calls start() again
     * and works with the server that call returns.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun anOrderGoesOutIsAuthorisedAndReadsBackDone() = runBlocking {
        val server = StubServer.start()
        // The server is reset before the device is authorised, so the requests that last and any
        // look up below come from this test's own calls.
        server.reset()
        val token = server.authorizeDevice("demo@example.com", "device-1")
        val config = ApiConfig("https://pay.example/", "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "CLIENT_ID_PLACEHOLDER",
            "device-1", "1.0", "com.pelnenex.androlinxo.featurebase", "https://pay.example/", false)
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(apiException: ApiException) {}
        }, OauthCredentials("device-1", token))
        val profile = UserProfileInfo().apply { id = "1"; email = "demo@example.com" }
        // UserRepository is implemented with a java.lang.reflect proxy: a call to getUserProfile
        // returns the profile above, and any other call returns null, which would throw for a
        // method with a primitive return type.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getUserProfile") profile else null
        } as UserRepository
        val client = object : OauthInterface.Client {
            override val clientId = "CLIENT_ID_PLACEHOLDER"
            override fun setOauthCredentials(oauthCredentials: OauthCredentials) {}
            override fun clearLocalData() {}
        }
        val repository = SepaPaymentOrderRepository(api.api, user, client, AssetLinksFetcher())
        val order = Order("12.50").apply {
            label = "Rent"
            payerSepa = PayerSepa(iban = "FR7612345000100001234560186")
            paymentProvider = PaymentProvider("CRDMFRPP", "Crédit Démo", null, listOf("FR"), "", listOf(PaymentCapabilities.SINGLE_PAYMENT),
                null, "", null)
            beneficiary = Beneficiary.BeneficiarySepa("FR7611111000100007770000101", "Camille")
        }
        // The order is set on the repository before createOrder, which is passed only the redirect
        // base.
        repository.setOrder(order)

        val created = repository.createOrder("pelnenex://payment")!!
        val sent = JsonParser.parseString(server.received.last { it.path == "/v1/orders" }.body).asJsonObject
        assertEquals("pelnenex://payment?uuid=${order.uuid}", sent.get("redirect_url").asString)
        // createOrder also leaves the created id on the order object that was set.
        assertEquals(created.id, order.id)

        // authorize and getRunningOrder are asserted non-null with !!, so a null answer ends the
        // test with a NullPointerException.
        val options = repository.authorize(created.id)!!
        val running = repository.getRunningOrder(order.uuid.toString())!!

        assertTrue(options.toString(), server.received.any { it.path == "/v1/authorize/${created.id}" })
        // The running order read back by uuid resolves to SUCCESS.
        assertEquals(OrderStatusCode.SUCCESS, OrderStatusResolver().resolve(running))
        // The list may hold null items, hence it?.id; it must be exactly the one created order.
        val listed = repository.getOrders().map { it?.id }
        assertEquals(listOf(created.id), listed)
    }

    /** An order read back with an empty instruction list is read, without instructions. */
    @Test
    fun anOrderWithNoInstructionReadsBackWithoutOne() {
        val json = JsonParser.parseString("""{"id":"o-1","order_status":"CLOSED","redirect_url":"pelnenex://payment","instructions":[]}""")
        val order = RetrofitOrderConverter().deserialize(json, PaymentOrder::class.java, null)
        assertEquals("o-1", order.id)
        assertNull(order.instructions)
    }
}
