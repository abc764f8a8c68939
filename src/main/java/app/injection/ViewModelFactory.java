/*
 * Assembles an UpcomingTransactionManager each time get() is called, drawing one dependency from
 * each of thirteen stored providers. get() calls the providers one by one, casts each result to
 * the type the manager's constructor expects, and passes them in that same order. The field names
 * do not reflect what they supply: for example sessionProvider yields a CategoriesRepository and
 * clientProvider a Scheduler. The HttpClientProvider field is only null-checked, never passed on.
 */
package app.injection;

import app.di.Provider2;
import app.di.ScopedFactory;

import app.forecast3.BankAccountForecastFactory;
import app.forecast4.UpcomingTransactionCache;
import app.forecast4.UpcomingTransactionManager;
import account.AccountFinder;
import account.AccountObserver;
import account.AccountTypeFilter;
import account.GetBankConnection;
import account.UseCaseFactory;
import app.categories.CategoriesRepository;
import user.UserRepository;
import scheduling.Scheduler;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction_Factory;
import com.pelnenex.api.v1.polling.ApiEventPolling;
import rating.holder.RatingEventSaver;
import sentinels.Sentinel;

public final class ViewModelFactory implements ScopedFactory {
    public final Provider2 apiProvider;
    public final Provider2 classProvider;
    public final Provider2 clientProvider;
    public final Provider2 classTypeProvider;
    public final Provider2 constProvider;
    public final Provider2 pageProvider;
    public final Provider2 superTypeProvider;
    public final Provider2 abstractTypeProvider;
    public final Provider2 importProvider;
    /**
     * Not a Provider2 and never asked for a value; get() only calls getClass() on it.
     */
    public final HttpClientProvider httpClientProvider;
    public final Provider2 pollingProvider;
    /**
     * Holds the RefreshUpcomingTransaction_Factory passed in, read back through the Provider2
     * interface and cast to RefreshUpcomingTransaction.
     */
    public final Provider2 refreshUpcomingTransactionFactory;
    public final Provider2 sessionProvider;
    /**
     * Together with importProvider, classTypeProvider, superTypeProvider and abstractTypeProvider,
     * set from a UseCaseFactory argument; get() casts their results to five different types.
     */
    public final Provider2 eventProvider;

    /**
     * Parameter order after httpClientProvider matches the order in which get() reads the
     * providers and passes their values to UpcomingTransactionManager.
     */
    public ViewModelFactory(HttpClientProvider httpClientProvider, Provider2 classProvider, Provider2 sessionProvider, Provider2 apiProvider, Provider2 pollingProvider, Provider2 clientProvider, Provider2 pageProvider, RefreshUpcomingTransaction_Factory refreshUpcomingTransactionFactory, Provider2 constProvider, UseCaseFactory eventProvider, UseCaseFactory importProvider, UseCaseFactory classTypeProvider, UseCaseFactory superTypeProvider, UseCaseFactory abstractTypeProvider) {
        this.httpClientProvider = httpClientProvider;
        this.classProvider = classProvider;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.pollingProvider = pollingProvider;
        this.clientProvider = clientProvider;
        this.pageProvider = pageProvider;
        this.refreshUpcomingTransactionFactory = refreshUpcomingTransactionFactory;
        this.constProvider = constProvider;
        this.eventProvider = eventProvider;
        this.importProvider = importProvider;
        this.classTypeProvider = classTypeProvider;
        this.superTypeProvider = superTypeProvider;
        this.abstractTypeProvider = abstractTypeProvider;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns an object of another type, and
        // every provider's get() runs in this order on each call, so no value is reused between
        // managers unless a provider itself returns a shared instance.
        UpcomingTransactionCache upcomingTransactionCache = (UpcomingTransactionCache) this.classProvider.get();
        CategoriesRepository categoriesRepository = (CategoriesRepository) this.sessionProvider.get();
        UserRepository userRepository = (UserRepository) this.apiProvider.get();
        ApiEventPolling polling = (ApiEventPolling) this.pollingProvider.get();
        Scheduler scheduler = (Scheduler) this.clientProvider.get();
        BankAccountForecastFactory bankAccountForecastFactory = (BankAccountForecastFactory) this.pageProvider.get();
        RefreshUpcomingTransaction refreshUpcomingTransaction = (RefreshUpcomingTransaction) this.refreshUpcomingTransactionFactory.get();
        Sentinel sentinel = (Sentinel) this.constProvider.get();
        RatingEventSaver ratingEventSaver = (RatingEventSaver) this.eventProvider.get();
        GetBankConnection getBankConnection = (GetBankConnection) this.importProvider.get();
        AccountFinder accountFinder = (AccountFinder) this.classTypeProvider.get();
        AccountTypeFilter accountTypeFilter = (AccountTypeFilter) this.superTypeProvider.get();
        AccountObserver accountObserver = (AccountObserver) this.abstractTypeProvider.get();
        // Calling getClass() throws NullPointerException when httpClientProvider is null, stopping
        // get() before the manager is built; the returned Class is discarded.
        this.httpClientProvider.getClass();
        return new UpcomingTransactionManager(upcomingTransactionCache, categoriesRepository, userRepository, polling, scheduler, bankAccountForecastFactory, refreshUpcomingTransaction, sentinel, ratingEventSaver, getBankConnection, accountFinder, accountTypeFilter, accountObserver);
    }
}
