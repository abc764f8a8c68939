package app.injection;

import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager;
import com.pelnenex.api.v1.ApiInterface;

import app.account.source.AccountsRepository;
import app.account.data.AccountSource;
import app.filter.AccountsRepositoryLocalInterface;
import app.factory.ActionCardsRepositoryInterface;
import app.sync.Task2;
import app.account.subtype.BankAccountFactory;
import account.AccountObserver;
import account.GetAccounts;
import account.UseCaseFactory;
import app.di.Provider2;
import app.di.ScopedFactory;
import app.factory.PaymentsRepositoryInterface;

/**
 * The id picks which object get() builds, and every call builds a new one from the four providers.
 * Id 1 gives a TrendsManager, and any other id an AccountsRepository.
 */
public final class ProviderFactory implements ScopedFactory {
    public final Object holder;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    public final Provider2 fourthProvider;
    public final int id;

    /**
     * Constructor for id 1. Holder is an HttpClientProvider here, so any other id fails at the
     * holder cast in get() (id 0 built the payment routes tracker, which is out of the build).
     */
    public ProviderFactory(HttpClientProvider httpClientProvider, Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, UseCaseFactory provider4, int id) {
        this.id = id;
        this.holder = httpClientProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = provider4;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 1:
                HttpClientProvider httpClientProvider2 = (HttpClientProvider) this.holder;
                GetAccounts getAccounts = (GetAccounts) this.firstProvider.get();
                Session session = (Session) this.secondProvider.get();
                ApiInterface apiInterface = (ApiInterface) this.thirdProvider.get();
                AccountObserver accountObserver = (AccountObserver) this.fourthProvider.get();
                httpClientProvider2.getClass();
                return new TrendsManager(getAccounts, session, apiInterface, accountObserver);
            default:
                AccountsRepositoryLocalInterface accountsRepositoryLocalInterface = (AccountsRepositoryLocalInterface) this.firstProvider.get();
                AccountSource accountSource = (AccountSource) this.secondProvider.get();
                BankAccountFactory bankAccountFactory = (BankAccountFactory) this.thirdProvider.get();
                // In this branch holder must be a Provider2 that yields a Task2. The
                // AccountsRepository is built after five provider reads.
                return new AccountsRepository(accountsRepositoryLocalInterface, accountSource, bankAccountFactory, (ActionCardsRepositoryInterface) this.fourthProvider.get(), (Task2) ((Provider2) this.holder).get());
        }
    }

    /**
     * Fixes id at 2, which takes the default branch. Holder is the fifth provider, not an
     * HttpClientProvider.
     */
    public ProviderFactory(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 holder) {
        this.id = 2;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.holder = holder;
    }
}
