package cache

import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import io.reactivex.subjects.PublishSubject

/** The local side of the account list: the updates the server pushes, as they come. */
class AccountListLocal {
    lateinit var subject: PublishSubject<AccountListUpdateEvent>
}
