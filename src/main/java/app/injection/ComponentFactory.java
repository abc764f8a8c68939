/*
 * Assembles an AlvoLixViewModel from eight injected providers. get() asks each provider once,
 * casts the result to the type that the view model constructor takes at that position, and passes
 * all eight in order. If a provider yields the wrong type, the error shows up only as a
 * ClassCastException at get(), not when the factory is built.
 */
package app.injection;

import app.lorsadex.CytaVoRepository;
import app.lorsadex.AlvoLixViewModel;
import account.AccountFinder;
import account.AccountObserver;
import account.AccountRepositoryHolder2;
import account.AccountsRepositoryHolder;
import account.GetBankConnections;
import account.UseCaseFactory;
import app.di.Provider2;
import app.di.ScopedFactory;
import user.UserRepository;
import observers.Observer;

/**
 * Builds a new AlvoLixViewModel on every get(), with no caching.
 */
public final class ComponentFactory implements ScopedFactory {
    public final HttpClientProvider httpClientProvider;
    public final Provider2 firstSource;
    public final Provider2 secondSource;
    public final Provider2 thirdSource;
    public final Provider2 fourthSource;
    public final Provider2 fifthSource;
    public final Provider2 sixthSource;
    public final Provider2 seventhSource;
    public final Provider2 eighthSource;

    /**
     * The third to sixth sources are typed UseCaseFactory but stored in Provider2 fields, so
     * UseCaseFactory must be assignable to Provider2. httpClientProvider is kept but never handed
     * to the view model.
     */
    public ComponentFactory(HttpClientProvider httpClientProvider, Provider2 firstSource, Provider2 secondSource, UseCaseFactory thirdSource, UseCaseFactory fourthSource, UseCaseFactory fifthSource, UseCaseFactory sixthSource, Provider2 seventhSource, Provider2 eighthSource) {
        this.httpClientProvider = httpClientProvider;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
        this.seventhSource = seventhSource;
        this.eighthSource = eighthSource;
    }

    @Override
    public Object get() {
        // Sources are read from first to eighth; if any get() throws, the later ones are not
        // called and no view model is built.
        UserRepository userRepository = (UserRepository) this.firstSource.get();
        CytaVoRepository cytaVoRepository = (CytaVoRepository) this.secondSource.get();
        GetBankConnections getBankConnections = (GetBankConnections) this.thirdSource.get();
        AccountRepositoryHolder2 accountRepositoryHolder2 = (AccountRepositoryHolder2) this.fourthSource.get();
        AccountFinder accountFinder = (AccountFinder) this.fifthSource.get();
        AccountsRepositoryHolder accountsRepositoryHolder = (AccountsRepositoryHolder) this.sixthSource.get();
        AccountObserver accountObserver = (AccountObserver) this.seventhSource.get();
        Observer observer = (Observer) this.eighthSource.get();
        // The result is discarded. This call only throws NullPointerException when
        // httpClientProvider is null, and by then all eight sources have already been read.
        this.httpClientProvider.getClass();
        return new AlvoLixViewModel(userRepository, cytaVoRepository, getBankConnections, accountRepositoryHolder2, accountFinder, accountsRepositoryHolder, accountObserver, observer);
    }
}
