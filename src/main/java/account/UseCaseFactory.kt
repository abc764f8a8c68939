/*
 * Turns an index fixed at construction into one use case. Each get() reads the provider again and
 * casts its object to the type the chosen constructor takes, so the provider given with an index
 * must yield that type or the cast throws ClassCastException. Indexes 1 to 8 all wrap an
 * AccountsRepository, and 16 to 18 an OrderedCache. Index 12 does not read the provider.
 */
package account

import app.account.subtype.AccountsRepository
import app.filter.BankConnectionRepository
import app.beneficiaries.BeneficiariesCleaner
import app.beneficiaries.BeneficiariesRepository
import app.cache.OrderedCache
import app.categories2.Clock
import app.di.Provider2
import app.di.ScopedFactory
import app.factory.PaymentsRepositoryInterface
import app.payment.PaymentRoutesResetter
import app.payment.sepa.PaymentProviderResolver
import app.provider.Flag
import app.tracking2.TrackingOriginHolder
import app.tracking2.TrackingOriginReader
import app.tracking2.TrackingRepositoryHolder
import app.userrepo.UserRepositoryInterfaceHolder
import braze.BrazeRepositoryHolder
import braze.BrazeWrapperCheck
import brazerepository.BrazeRepositoryInterface
import rating.RatingStore
import rating.holder.RatingEventSaver
import user.UserRepository

/**
 * The use cases of the dependency root that stand on one object: FeatureComponent gives each its
 * number and the provider of that object, and the providers that take a UseCaseFactory
 * (DatabaseProvider, ComponentFactory, ViewModelFactory, ProviderFactory...) cast what get()
 * builds. Each get() builds a new use case.
 */
class UseCaseFactory(private val provider: Provider2<*>, private val index: Int) : ScopedFactory<Any?> {

    /**
     * The when is evaluated on every call, so two calls with the same index give two instances
     * over whatever the provider returns each time.
     */
    override fun get(): Any? = when (index) {
        0 -> BankConnectionCleaner(provider.get() as BankConnectionRepository)
        1 -> AccountFinder(provider.get() as AccountsRepository)
        2 -> AccountTypeFilter(provider.get() as AccountsRepository)
        3 -> AccountRepositoryHolder2(provider.get() as AccountsRepository)
        4 -> GetAccounts(provider.get() as AccountsRepository)
        5 -> GetBankConnection(provider.get() as AccountsRepository)
        6 -> GetBankConnections(provider.get() as AccountsRepository)
        7 -> AccountsRepositoryHolder(provider.get() as AccountsRepository)
        8 -> AccountObserver(provider.get() as AccountsRepository)
        9 -> BeneficiariesCleaner(provider.get() as BeneficiariesRepository)
        10 -> BrazeRepositoryHolder(provider.get() as BrazeRepositoryInterface)
        11 -> BrazeWrapperCheck(provider.get() as BrazeRepositoryHolder)
        12 -> Clock()
        13 -> PaymentRoutesResetter(provider.get() as PaymentsRepositoryInterface)
        15 -> RatingEventSaver(provider.get() as RatingStore)
        16 -> TrackingOriginHolder(provider.get() as OrderedCache)
        17 -> TrackingRepositoryHolder(provider.get() as OrderedCache)
        18 -> TrackingOriginReader(provider.get() as OrderedCache)
        // Index 14 has no branch, so it, like any negative index or one above 19, reaches the else
        // branch: a PaymentProviderResolver built with no arguments, with its flag then set from
        // the provider.
        19 -> UserRepositoryInterfaceHolder(provider.get() as UserRepository)
        else -> PaymentProviderResolver().apply { flag = provider.get() as Flag }
    }
}
