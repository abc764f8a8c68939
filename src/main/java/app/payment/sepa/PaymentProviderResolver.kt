/*
 * Picks the payment provider from a candidate list that matches a bank connection's provider,
 * which it fetches by id through the repository held in flag. Matching falls through three tiers:
 * equal BIC, then a case-insensitive match of the fetched name against a candidate's name or
 * branch name, then the closest name by Levenshtein distance. A non-empty list therefore always
 * yields a provider, and only an empty list yields null.
 */
package app.payment.sepa

import app.bank.source.ProviderRepository
import app.provider.Flag
import app.ui2.levenshteinDistance
import com.pelnenex.domain.order.PaymentProvider

class PaymentProviderResolver {

    /**
     * Must be assigned before resolve is called, and must be a ProviderRepository or the cast in
     * resolve throws.
     */
    lateinit var flag: Flag

    suspend fun resolve(bankConnectionProviderId: String, paymentProviders: List<PaymentProvider>): PaymentProvider? {
        val provider = (flag as ProviderRepository).apiV2.getProviderCr(bankConnectionProviderId)
        return paymentProviders.firstOrNull { it.bic == provider.bic }
            ?: paymentProviders.firstOrNull {
                provider.name.equals(it.name, ignoreCase = true) ||
                    provider.name.equals(it.branchName, ignoreCase = true)
            }
            ?: run {

                /**
                 * Если ничего не найден то пытаемся найти похожый провайдер
                 */

                val bankConnectionProviderName = provider.name

                // Провайдер с наименьшим расстоянием Левенштейна до имени провайдера подключения
                paymentProviders.map {
                    // A non-null branch name is used instead of the name even when the name would
                    // be closer; on equal distances minByOrNull keeps the earlier candidate.
                    val branchName = it.branchName
                    if (branchName != null) {
                        branchName.levenshteinDistance(bankConnectionProviderName) to it
                    } else {
                        it.name.levenshteinDistance(bankConnectionProviderName) to it
                    }
                }.minByOrNull { it.first }?.second
            }
    }
}
