/*
 * Receives AccountListUpdateEvent from dispatch, which skips null handlers.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface AccountListUpdateEventHandler : EventHandler {
    fun onAccountListUpdate(evt: AccountListUpdateEvent)
}
