/*
 * Request for the events of one queue from a minimum event number onward; the public constructor
 * sets both values, while the private no-argument one leaves them at zero.
 */
package com.pelnenex.gwt.rpc.client.events

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetNextEventsAction private constructor() : AbstractSecuredAction<GetNextEventsResult>() {
    var queueId: Int = 0
        private set
    /**
     * Unlike queueId, this has a public setter, so the starting number can be changed after
     * construction.
     */
    var minEventNumber: Long = 0

    constructor(queueId: Int, minEventNumber: Long) : this() {
        this.queueId = queueId
        this.minEventNumber = minEventNumber
    }
}
