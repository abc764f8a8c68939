/*
 * Builds one of two objects from four upstream providers and the id fixed at construction: id 0
 * gives a SepaPaymentCollector, and every other id a CategoryPresenter. Each get() reads the four
 * providers once each, first to fourth, then null-checks module and constructs a new object, so
 * nothing is cached.
 */
package app.injection;

import app.account.source.AccountsRepository;
import app.category.CategoryPresenter;
import app.category.CategoryStore;
import app.category.RemoteRepository;
import app.di.Provider2;
import app.di.ScopedFactory;
import app.marker4.MarkerCallback;
import app.payment.sepa.PaymentProviderResolver;
import app.payment.sepa.SepaPaymentCollector;
import app.store.ProviderStore;
import app.sepa2.SepaProviderSearch;
import schedulers.SchedulerProvider;

public final class ServiceProviderFactory
    implements
        ScopedFactory {
    /**
     * Only null-checked through getClass(), after all providers for the chosen branch are read.
     */
    public final ActivityHost module;

    public final Provider2 firstProvider;

    public final Provider2 secondProvider;

    public final Provider2 thirdProvider;

    public final Provider2 fourthProvider;

    /**
     * Only 0 is special; any other value, negative included, selects the CategoryPresenter branch.
     */
    public final int id;

    public ServiceProviderFactory(ActivityHost module, Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, int id) {
        this.id = id;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0 :
                ProviderStore instance = (ProviderStore) firstProvider.get();
                SepaProviderSearch instance_ = (SepaProviderSearch) secondProvider.get();
                AccountsRepository instance_2 = (AccountsRepository) thirdProvider.get();
                PaymentProviderResolver instance_3 = (PaymentProviderResolver) fourthProvider.get();
                module.getClass();
                // Here argument order matches fetch order, first through fourth provider.
                return new SepaPaymentCollector(instance, instance_, instance_2, instance_3);
            default :
                RemoteRepository instance_4 = (RemoteRepository) firstProvider.get();
                CategoryStore instance_5 = (CategoryStore) secondProvider.get();
                MarkerCallback instance_6 = (MarkerCallback) thirdProvider.get();
                // The app's scheduler (a scheduling.Scheduler); CategoryPresenter takes the SchedulerProvider type,
                // whose schedulers are static.
                fourthProvider.get();
                // The fourth provider was read above only for its call; its result is dropped and
                // CategoryPresenter gets a new SchedulerProvider instead.
                module.getClass();
                // Arguments are not in fetch order: the third provider comes first, then the
                // scheduler provider, the second and the first.
                return new CategoryPresenter(instance_6, new SchedulerProvider(), instance_5, instance_4);
        }
    }
}
