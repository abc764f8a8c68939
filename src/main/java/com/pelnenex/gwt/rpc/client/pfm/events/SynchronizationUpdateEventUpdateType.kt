/*
 * Kinds of synchronization update; prepareFor filters only on Update.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

enum class SynchronizationUpdateEventUpdateType {
    Update, Success, Failure
}
