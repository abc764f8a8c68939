/*
 * Finds a provider by id in the repository's provider list and builds a ProviderModel from it,
 * passing along the search query and loading flags. loadProvider suspends while it gets the list
 * from getProviders(). findProvider reads the providers property instead and always passes false
 * for the desktop loading flag. Both return null when no item matches the id, and the factory is
 * not called in that case.
 */
package app.bank.usecase

import app.account.ProviderFilter
import app.provider.ProviderModel
import app.bank.source.ProviderRepository
import app.provider.ProviderModelFactory

internal class ProviderLookup(
        private val repository: ProviderRepository,
        private val mapper: ProviderModelFactory
) {
    suspend fun loadProvider(
            providerId: String,
            searchQuery: String? = null,
            providerSearchLoading: Boolean? = false,
            desktopViewLoading: Boolean? = false
    ): ProviderModel? {
        val fullProviderList = repository.getProviders()
        val providerInfo = ProviderFilter(fullProviderList).findItemById(providerId)

        return providerInfo?.let { info ->
            mapper.create(
                    info,
                    searchQuery,
                    providerSearchLoading,
                    desktopViewLoading
            )
        }
    }

    fun findProvider(
            providerId: String,
            searchQuery: String?,
            providerSearchLoading: Boolean?): ProviderModel? {
        // Uses the non-suspending providers property, so findProvider can be called outside a
        // coroutine.
        val fullProviderList = repository.providers
        val providerInfo = ProviderFilter(fullProviderList).findItemById(providerId)

        return providerInfo?.let { info ->
            mapper.create(
                    info,
                    searchQuery,
                    providerSearchLoading,
                    false
            )
        }
    }
}
