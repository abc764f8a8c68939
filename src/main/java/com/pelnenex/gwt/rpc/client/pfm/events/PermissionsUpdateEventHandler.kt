/*
 * Receives the event instance returned by prepareFor, which may be a filtered copy.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface PermissionsUpdateEventHandler : EventHandler {
    fun onPermission(evt: PermissionsUpdateEvent)
}
