/*
 * Callback that UserInfoUpdatedEvent.dispatch invokes with the event itself.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler

interface UserInfoUpdatedEventHandler : EventHandler {
    fun onUserInfoUpdate(evt: UserInfoUpdatedEvent)
}
