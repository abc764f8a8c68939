/*
 * Request to delete an occurrence by its id, answered with the DeleteTransactionOccurrenceResult
 * singleton.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class DeleteTransactionOccurrenceAction
constructor(val id: String?) : AbstractSecuredAction<DeleteTransactionOccurrenceResult?>() {

    // Reflection-only constructor leaving id null.
    private constructor() : this(null)
}
