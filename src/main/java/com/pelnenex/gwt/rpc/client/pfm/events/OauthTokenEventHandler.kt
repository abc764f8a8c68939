/*
 * Called by OauthTokenEvent.dispatch for every status, not only SUCCESS.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface OauthTokenEventHandler : EventHandler {
    fun onSuccess(evt: OauthTokenEvent)
}
