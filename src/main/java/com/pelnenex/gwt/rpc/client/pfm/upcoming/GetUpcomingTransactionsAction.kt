/*
 * Request for upcoming transactions, selected by account id or by reference. Each constructor sets
 * at most one of the two, and the other stays null.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetUpcomingTransactionsAction : AbstractSecuredAction<GetUpcomingTransactionsResult?> {
    /**
     * The setter is private, so the value comes only from a constructor.
     */
    var accountId: Long? = null
        private set

    @AssertStringSize
    var reference: String? = null
        private set

    constructor()
    constructor(accountId: Long?) {
        this.accountId = accountId
    }

    /**
     * A bare null argument matches both one-argument constructors and will not compile; cast it to
     * pick one.
     */
    constructor(reference: String?) {
        this.reference = reference
    }
}
