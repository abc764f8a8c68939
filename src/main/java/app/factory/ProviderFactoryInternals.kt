package app.factory

import app.beneficiaries.BeneficiariesRepository
import app.di.Provider2

/**
 * The branch of ProviderFactory that the dependency root never builds (index 0: a payments
 * forecast factory over the payments and beneficiaries repositories, a class no file holds). Out
 * of the build.
 */
class ProviderFactoryInternals(private val firstProvider: Provider2<*>, private val secondProvider: Provider2<*>, private val index: Int) {

    fun get(): Any {
        return when(index) {
            0 -> {
                val paymentsRepository = firstProvider.get() as PaymentsRepositoryInterface
                val beneficiariesRepository = secondProvider.get() as BeneficiariesRepository
                PaymentsForecastFactory()
            }
            else -> Unit
        }
    }
}
