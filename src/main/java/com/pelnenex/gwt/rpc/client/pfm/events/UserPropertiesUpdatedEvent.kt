/*
 * GWT event carrying a map of user properties to a UserPropertiesUpdatedEventHandler; prepareFor
 * returns the event for every client version.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version

class UserPropertiesUpdatedEvent(
    associatedType: GwtEvent.Type<UserPropertiesUpdatedEventHandler>?,
    userProperties: Map<String, String>?) : AbstractSyncEvent<UserPropertiesUpdatedEventHandler>() {
    override var eventNumber: Long = 0
    private var associatedType = GwtEvent.Type<UserPropertiesUpdatedEventHandler>()
    override fun getAssociatedType() = associatedType
    val userProperties: Map<String, String>?

    init {
        this.userProperties = userProperties
        this.associatedType = associatedType ?: GwtEvent.Type()
    }

    override fun prepareFor(version: Version?): UserPropertiesUpdatedEvent {
        return this
    }

    override fun dispatch(handler: UserPropertiesUpdatedEventHandler?) {
        handler?.onUserPropertiesUpdate(this)
    }
}
