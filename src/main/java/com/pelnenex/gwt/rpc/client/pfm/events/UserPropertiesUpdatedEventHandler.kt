/*
 * Callback that UserPropertiesUpdatedEvent.dispatch invokes with the event itself.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface UserPropertiesUpdatedEventHandler : EventHandler {
    fun onUserPropertiesUpdate(evt: UserPropertiesUpdatedEvent)
}
