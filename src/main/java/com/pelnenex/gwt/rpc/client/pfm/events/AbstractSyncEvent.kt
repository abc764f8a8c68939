/*
 * Base for sync GWT events. Its default prepareFor returns the same event for any version, null
 * included.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.EventHandler
import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version

abstract class AbstractSyncEvent<H : EventHandler> : GwtEvent<H>(), SyncEvent {
    override fun prepareFor(version: Version?): SyncEvent? {
        return this
    }
}
