package app.sync;

import cache.AccountListLocal;
import com.pelnenex.domain.connection.challengeresponse.ChallengeResponse;
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent;
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The sync repository: what the server reports of the running synchronizations. ServiceFactory
 * and SyncEventListener receive it as a dependency; the DI hands one instance
 * (app.accounts.AccountListUpdateHandler) to the sync flow, the event polling, the challenge step
 * and the main screen.
 */
public interface Task2 {

    /** The local account-list store: its subject carries the account-list updates of a sync. */
    AccountListLocal getLocal();

    /** Ids of the bank connections whose synchronization was reported and whose end the main screen has not shown yet. */
    ArrayList<Object> getPending();

    void onAccountListUpdate(AccountListUpdateEvent event);

    void setSynchronizationStatus(SynchronizationUpdateEvent event);

    /** Sends the user's answers to a bank's challenge for the connection. */
    Call<Response<Void>> sendUserInput(String connectionId, String requestId, List<ChallengeResponse> responses);
}
