/*
 * Request carrying an id and an occurrence to add; its type parameter links it to
 * AddTransactionOccurrenceResult.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence

@GwtAction
@JsonAction
class AddTransactionOccurrenceAction (

    val id: String?,

    val occurrence: UpcomingTransactionOccurrence?) : AbstractSecuredAction<AddTransactionOccurrenceResult?>() {

    /**
     * This constructor is private, so only reflection can build the empty instance, which has both
     * fields null.
     */
    private constructor() : this(null, null)
}
