/*
 * Reply to GetNextEventsAction holding a nullable list of events whose elements are
 * AbstractSyncEvent with any type argument.
 */
package com.pelnenex.gwt.rpc.client.events

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent

data class GetNextEventsResult (
        /**
         * Les évenements emit par la bonne file
         */
        @SerializedName(EVENTS)
        var events: ArrayList<AbstractSyncEvent<*>>?,
) : AbstractSecuredResult() {
    /**
     * EVENTS is a compile-time constant, so it can serve as the SerializedName argument and, being
     * public, gives the same key outside the class.
     */
    companion object {
       const val EVENTS: String = "events"
    }
}
