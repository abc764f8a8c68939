package cache

import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import io.reactivex.subjects.PublishSubject

/** The local side of the account list: the sync updates the server pushes (account lists, synchronizations), as they come. */
class AccountListLocal {
    var subject: PublishSubject<SyncEvent> = PublishSubject.create()
}
