package app.sync;

import app.provider.ProviderModel;
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent;
import io.reactivex.disposables.Disposable;

/**
 * The sync flow (SyncManager is it): starts and stops following a synchronization and tracks
 * its outcome. ObserveSyncBehaviour and the login sync step receive it as a dependency.
 */
public interface EventHandler2 {

    void notifyTransactions(boolean hasError, ProviderModel provider, String connectionId);

    boolean hasBankConnection(String connectionId);

    Disposable startSync(SyncParams params);

    void stopSync();

    void notifyAccountsAdded(boolean hasError, AccountListUpdateEvent result, ProviderModel providerModel);
}
