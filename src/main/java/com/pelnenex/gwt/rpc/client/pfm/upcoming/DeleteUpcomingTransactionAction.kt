/*
 * Request to delete an upcoming transaction by its id, answered with the
 * DeleteUpcomingTransactionResult singleton.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class DeleteUpcomingTransactionAction
constructor(val id: String?) : AbstractSecuredAction<DeleteUpcomingTransactionResult?>() {

    // Reflection-only constructor leaving id null.
    private constructor() : this(null)
}
