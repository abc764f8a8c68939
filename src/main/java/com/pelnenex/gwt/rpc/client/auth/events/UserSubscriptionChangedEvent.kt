package com.pelnenex.gwt.rpc.client.auth.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent

class UserSubscriptionChangedEvent : AbstractSyncEvent<UserSubscriptionChangedEventHandler>() {
    override var eventNumber: Long = 0
    override fun dispatch(handler: UserSubscriptionChangedEventHandler?) {
        // A null handler is skipped without error.
        handler?.onUserSubscriptionChanged(this)
    }

    /**
     * Each instance creates its own GwtEvent.Type rather than sharing one.
     */
    private val associatedType: GwtEvent.Type<UserSubscriptionChangedEventHandler> = GwtEvent.Type()
    override fun getAssociatedType() = associatedType

    /**
     * Returns the same instance for every version.
     */
    override fun prepareFor(version: Version?): UserSubscriptionChangedEvent = this
}
