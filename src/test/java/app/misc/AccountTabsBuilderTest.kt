package app.misc

import app.model.AccountTabEntry
import app.model.AccountTabItem
import app.model.TabsHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The tab row of the account detail: one tab is shown alone and selected, several tabs make a
 * header that selects the given position, no tab gives no row.
 */
class AccountTabsBuilderTest {

    private val account = AccountItem(
        id = "21", bankConnectionId = "11", type = AccountTypeV3.CASH_ACCOUNT, family = null,
        balance = 3523.47, name = "Compte courant", connectionName = null,
        additionalInformationUIModels = emptyMap(),
    )

    private fun tab(index: Int) = AccountTabEntry(index, account, null, false)

    @Test
    fun oneTabIsSelectedAloneSeveralMakeAHeaderAndNoneGivesNothing() {
        val single = AccountTabsBuilder().withSelection(5, arrayListOf(tab(0)))
        assertTrue((single as AccountTabItem).tab.selected)
        assertEquals(0, single.tab.index)

        val header = AccountTabsBuilder().withSelection(1, arrayListOf(tab(0), tab(1), tab(10))) as TabsHeaderItem
        assertEquals(1, header.position)
        assertEquals(
            listOf(false, true, false),
            header.tabs.map { (it as AccountTabEntry).selected },
        )

        assertNull(AccountTabsBuilder().withSelection(0, arrayListOf()))
    }
}
