/*
 * Checks ProviderFilter against four providers: two branches of one bank in FR, another FR bank
 * and one BE bank. The filter helper sets query and countryFilter and only then calls rebuild, so
 * the computed names and items reflect both settings.
 */
package app.account

import com.pelnenex.domain.provider.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bank search of the add-bank steps: which providers a query and a country keep, and how. */
class ProviderFilterTest {

    /**
     * Only the Paris branch has a baseUrl, so a query on that address can match it alone.
     */
    private val providers = listOf(
            Provider(id = "1", name = "Crédit Agricole", branchName = "Paris", baseUrl = "ca-paris.example", countryCode = "FR"),
            Provider(id = "2", name = "Crédit Agricole", branchName = "Lyon", countryCode = "FR"),
            Provider(id = "3", name = "Banque Exemple", countryCode = "FR"),
            Provider(id = "4", name = "Bank Example", countryCode = "BE"))

    private fun filter(query: String?, country: String?) = ProviderFilter(providers).apply {
        this.query = query
        countryFilter = country
        rebuild()
    }

    @Test
    fun aQueryMatchesWordsInOrderWithoutAccentsOnNameBranchAndAddress() {
        assertEquals(listOf("Crédit Agricole Lyon", "Crédit Agricole Paris"), filter("credit agri", null).sortedNames)
        assertEquals(listOf("Crédit Agricole Paris"), filter("ca-paris", null).sortedNames)
        // The same two words in the wrong order match nothing, even though both appear in the
        // name.
        assertTrue(filter("agricole credit", null).sortedNames.isEmpty())
        // With country BE, the query "example" returns the one BE provider.
        assertEquals(listOf("Bank Example"), filter("example", "BE").sortedNames)
    }

    @Test
    fun withoutAQueryBranchesAreGroupedUnderTheBankAndFoundById() {
        val all = filter(null, "FR")
        // Without a query, the two Crédit Agricole branches collapse into one entry named after
        // the bank.
        assertEquals(listOf("Banque Exemple", "Crédit Agricole"), all.sortedNames)
        val group = all.itemsByName["Crédit Agricole"] as GroupItem
        assertEquals(listOf("1", "2"), group.children.map { it.id }.sorted())
        // findItemById still reaches a branch inside a group, whose getType here gives its
        // branchName. The BE provider, left out by the FR filter, is not found.
        assertEquals("Lyon", all.findItemById("2")!!.getType())
        assertEquals(null, all.findItemById("4"))
    }
}
