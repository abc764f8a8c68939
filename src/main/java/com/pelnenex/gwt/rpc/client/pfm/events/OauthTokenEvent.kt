/*
 * Carries a token status, fixed at construction, as a sync event. dispatch calls onSuccess on a
 * non-null handler for every status value. prepareFor is inherited, so the event is never
 * filtered.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent

class OauthTokenEvent(val status: OauthTokenEventStatus) : AbstractSyncEvent<OauthTokenEventHandler>() {

    override var eventNumber: Long = 0

    override fun dispatch(handler: OauthTokenEventHandler?) {
        if (handler != null) {
            handler.onSuccess(this)
        }
    }

    private val associatedType: GwtEvent.Type<OauthTokenEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<OauthTokenEventHandler> = GwtEvent.Type()
    }

    override fun toString(): String {
        return "OauthTokenEvent"
    }
}
