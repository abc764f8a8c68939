/*
 * Loads providers for the add-bank list, turns them into display rows published through items, and
 * records the user's pick in selectedItem. inject must run before anything else, because it fills
 * the lateinit controllers and the connections use case. loadProviders publishes a loading row,
 * reuses cached providers or fetches them, filters them by search text and country, and then
 * replaces the list. updateSelectedItem reads that same list by adapter position, so it depends on
 * the latest items value.
 */
package addbank

import com.pelnenex.domain.provider.ChannelDefinition
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.source.AccountsRepository
import app.bank.source.ProviderRepository
import app.bank.usecase.ProviderController
import app.account.ProviderFilter
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.list.holder.ItemViewHolder
import app.provider.ProviderModel
import logging.AppLogger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import account.GetBankConnections

class AddBankViewModel : ViewModel(), Injector {
    lateinit var getBankConnections: GetBankConnections
    private lateinit var getProviders: ProviderController
    private lateinit var countryFilterProviders: ProviderController
    private lateinit var filterProviders: ProviderController
    private lateinit var getPopularProviders: ProviderController

    private var providerResult: ProviderFilter? = null

    internal val items: MutableLiveData<ArrayList<ProviderModel>> = MutableLiveData()
    internal val selectedItem: MutableLiveData<ProviderModel> = MutableLiveData()

    /**
     * A null or "EARTH" country applies no country filter, and a null or empty search applies no
     * text filter.
     */
    fun loadProviders(search: String?, country: String?) {
        val loadingItems = ArrayList<ProviderModel>()
        loadingItems.add(ProviderModel("LOADING_ITEM"))
        // LiveData.value must be set on the main thread, and the loading row appears before the
        // coroutine below replaces it.
        items.value = loadingItems

        viewModelScope.launch {
            // Cached repository providers are reused, and only a null or empty cache triggers a
            // fetch. A failed fetch is logged and becomes an empty ProviderFilter instead of
            // propagating, so the list still moves past the loading row.
            val localProviders = (getProviders.repository as ProviderRepository).providers
            val localResult = ProviderFilter(localProviders)
            providerResult = if (localProviders != null && localProviders.size > 0) {
                localResult
            } else {
                coroutineScope {
                    try {
                        getProviders.loadProviders()
                    } catch (throwable: Throwable) {
                        AppLogger.log(throwable, "getProviders")
                        ProviderFilter(emptyList())
                    }
                }
            }
            val currentResult = providerResult
            if (currentResult != null) {
                var result: ProviderFilter = currentResult
                // The filters narrow the given result in place; the popular ranking builds a new one
                if (!search.isNullOrEmpty() && country != null && country != "EARTH") {
                    filterProviders.applyCriteria(result, search)
                    countryFilterProviders.applyCriteria(result, country)
                } else if (!search.isNullOrEmpty()) {
                    filterProviders.applyCriteria(result, search)
                } else if (country != null && country != "EARTH") {
                    countryFilterProviders.applyCriteria(result, country)
                } else {
                    result = ProviderController.withBankPresets(result)
                }
                val filteredItems = ArrayList<ProviderModel>()
                if (result.sortedNames.isEmpty()) {
                    filteredItems.add(ProviderModel("NO_RESULT_ITEM"))

                } else {
                    filteredItems.add(ProviderModel("HEADER_ITEM"))
                    for (provider in result.itemsByName.values) {
                        // Each provider becomes an FI_ITEM row. Its isSelected flag becomes
                        // hasChildren, a null id becomes "-1", number becomes countryCode, label
                        // becomes logoUrl, and accounts that are not an ArrayList give an empty
                        // channel list.
                        val item = ProviderModel("FI_ITEM",
                                hasChildren = provider.isSelected,
                                id = provider.id ?: "-1",
                                name = provider.name,
                                branchName = provider.getType() ?: "",
                                channels = (provider.accounts as? ArrayList<ChannelDefinition>) ?: ArrayList(),
                                countryCode = provider.number,
                                logoUrl = provider.label ?: "")
                        filteredItems.add(item)
                    }
                }
                // A single row, such as the lone NO_RESULT_ITEM, needs no sorting.
                if (filteredItems.size > 1) {
                    // The header is forced to the top; other rows sort by name, and compareValues
                    // puts null names before non-null ones.
                    filteredItems.sortWith { first, second ->
                        when {
                            first.type == "HEADER_ITEM" -> -1
                            second.type == "HEADER_ITEM" -> 1
                            else -> compareValues(first.name, second.name)
                        }
                    }
                }
                // SEEALL_ITEM is appended after sorting, so it is always the last row.
                val seeAllItem = ProviderModel("SEEALL_ITEM")
                filteredItems.add(seeAllItem)
                items.value = filteredItems
            }
        }
    }

    /**
     * A null position does nothing. The row is read after the connections call returns, so it
     * comes from whatever list items holds at that moment.
     */
    fun updateSelectedItem(position: Int?, holder: ItemViewHolder) {
        if (position != null) {
            viewModelScope.launch {
                val connections = getBankConnections.execute().orEmpty()
                // If items has no value or position is outside the current items list, nothing
                // is selected.
                val providerModel = items.value?.getOrNull(position) ?: return@launch
                selectedItem.value = providerModel.copy(type = holder.type,
                        eligibleToAllChannels = providerModel.isPaired(!connections.isEmpty()))
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        val featureComponent = appComponent as FeatureComponent
        getBankConnections = featureComponent.provideGetBankConnections()
        getProviders = ProviderController((featureComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository), 4)
        getPopularProviders = ProviderController((featureComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository), 2)
        filterProviders = ProviderController((featureComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository), 1)
        countryFilterProviders = ProviderController((featureComponent.providerDataSourceProvider.get() as app.bank.source.ProviderRepository), 0)

        featureComponent.createDispatcherProvider()
        featureComponent.buildParamsProvider.get()
    }
}
