/*
 * Builds the country filter from the loaded providers. Each provider becomes a bank row, and each
 * distinct country code becomes a country entry with a flag image and a localized name. An
 * all-countries entry is put first, and the countries are stored on the view model before the bank
 * list is published.
 */
package app.addbank

import com.pelnenex.androlinxo.featurebase.R
import app.bank.model.CountryUiModel
import kotlinx.coroutines.CoroutineScope
import app.provider.ProviderModel
import com.pelnenex.domain.provider.ChannelDefinition
import java.util.ArrayList
import java.util.Locale

class CountryFilterLoader(private val viewModel: BankViewModel) {
  suspend fun load(scope: CoroutineScope) {
    val list = ArrayList<ProviderModel>()
    viewModel.loadProviders()?.let { filter ->
      filter.itemsByName.values.forEach { account ->
        list.add(
          ProviderModel(
            "FI_ITEM",
            id = account.id ?: "-1",
            name = account.name,
            branchName = account.type ?: "",
            channels = (account.accounts as? ArrayList<ChannelDefinition>) ?: arrayListOf(),
            unavailable = account.isUnavailable,
            hideLogo = account.isSelected,
            logoUrl = account.label ?: "",
            countryCode = account.number
          )
        )
      }
    }
    // Keeps one entry per country code, taken from the first provider seen with it. A code with no
    // ISO3 locale falls back to the French locale for its display name.
    val countries = list.distinctBy { it.countryCode }.map { item ->
      val locale = viewModel.localesByIso3[item.countryCode] ?: Locale.FRANCE
      CountryUiModel(item.countryCode, "https://static.example/common/pictures/country_logos/${item.countryCode}.png", locale.displayCountry, false)
    }.let {
      l -> l.sortedWith { c1, c2 ->
        compareValues(c1.name, c2.name)
      }.filter {
        // Null and empty codes are dropped after sorting, so a provider with no number still shows
        // in the bank list but adds no country.
        it.code != null && it.code != ""
      }
    }.toMutableList()

    // The "EARTH" entry at the top stands for all countries
    countries.add(0, CountryUiModel("EARTH", "https://static.example/common/pictures/country_logos/EARTH.png", viewModel.resourceProvider.getString(R.string.loginprocess_addbank_country_filter_default_name), true))
    // Stored as a read-only copy, so later changes to the mutable list do not reach it.
    viewModel.countries = countries.toList()
    // Published after the countries, so observers of the list find them.
    viewModel.bankListLiveData.value = list
  }
}
