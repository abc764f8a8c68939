/*
 * Builds one of four objects from two injected providers, with index choosing which: a
 * ProviderFetcher, BankAccountForecastFactory or SharedPreferencesStore, or an
 * AccountListUpdateHandler for any other index. The first provider supplies the first constructor
 * argument and the second provider the second. Each get call asks both providers again and
 * constructs a new instance.
 */
package app.factory

import android.content.Context
import app.bank.usecase.ProviderFetcher
import app.di.Provider2
import app.di.ScopedFactory
import app.forecast3.BankAccountForecastFactory
import app.forecast4.UpcomingTransactionCache
import app.bank.source.ProviderRepository
import app.provider.ProviderModelFactory
import app.accounts.AccountListUpdateHandler
import observers.PinDecryptor
import observers.SharedPreferencesStore
import app.beneficiaries.BeneficiariesRepository
import remote.AccountListApi
import cache.AccountListLocal
import user.UserRepository
class ProviderFactory(private val firstProvider: Provider2<*>, private val secondProvider: Provider2<*>, private val index: Int) : ScopedFactory<Any?> {

    override fun get(): Any {
        // Provider values are cast unchecked, so a provider pair that doesn't match the index
        // throws ClassCastException when get is called.
        return when(index) {
            1 -> {
                val flag = firstProvider.get() as ProviderRepository
                val providerSource = secondProvider.get() as ProviderModelFactory
                ProviderFetcher(flag, providerSource)
            }
            2 -> {
                val upcomingTransactionCache = firstProvider.get() as UpcomingTransactionCache
                val userRepository = secondProvider.get() as UserRepository
                BankAccountForecastFactory(upcomingTransactionCache, userRepository)
            }
            3 -> {
                val context = firstProvider.get() as Context
                val pinDecryptor = secondProvider.get() as PinDecryptor
                SharedPreferencesStore(context, pinDecryptor)
            }
            else -> {
                val accountSource = firstProvider.get() as AccountListApi
                val pendingAccountSource = secondProvider.get() as AccountListLocal
                AccountListUpdateHandler(accountSource, pendingAccountSource)
            }
        }
    }
}
