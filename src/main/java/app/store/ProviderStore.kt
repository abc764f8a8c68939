package app.store

import sepa.ProviderSepa

/**
 * The local store of the payment providers that the SEPA collector found for the payer IBANs:
 * each provider with the payers it can debit.
 */
class ProviderStore {
    var sepaProviders: MutableList<ProviderSepa> = mutableListOf()
}
