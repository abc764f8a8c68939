package usecase

import app.store.ProviderStore
import sepa.ProviderSepa

/** The SEPA payment provider found for the payer [iban] by the amount step's provider search, if any. */
class GetProviderByIban(private val providerStore: ProviderStore) {
    fun execute(iban: String): ProviderSepa? =
        providerStore.sepaProviders.firstOrNull { provider -> provider.payers.any { it.iban == iban } }
}
