/*
 * Tests the account rules of AccountRuleEvaluator by reading the ActionSource that evaluate
 * returns, where null means no message for the account. evaluator wires the evaluator by hand
 * around a "SUCCESS" connection "conn-1", which holds the given channels and is served by a
 * reflection proxy. account builds a cash account of that connection whose channel definition is
 * "def-1", with its sync status set on its CheckingsAccountInfo. The last test instead goes
 * through the application's FeatureComponent and GetAccountAdditionalInformationUIModels, so it
 * needs the Robolectric application and its string resources.
 */
package account.rule

import account.GetBankConnection
import additionalinfo.messages.CompleteMessage
import additionalinfo.model.ActionSource
import additionalinfo.model.UiContext
import app.account.model.BankAccount
import app.account.model.BankConnection
import app.account.subtype.AccountsRepository
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.channel.ChannelLookup
import app.launch.AppUtils
import app.launch.NoOpConsumer
import app.network.ApiResponseHolder
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.account.info.AccountUsage
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountAdditionalInformationUIModels
import com.pelnenex.domain.connection.Channel
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The account rules behind the accounts tab's additional-information cards: the message an account
 * gets from its connection's channel status and its own statuses, built as FeatureComponent builds
 * the evaluator (provideChannelInfo).
 */
@RunWith(RobolectricTestRunner::class)
class AccountRuleEvaluatorTest {

    /**
     * The channels passed become the connection's whole channel list. Its account list stays
     * empty, because the evaluator receives the account directly.
     */
    private fun evaluator(vararg channels: Channel): AccountRuleEvaluator {
        val connection = BankConnection(
            "conn-1", "Bank", 7L, "SUCCESS", true, false, null, arrayListOf(*channels), 0.0,
            null, null, null, emptyList<Any>(), emptyList<Any>(), null, null, null
        )
        val repository = Proxy.newProxyInstance(
            AccountsRepository::class.java.classLoader, arrayOf(AccountsRepository::class.java)
        ) { _, method, args -> if (method.name == "getBankConnection" && args[0] == connection.id) connection else null } as AccountsRepository
        // All four fields are set before any evaluate call. Each lookup gets its own
        // GetBankConnection over the same proxy repository; channelLookup and the one inside
        // dependencies take 0, and primaryChannelLookup takes 1.
        return AccountRuleEvaluator().apply {
            channelLookup = ChannelLookup(GetBankConnection(repository), 0)
            dependencies = ApiResponseHolder(ChannelLookup(GetBankConnection(repository), 0), NoOpConsumer(10))
            dateChecker = AppUtils
            primaryChannelLookup = ChannelLookup(GetBankConnection(repository), 1)
        }
    }

    /**
     * The account's channel definition "def-1" matches the channel that sourceOf builds, which
     * makes that channel the account's own. The usage defaults to PERSONAL.
     */
    private fun account(status: AccountStatus, synchro: AccountSynchroStatus, usage: AccountUsage = AccountUsage.PERSONAL) = BankAccount(
        "acc-1", null, null, "Current", null, status, "conn-1", "Bank", null, AccountTypeV3.CASH_ACCOUNT, null, null,
        "FR76", "EUR", true, true, true, true, true, null, null, null, null, null, 0.0, "ERROR",
        "def-1", usage, null, null, CheckingsAccountInfo().apply { this.status = synchro }
    )

    /**
     * Builds a fresh evaluator with one EMBEDDED "def-1" channel at the given status and evaluates
     * with a null UiContext. A null result gives null.
     */
    private fun sourceOf(channelStatus: String, account: BankAccount): ActionSource? =
        evaluator(Channel(channelDefinitionId = "def-1", mode = "EMBEDDED", status = channelStatus)).evaluate(account, null)?.source

    @Test
    fun anUnreadableAccountIsToldSoFirstExceptUnderAnExpiredTokenAndASuspendedBusinessAccountGetsTheProMessage() {
        // The same suspended, unreadable account gives PS under CHALLENGE_REQUIRED but TE2 under
        // TOKEN_EXPIRED.
        val suspendedUnreadable = account(AccountStatus.SUSPENDED, AccountSynchroStatus.Unavailable)
        assertEquals(ActionSource.PS, sourceOf("CHALLENGE_REQUIRED", suspendedUnreadable))
        assertEquals(ActionSource.TE2, sourceOf("TOKEN_EXPIRED", suspendedUnreadable))

        // With a readable suspended account under FAILED, only the usage changes the result:
        // CORPORATE gives PRO and PERSONAL gives FAI.
        assertEquals(ActionSource.PRO, sourceOf("FAILED", account(AccountStatus.SUSPENDED, AccountSynchroStatus.Success, AccountUsage.CORPORATE)))
        assertEquals(ActionSource.FAI, sourceOf("FAILED", account(AccountStatus.SUSPENDED, AccountSynchroStatus.Success)))
        assertNull(sourceOf("SUCCESS", account(AccountStatus.ACTIVE, AccountSynchroStatus.Success)))
    }

    @Test
    fun theConnectionsOtherChannelWithAnExpiredTokenComesFirstButNotOnTheSummaryNorTheHomeCards() {
        // The account's own channel "def-1" succeeds, while the connection's second channel
        // "def-2" has an expired token.
        val evaluator = evaluator(
            Channel(channelDefinitionId = "def-1", mode = "EMBEDDED", status = "SUCCESS"),
            Channel(channelDefinitionId = "def-2", mode = "REDIRECT", status = "TOKEN_EXPIRED")
        )
        val account = account(AccountStatus.ACTIVE, AccountSynchroStatus.Success)
        // With a null context the message comes from "def-2", not the account's channel. The
        // summary and home-card contexts give null for the same account.
        val value = evaluator.evaluate(account, null)!!
        assertEquals(ActionSource.TE2, value.source)
        assertEquals("def-2", value.channel.channelDefinitionId)
        assertNull(evaluator.evaluate(account, UiContext.ADDITIONAL_INFORMATION_SUMMARY))
        assertNull(evaluator.evaluate(account, UiContext.ACCOUNTS_ADDITIONAL_INFORMATION_HOME_CARDS))
    }

    @Test
    fun anAccountWhoseConnectionExpiresWithinTenDaysShowsTheExpiryMessageOnItsDetail() {
        val component = MainApplication.appComponent() as FeatureComponent
        val account = account(AccountStatus.ACTIVE, AccountSynchroStatus.Success)
        // expires is in epoch seconds: now divided by 1000, plus 5 × 86400 seconds, is five days
        // ahead.
        val channel = Channel(channelDefinitionId = "def-1", mode = "EMBEDDED", status = "SUCCESS", expires = System.currentTimeMillis() / 1000 + 5 * 86400)
        // Puts the connection, holding this channel and account, into the component's connections
        // list before the UI models are built.
        component.createPaymentRoutesRepositoryProvider().connections = mutableListOf(BankConnection(
            "conn-1", "Bank", 7L, "SUCCESS", true, false, null, arrayListOf(channel), 0.0,
            null, null, null, emptyList<Any>(), listOf(account), null, null, null
        ))
        // get returns messages keyed by UiContext, and only the ACCOUNT_DETAILS entry is checked.
        val message = GetAccountAdditionalInformationUIModels(component.provideChannelInfo(), component.provideAdditionalInformationCards())
            .get(account)[UiContext.ACCOUNT_DETAILS]
        // The message is passed as the failure text, so a failed check shows what came instead.
        assertTrue("$message", message is CompleteMessage)
        assertEquals(MainApplication.instance.getString(R.string.additional_information_ant10_account_details_message), (message as CompleteMessage).message.toString())
    }
}
