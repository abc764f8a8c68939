/*
 * Wraps repository providers in a ProviderFilter for listing, exact-name lookup and preset
 * selection, and applies a search value to a filter. loadProviders and findProvider fetch the
 * providers again on every call, and nothing is cached between calls. The constructor's mode
 * decides which filter property applyCriteria writes.
 */
package app.bank.usecase

import app.account.AccountInfo
import app.account.GroupItem
import app.account.ProviderFilter
import app.account.ProviderItem
import app.bank.source.ProviderRepository
import com.pelnenex.domain.provider.Provider

class ProviderController(val repository: ProviderRepository, private val mode: Int) {
    suspend fun loadProviders(): ProviderFilter {
        val providers = repository.getProviders()
        return ProviderFilter(providers)
    }

    /**
     * Matches searchTerms only as an exact key of itemsByName, so a partial name returns null, and
     * an empty map also yields null.
     */
    suspend fun findProvider(searchTerms: String): AccountInfo? {
        val providers = ProviderFilter(repository.getProviders())
        val itemsByName = providers.itemsByName
        return if (itemsByName.isNotEmpty()) itemsByName[searchTerms] else null
    }

    fun applyCriteria(providers: ProviderFilter, value: String) {
        // Mode 0 writes the country filter and every other mode writes the query; the property not
        // chosen keeps its previous value.
        when (mode) {
            0 -> {
                providers.countryFilter = value
                providers.rebuild()
            }
            else -> {
                providers.query = value
                providers.rebuild()
            }
        }
    }

    companion object {
        /**
         * Apply presets on providers list for bank selections.
         *
         * @param providers the raw [ProviderFilter] instance to apply presets on
         *
         * @return a new [ProviderFilter] instance holding the providers matching the presets
         */
        fun withBankPresets(providers: ProviderFilter): ProviderFilter {
            // The lookups below read from this new filter, built from the input's provider list,
            // rather than from the passed instance.
            val unfiltered = ProviderFilter(providers.providers)
            val presets = listOf(
                Provider("-1").apply { name = "Crédit Agricole" },
                Provider("-1").apply { name = "Caisse d'épargne (Particuliers)" },
                Provider("-1").apply { name = "Crédit Mutuel" },
                Provider("44").apply { name = "La Banque Postale (Particuliers)" },
                Provider("1044").apply { name = "La Banque Postale (Particuliers)" },
                Provider("83").apply { name = "Boursorama Banque" },
                Provider("1083").apply { name = "Boursorama Banque" },
                Provider("42").apply { name = "Société Générale" },
                Provider("1042").apply { name = "Société Générale" },
                Provider("-1").apply { name = "Banque Populaire" },
                Provider("82").apply { name = "BNP Paribas" },
                Provider("1082").apply { name = "BNP Paribas" },
                Provider("63").apply { name = "CIC" },
                Provider("1063").apply { name = "CIC" },
                Provider("143").apply { name = "LCL (Particuliers)" },
                Provider("1143").apply { name = "LCL (Particuliers)" },
            )
            val selected = ArrayList<Provider>()
            // Matches are appended in preset order, so one provider can appear twice if a group
            // child also matches an id preset.
            presets.map { preset ->
                when (preset.id) {
                    "-1" -> {
                        // Presets without id are resolved by name to a group of providers
                        val name = preset.name
                        val itemsByName = unfiltered.itemsByName
                        val item = if (itemsByName.isNotEmpty()) itemsByName[name] else null
                        // Only a selected group contributes, adding every child; a missing name,
                        // an unselected item or null children adds nothing.
                        if (item?.isSelected == true) {
                            (item as GroupItem).children?.map {
                                selected.add(it)
                            }
                        }
                    }
                    else -> {
                        // Scans every sorted name so that each ProviderItem whose id equals the
                        // preset id is added, in sorted-name order; for example, preset id 83 with
                        // two matching items adds both.
                        val indices = 0 until unfiltered.sortedNames.size
                        indices.filter { index ->
                            unfiltered.itemsByName[unfiltered.sortedNames[index]] is ProviderItem &&
                                unfiltered.itemsByName[unfiltered.sortedNames[index]]?.id?.equals(preset.id) == true
                        }.forEach { index ->
                            val item = unfiltered.itemsByName[unfiltered.sortedNames[index]]
                            selected.add((item as ProviderItem).provider)
                        }
                        selected
                    }
                }
            }
            // An empty selection yields a filter over an empty list.
            return ProviderFilter(selected)
        }
    }
}
