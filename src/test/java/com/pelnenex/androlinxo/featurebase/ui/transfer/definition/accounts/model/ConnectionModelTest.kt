/*
 * Unit checks of the transfer accounts list model, run under Robolectric so that the expected
 * messages can be read from the app's string resources. One test goes through each sync status
 * case for source and non-source connections. The other sorts a list of connections and compares
 * the resulting name order.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model

import android.content.Context
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules of the transfer accounts list: which source connections can't be used and why, and the French order
 * of connection names.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionModelTest {

    /**
     * The expected messages are resolved through this application context, so they match whatever
     * language the resources resolve to.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppContext is pointed at the Robolectric application before each test, the same
        // application the expected strings come from.
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun onlyAnUnusableSourceConnectionGetsAMessage() {
        // A connection that is not a source gets no message even when its sync failed; the status
        // only matters for sources.
        assertNull(ConnectionModel("1", "Bank", SynchroStatus.Failed, source = false).getStatusMessage())
        // Success and Running both leave a source usable, so there is no message.
        assertNull(ConnectionModel("1", "Bank", SynchroStatus.Success, source = true).getStatusMessage())
        assertNull(ConnectionModel("1", "Bank", SynchroStatus.Running, source = true).getStatusMessage())
        // Each unusable source status maps to its own string: AuthFailed, PasswordChangeRequired
        // and ServiceUnavailable get three different messages.
        assertEquals(
            context.getString(R.string.transfer_change_credential_in_app_error),
            ConnectionModel("1", "Bank", SynchroStatus.AuthFailed, source = true).getStatusMessage()
        )
        assertEquals(
            context.getString(R.string.transfer_change_credential_error),
            ConnectionModel("1", "Bank", SynchroStatus.PasswordChangeRequired, source = true).getStatusMessage()
        )
        assertEquals(
            context.getString(R.string.transfer_no_connection),
            ConnectionModel("1", "Bank", SynchroStatus.ServiceUnavailable, source = true).getStatusMessage()
        )
    }

    @Test
    fun connectionsSortByNameInFrenchOrderThenById() {
        val sorted = listOf(
            ConnectionModel("3", "Zeta", SynchroStatus.Success, true),
            ConnectionModel("2", "Écureuil", SynchroStatus.Success, true),
            ConnectionModel("1", "Banque", SynchroStatus.Success, true)
        ).sorted()
        // A plain code-point sort would put Écureuil last, because É (U+00C9) comes after Z
        // (U+005A); the expected order shows accented letters are sorted alongside their base
        // letter.
        assertEquals(listOf("Banque", "Écureuil", "Zeta"), sorted.map { it.name })
    }
}
