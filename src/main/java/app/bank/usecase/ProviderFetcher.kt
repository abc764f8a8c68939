package app.bank.usecase

import app.account.ProviderItem
import app.provider.ProviderModel
import app.provider.ProviderModelMapperInterface
import app.provider.ProviderRepositoryInterface

class ProviderFetcher(
        private val repository: ProviderRepositoryInterface,
        private val mapper: ProviderModelMapperInterface
) {
    /**
     * Looks up one provider by id through apiV2 and maps it as a leaf model, using the response's
     * own name as the item name.
     */
    suspend fun fetchProvider(id: String): ProviderModel {
        return repository.apiV2.getProviderCr(id).let {
            val providerItem = ProviderItem(it, it.name)
            mapper.createLeafProviderModel(providerItem)
        }
    }
}
