/*
 * Request to add one upcoming transaction, answered with AddUpcomingTransactionResult; the
 * transaction is nullable and read-only once built.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

@GwtAction
@JsonAction
class AddUpcomingTransactionAction
constructor (val upcomingTransaction: UpcomingTransaction?) : AbstractSecuredAction<AddUpcomingTransactionResult?>() {

    // Empty instance with a null transaction, reachable only through reflection.
    private constructor() : this(null)
}
