/*
 * Builds the list of SEPA providers usable for single payments for a set of payer IBANs, keeping
 * it in the provider store's sepaProviders and returning it. collect sends one search for all
 * given strings as IBANs, clears providerPaymentCapabilities on every bank connection, then
 * chooses at most one provider per search result. Payers are grouped under that provider by BIC,
 * and the chosen provider's capabilities are written back to the connection that owns the IBAN's
 * account.
 */
package app.payment.sepa

import app.account.source.AccountsRepository
import app.core.Marker
import app.sepa2.SepaProviderSearch
import app.store.ProviderStore
import com.pelnenex.domain.order.PayerBody
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentCapabilities
import sepa.ProviderSepa

internal class SepaPaymentCollector(
    val localInterface: ProviderStore,
    val apiInterface: SepaProviderSearch,
    val accountsRepository: AccountsRepository,
    val getPaymentProviderByProvider: PaymentProviderResolver,
) : Marker {

    /**
     * Получить список провайдеров включая их [PayerSepa]
     */

    suspend fun collect(bankConnectionIds: ArrayList<String>?): MutableList<ProviderSepa> {
        // Null or empty input returns whatever a previous call left in the store, and connections
        // are not reset.
        if (bankConnectionIds.isNullOrEmpty()) {
            return localInterface.sepaProviders
        }
        // The stored list is replaced before searching, so the early return below yields an empty
        // list rather than an earlier result.
        localInterface.sepaProviders = mutableListOf()

        /**
         * Отправить запрос на получение всех провайдеров, которые могут быть использованы
         * ДЛЯ ЛЮБОГО ИЗ ИБАНОВ
         * [payerIbans]
         */
        val payerIbans = bankConnectionIds.map { PayerSepa(iban = it) }
        val responses = apiInterface.search(PayerBody(payerIbans))
        // Сбрасываем ограничения у всех подключений
        accountsRepository.getBankConnections().forEach {
            // Every connection's payment capabilities are reset first, so connections that get no
            // provider below keep none.
            it?.let { accountsRepository.updateBankConnection(it.copy(providerPaymentCapabilities = null)) }
        }
        // A null response or result list ends the call with the empty list, after capabilities
        // were already cleared.
        for (result in responses?.result ?: return localInterface.sepaProviders) {
            val providers = result.providers
            if (providers.isNullOrEmpty()) continue
            for (paymentProvider in providers) {
                // Only the first candidate with SINGLE_PAYMENT starts the work below, and the
                // break at the end means each result is handled at most once, whether or not a
                // provider is chosen; a missing payerSepa also stops the scan for that result.
                if (paymentProvider.paymentCapabilities.contains(PaymentCapabilities.SINGLE_PAYMENT)) {
                    val payerSepa = result.payerSepa ?: break

                    /**
                     * По каждому провайдеру получаем из него IBAN
                     * -> Находим [BankAccount] в который он вставлен
                     * -> [BankAccount.bankConnectionId]
                     * -> [accountsRepository.getBankConnection]
                     */

                    val account = accountsRepository.getAllAccounts().firstOrNull {
                        // If no account has this IBAN, or the account has no connection id,
                        // bankConnection stays null.
                        it.iban == payerSepa.iban
                    }
                    val bankConnection = account?.bankConnectionId?.let {
                        accountsRepository.getBankConnection(it)
                    }

                    // A single candidate is taken as is. With several, the resolver is used only
                    // when the connection has a providerId, and its pick is dropped unless it
                    // supports SINGLE_PAYMENT.
                    val provider = if (providers.size == 1) {

                        /**
                         * Если провайдер в тоько один
                         * То ничего искать дополнительно не нужно
                         */

                        providers.first()
                    } else {
                        if (bankConnection != null) {
                            // toLong().toString() strips leading zeros, e.g. "007" becomes "7"; a
                            // non-numeric id throws NumberFormatException.
                            bankConnection.providerId?.let { bankConnectionProviderId ->
                                getPaymentProviderByProvider.resolve(
                                    bankConnectionProviderId = bankConnectionProviderId.toLong().toString(),
                                    paymentProviders = providers
                                )?.takeIf { it.paymentCapabilities.contains(PaymentCapabilities.SINGLE_PAYMENT) }
                            }
                        } else null
                    }

                    if (provider != null) {

                        // Two IBANs resolving to the same BIC become two payers of one
                        // ProviderSepa entry.
                        val provider_ = localInterface.sepaProviders.find {
                            it.paymentProvider.bic == provider.bic
                        }

                        if (provider_ != null) provider_.payers.add(payerSepa)
                        else localInterface.sepaProviders.add(ProviderSepa(paymentProvider = provider).also {
                            it.payers.add(payerSepa)
                        })

                        // Сохраняем возможности оплаты провайдера в подключении
                        if (bankConnection != null) {
                            // This overwrites the null set earlier with the chosen provider's full
                            // capability list.
                            accountsRepository.updateBankConnection(bankConnection.copy(providerPaymentCapabilities = provider.paymentCapabilities))
                        }
                    }
                    break
                }
            }
        }
        return localInterface.sepaProviders
    }
}
