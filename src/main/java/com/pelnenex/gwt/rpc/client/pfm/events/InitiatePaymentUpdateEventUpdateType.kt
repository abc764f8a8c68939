/*
 * Stages stored in updateType; the event itself never branches on them.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

enum class InitiatePaymentUpdateEventUpdateType {
    UPDATE,
    SUCCESS,
    FAILURE
}
