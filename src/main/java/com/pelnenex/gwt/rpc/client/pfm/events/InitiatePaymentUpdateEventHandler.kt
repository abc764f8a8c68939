/*
 * Handler type tied to InitiatePaymentUpdateEvent.TYPE, the event's associated type.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface InitiatePaymentUpdateEventHandler : EventHandler {
    fun onInitiatePaymentUpdate(event: InitiatePaymentUpdateEvent)
}
