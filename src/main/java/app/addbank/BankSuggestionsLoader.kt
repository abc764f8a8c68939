package app.addbank

import kotlinx.coroutines.CoroutineScope
import app.provider.ProviderModel
import com.pelnenex.domain.provider.ChannelDefinition
import java.util.ArrayList

/**
 * Rebuilds providerResult from freshly loaded providers, filtered by search text and country;
 * "EARTH" or null country means no country filter.
 */
class BankSuggestionsLoader(private val viewModel: BankViewModel, private val query: String?, private val countryCode: String?) {
  suspend fun load(scope: CoroutineScope) {
    // With a null filter, providerResult keeps its previous value.
    viewModel.providerResult = viewModel.loadProviders()
    val filter = viewModel.providerResult
    if (filter != null) {
      // "EARTH" stands for no country restriction
      if (!query.isNullOrEmpty() || (countryCode != null && countryCode != "EARTH")) {
        // Both criteria apply when a query and a real country are set; otherwise only the one that
        // is set.
        if (!query.isNullOrEmpty() && countryCode != null && countryCode != "EARTH") {
          viewModel.loadCountriesUseCase.applyCriteria(filter, query)
          viewModel.loadBanksUseCase.applyCriteria(filter, countryCode)
        } else if (!query.isNullOrEmpty() && (countryCode == null || countryCode == "EARTH")) {
          viewModel.loadCountriesUseCase.applyCriteria(filter, query)
        } else {
          viewModel.loadBanksUseCase.applyCriteria(filter, countryCode!!)
        }
      }
      val list = ArrayList<ProviderModel>()

      // Matches sit between a header row and a suggest-bank row; no matches give a single
      // no-result row.
      if (filter.itemsByName.isNotEmpty()) {
        list.add(ProviderModel("HEADER_ITEM"))
        filter.itemsByName.values.forEach { account ->
          list.add(
            ProviderModel(
                "FI_ITEM",
                // A bank with branches is a group row (its children): it opens the group step, as in the popular list.
                hasChildren = account.isSelected,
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
        list.add(ProviderModel("SUGGEST_BANK"))
      } else {
        list.add(ProviderModel("NO_RESULT_ITEM"))
      }
      // A single row is left as is; otherwise the bank rows between the header and suggest rows
      // are ordered by name.
      if (list.size > 1) {
        list.subList(1, list.size - 1).sortWith { b1, b2 ->
            b1.name.compareTo(b2.name)
        }
      }
      viewModel.bankListLiveData.value = list
    }
  }
}
