/*
 * Fetches a single provider by id from the repository's second API, pairs the response with its
 * name in a ProviderItem, and converts that to a ProviderModel through the factory.
 */
package app.bank.usecase

import app.account.ProviderItem
import app.provider.ProviderModel
import app.bank.source.ProviderRepository
import app.provider.ProviderModelFactory

class ProviderFetcher(
        private val repository: ProviderRepository,
        private val mapper: ProviderModelFactory
) {
    suspend fun fetchProvider(id: String): ProviderModel {
        return repository.apiV2.getProviderCr(id).let {
            val providerItem = ProviderItem(it, it.name)
            mapper.create(providerItem)
        }
    }
}
