/*
 * Callback that SynchronizationUpdateEvent.dispatch invokes with the event itself.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface SynchronizationUpdateEventHandler : EventHandler {
    fun onSynchronizationUpdate(evt: SynchronizationUpdateEvent)
}
