/*
 * Callback that UserSubscriptionChangedEvent.dispatch invokes with the event being fired.
 */
package com.pelnenex.gwt.rpc.client.auth.events

import com.google.gwt.event.shared.EventHandler

interface UserSubscriptionChangedEventHandler : EventHandler {
    fun onUserSubscriptionChanged(evt: UserSubscriptionChangedEvent)
}
