/*
 * Builds either a SyncManager or a SyncEventListener, fixed by which constructor ran: the first
 * sets variant 0, the second variant 1, and no other value is ever set. Both variants share six
 * provider slots and the extra field, but what each slot holds differs by variant, so get() reads
 * them under different casts. Each get() builds a new object and pulls every provider afresh.
 */
package app.sync;

import account.GetBankConnections;
import account.UseCaseFactory;
import app.account.subtype.AccountsRepository;
import alerts.AlertsRepository;
import app.bank.usecase.ProviderFetcher;
import app.build.Marker;
import app.di.Provider2;
import app.di.ScopedFactory;
import app.events.SyncEventListener;
import app.factory.PaymentsRepositoryInterface;
import app.factory.ProviderFactory;
import app.injection.ActivityHost;
import events.EventsRepository;
import scheduling.Scheduler;
import user.UserRepository;
import com.pelnenex.api.v1.polling.ApiEventPolling;

public final class ServiceFactory implements ScopedFactory {
    // 0 builds a SyncManager, 1 builds a SyncEventListener
    public final int variant;
    /**
     * Holds the user repository provider in variant 0 and the ActivityHost in variant 1. get() casts
     * it according to the variant.
     */
    public final Object extra;
    /**
     * What a slot holds depends on the variant; the two constructors give the order each variant
     * uses.
     */
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    public final Provider2 fourthProvider;
    public final Provider2 fifthProvider;
    public final Provider2 sixthProvider;

    public ServiceFactory(Provider2 taskProvider, Provider2 schedulerProvider, Provider2 serviceHandleProvider,
                          Provider2 getBankConnectionsProvider, Provider2 markerProvider,
                          Provider2 providerFetcherProvider, Provider2 eventsRepositoryProvider) {
        // Variant 0 slots, in the order of SyncManager's constructor: task, scheduler, service
        // handle, bank connections, marker, provider fetcher; the events repository in extra.
        variant = 0;
        // Slots are filled in the order get() casts them, so swapping two arguments only shows up
        // as a ClassCastException when get() runs.
        firstProvider = taskProvider;
        secondProvider = schedulerProvider;
        thirdProvider = serviceHandleProvider;
        fourthProvider = getBankConnectionsProvider;
        fifthProvider = markerProvider;
        sixthProvider = providerFetcherProvider;
        extra = eventsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Only variant 0 has a named case; variant 1 is handled by default.
        switch (variant) {
            case 0: {
                // Providers are read in slot order, and the events repository held in extra is
                // read last.
                Task2 task = (Task2) firstProvider.get();
                Scheduler scheduler = (Scheduler) secondProvider.get();
                ServiceHandle serviceHandle = (ServiceHandle) thirdProvider.get();
                GetBankConnections getBankConnections = (GetBankConnections) fourthProvider.get();
                Marker marker = (Marker) fifthProvider.get();
                ProviderFetcher providerFetcher = (ProviderFetcher) sixthProvider.get();
                // In variant 0 extra holds a Provider2, so it is cast and unwrapped here, unlike
                // variant 1, where it is used directly.
                EventsRepository eventsRepository = (EventsRepository) ((Provider2) extra).get();
                return new SyncManager(task, scheduler, serviceHandle, getBankConnections, marker, providerFetcher,
                        eventsRepository);
            }
            default: {
                // In variant 1 extra is the ActivityHost itself, not a provider.
                ActivityHost module = (ActivityHost) extra;
                PaymentsRepositoryInterface paymentsRepository = (PaymentsRepositoryInterface) firstProvider.get();
                Task2 task = (Task2) secondProvider.get();
                AccountsRepository accountsRepository = (AccountsRepository) thirdProvider.get();
                // Slot four is read as a UserRepository, whatever the constructor parameter that
                // filled it is called.
                UserRepository userRepository = (UserRepository) fourthProvider.get();
                AlertsRepository alertsRepository = (AlertsRepository) fifthProvider.get();
                ApiEventPolling polling = (ApiEventPolling) sixthProvider.get();
                // Only a null check: a null module throws NullPointerException after all six
                // providers have already been read, and the module is not passed on.
                module.getClass();
                return new SyncEventListener(paymentsRepository, task, accountsRepository, userRepository,
                        alertsRepository, polling);
            }
        }
    }

    /**
     * Variant 1 slots, in order: payments repository, task, accounts repository, user repository,
     * alerts repository, polling.
     */
    public ServiceFactory(ActivityHost module, Provider2 paymentsRepositoryProvider, Provider2 taskProvider,
                          Provider2 accountsRepositoryProvider, Provider2 providerFetcherProvider,
                          Provider2 alertsRepositoryProvider, Provider2 pollingProvider) {
        // Variant 1 stores the module itself in extra rather than a provider.
        variant = 1;
        extra = module;
        firstProvider = paymentsRepositoryProvider;
        secondProvider = taskProvider;
        thirdProvider = accountsRepositoryProvider;
        fourthProvider = providerFetcherProvider;
        fifthProvider = alertsRepositoryProvider;
        sixthProvider = pollingProvider;
    }
}
