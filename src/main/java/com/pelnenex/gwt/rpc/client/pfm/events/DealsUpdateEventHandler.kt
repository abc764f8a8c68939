/*
 * Receives DealsUpdateEvent through onDeal when dispatch gets a non-null handler.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface DealsUpdateEventHandler : EventHandler {
    fun onDeal(evt: DealsUpdateEvent)
}
