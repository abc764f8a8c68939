package app.bank.usecase

import app.bank.source.ProviderRepository
import app.provider.Flag
import basemodels.OptionalProvider
import com.pelnenex.domain.provider.Provider

class ProviderSearch2(val repository: Flag) {

    /**
     * Find the provider matching the given identifier.
     * If no provider could be found the returned optional instance is empty
     * (the provider property is set to null)
     */
    suspend fun findProviderOrEmpty(providerId: String): OptionalProvider {

        // Keeps the first fetched provider whose id equals providerId exactly.
        val chosenProvider = (repository as ProviderRepository)
            .getProviders()
            .find { provider ->
            provider.id == providerId
        }

        return OptionalProvider(chosenProvider)
    }

    /**
     * Returns the provider with the given identifier among the
     * repository's providers, or null if none matches.
     */
    fun getProviderById(providerId: String): Provider? {
        // Not suspending: searches repository.providers instead of fetching, and returns null when
        // no id matches.
        return (repository as ProviderRepository).providers.find {
            it.id == providerId
        }
    }


}
