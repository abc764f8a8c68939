/*
 * Builds an AliasRepository over the payments client, which talks to the stub server, and a
 * UserRepository made as a dynamic proxy. Each test gets a fresh repository from a reset server,
 * so the server starts with only its own beneficiary. The repository's aliases list is checked
 * after each add, load and delete.
 */
package data.alias

import app.http.HttpException2
import com.pelnenex.api.oxlin.Api
import com.pelnenex.api.oxlin.core.ApiConfig
import com.pelnenex.api.oxlin.core.ApiException
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.PaymentSchema
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import user.UserRepository

/** The beneficiaries that the order flow lists, adds and deletes, through the payments client. */
@RunWith(RobolectricTestRunner::class)
class AliasRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun repository(): AliasRepository {
        val server = StubServer.start()
        server.reset()
        val token = server.authorizeDevice("demo@example.com", "device-1")
        val config = ApiConfig("https://pay.example/", "88/55d1e`e5:1.82,:d23ce.bc,7727eega6", "CLIENT_ID_PLACEHOLDER",
            "device-1", "1.0", "com.pelnenex.androlinxo.featurebase", "https://pay.example/", false)
        val api = Api(config, object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(apiException: ApiException) {}
        }, OauthCredentials("device-1", token))
        val profile = UserProfileInfo().apply { id = "1" }
        // Only getUserProfile answers, with a profile whose id is 1; every other UserRepository
        // method returns null.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getUserProfile") profile else null
        } as UserRepository
        return AliasRepository(api.api, user)
    }

    @Test
    fun aBeneficiaryIsAddedListedAndDeleted() = runBlocking {
        val repository = repository()

        val added = repository.addAlias(Beneficiary.BeneficiarySepa("FR7611111000100007770000101", "Camille", "Rent"))!!
        val listed = repository.loadAliases()

        assertTrue(listed.all { it.account.schema == PaymentSchema.SEPA })
        // The listing holds the server's existing SCI Exemple first, then the added Camille, both
        // under the SEPA schema. After Camille is deleted, one entry remains.
        assertEquals(listOf("SCI Exemple", "Camille"), listed.map { it.label })
        assertTrue(repository.deleteAlias(added.id))
        assertFalse(repository.aliases.any { it.id == added.id })
        assertEquals(1, repository.loadAliases().size)
    }

    @Test
    fun aRefusedBeneficiaryGivesTheStatusOfTheAnswer() = runBlocking {
        val repository = repository()
        // The server refuses the IBAN FR00. addAlias throws HttpException2 with status 400 instead
        // of returning, and nothing reaches aliases.
        try {
            repository.addAlias(Beneficiary.BeneficiarySepa("FR00", "Camille", "Rent"))
            fail("an invalid IBAN is refused")
        } catch (e: HttpException2) {
            assertEquals(400, e.code)
        }
        assertTrue(repository.aliases.isEmpty())
    }
}
