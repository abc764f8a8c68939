/*
 * Callback that UploadUpdateEvent.dispatch invokes with the event itself.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface UploadUpdateEventHandler : EventHandler {
    fun onUploadUpdate(evt: UploadUpdateEvent)
}
