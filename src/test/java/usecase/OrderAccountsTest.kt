/*
 * Checks which bank connections the order flow offers, using an AccountsRepository faked with a
 * dynamic proxy and a ProviderStore holding one SEPA provider. The payer case expects only
 * connections with an account the provider lists as a payer. The beneficiary case expects every
 * account with a non-empty IBAN except the source. InternalAccountsMapper turns each kept
 * connection into a header row followed by its account rows.
 */
package usecase

import app.account.model.BankAccount
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import app.store.ProviderStore
import com.pelnenex.androlinxo.featurebase.ui.order.destination.mapper.InternalAccountsMapper
import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderProviderModel
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentCapabilities
import com.pelnenex.domain.order.PaymentProvider
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import sepa.ProviderSepa

/** The accounts the order steps offer: as payer (source step) and as internal beneficiary (destination step). */
class OrderAccountsTest {

    private fun account(id: String, connectionId: String, name: String, iban: String) = BankAccount(
        id, null, null, name, null, null, connectionId, "Bank $connectionId", null, null, null, null,
        iban, "EUR", true, true, true, true, true, null, null, null, null, null, 0.0, "NONE",
        null, null, null, null, CheckingsAccountInfo()
    )

    private fun connection(id: String, capabilities: List<PaymentCapabilities>?) = BankConnection(
        id, "Bank $id", 1L, "SUCCESS", true, false, null, arrayListOf<Any>(), 0.0,
        "https://logo/$id", null, null, emptyList<Any>(), emptyList<Any>(), null, null, capabilities
    )

    private val current = account("a1", "c1", "Compte Épargne & Co", "FR1")
    private val joint = account("a2", "c1", "Joint", "FR2")
    private val other = account("a3", "c2", "Other bank", "FR3")
    private val cash = account("a4", "c2", "Cash", "")

    /**
     * Answers by method name. getBankConnections includes a null entry, which both tests expect to
     * be skipped since only c1 comes back. Any other repository method returns null.
     */
    private val repository = Proxy.newProxyInstance(
        AccountsRepository::class.java.classLoader, arrayOf(AccountsRepository::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getAllAccounts" -> arrayListOf(current, joint, other, cash)
            "getBankConnections" -> listOf(connection("c1", listOf(PaymentCapabilities.SINGLE_INSTANT_PAYMENT)), null, connection("c2", null))
            else -> null
        }
    } as AccountsRepository

    private val provider = ProviderSepa(
        PaymentProvider("BANKFRPP", "Bank", null, listOf("FR"), "", listOf(PaymentCapabilities.SINGLE_PAYMENT), null, "", null)
    ).also { it.payers.add(PayerSepa(iban = "FR1")) }

    private val store = ProviderStore().also { it.sepaProviders.add(provider) }

    @Test
    fun thePayerIsChosenAmongTheAccountsAProviderCanDebitUnderTheirBank() {
        val connections = GetInternalAccountsAsSepa(repository, store).execute()
        // The provider's only payer is FR1, and c2 holds FR3 and an empty IBAN, so only c1
        // remains.
        assertEquals(listOf("c1"), connections.map { it.id })

        // With the flag on, the header is authorized for instant payment because c1 carries
        // SINGLE_INSTANT_PAYMENT. a2 (FR2) is not a payer, so c1 gets a single account row.
        val rows = InternalAccountsMapper().map(connections, shouldDisplayPaymentCapability = true)
        assertEquals(2, rows.size)
        val header = rows[0] as OrderProviderModel
        assertEquals("Bank c1", header.name)
        assertTrue(header.isInstantPaymentAuthorized)
        val row = rows[1] as OrderInternalBeneficiaryModel
        assertEquals("a1", row.bankAccount.id)
        // The name is normalized: É becomes E and & is dropped, leaving both surrounding spaces.
        // So "Compte Épargne & Co" reads "Compte Epargne  Co".
        assertEquals("Compte Epargne  Co", row.bankAccount.name)

        assertSame(provider, GetProviderByIban(store).execute("FR1"))
        assertNull(GetProviderByIban(store).execute("FR2"))
    }

    @Test
    fun theBeneficiaryIsAnyOtherAccountWithAnIbanWithASeparatorBetweenAccountsOfOneBank() {
        val connections = GetInternalAccountsAsBeneficiaryUseCase(repository).execute("FR3")
        // FR3 is the source, so a3 is left out. With a4 having an empty IBAN, c2 has nothing left
        // and is dropped.
        assertEquals(listOf("c1"), connections.map { it.id })

        val rows = InternalAccountsMapper().map(connections)
        // c1 keeps a1 and a2, so its header is followed by two account rows, with one separator
        // between them and none after the last.
        assertEquals(listOf(OrderProviderModel::class, OrderInternalBeneficiaryModel::class, CardSeparatorListModel::class, OrderInternalBeneficiaryModel::class),
            rows.map { it::class })
        // Without shouldDisplayPaymentCapability, the header reports false even though c1 has
        // SINGLE_INSTANT_PAYMENT.
        assertEquals(false, (rows[0] as OrderProviderModel).isInstantPaymentAuthorized)
    }
}
