/*
 * Event raised when a user's subscription changes. dispatch forwards it to a handler's
 * onUserSubscriptionChanged and does nothing for a null handler. getAssociatedType returns the
 * shared TYPE from the companion, so handlers register against that one key. prepareFor returns
 * the same instance unchanged for any version.
 */
package com.pelnenex.gwt.rpc.client.auth.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent

class UserSubscriptionChangedEvent : AbstractSyncEvent<UserSubscriptionChangedEventHandler>() {
    override var eventNumber: Long = 0
    override fun dispatch(handler: UserSubscriptionChangedEventHandler?) {
        handler?.onUserSubscriptionChanged(this)
    }

    /**
     * All instances share one GwtEvent.Type.
     */
    private val associatedType: GwtEvent.Type<UserSubscriptionChangedEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<UserSubscriptionChangedEventHandler> = GwtEvent.Type()
    }

    override fun prepareFor(version: Version?): UserSubscriptionChangedEvent = this
}
