/*
 * Holds the state of a payment initiation as a sync event: request id, account group, channel
 * definition, update stage, event number and operation details. It inherits prepareFor from
 * AbstractSyncEvent, so every client version receives the same instance unchanged.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfo

class InitiatePaymentUpdateEvent : AbstractSyncEvent<InitiatePaymentUpdateEventHandler>() {
    var paymentRequestId: Long = 0
    var accountGroupId: String? = null
    var channelDefinitionId: String? = null
    var updateType: InitiatePaymentUpdateEventUpdateType? = null
    override var eventNumber: Long = 0
    var operationUpdate: OperationUpdateInfo? = null


    override fun dispatch(handler: InitiatePaymentUpdateEventHandler?) {

    }

    override fun toString(): String {
        return "InitiatePaymentUpdateEvent{" + "paymentRequestId=" + paymentRequestId + ",accountGroupId=" + accountGroupId + ", updateType=" + updateType + ", eventNumber=" + eventNumber + ", operationUpdate=" + operationUpdate + '}'.toString()
    }

    /**
     * Each instance returns the one shared companion TYPE, so handlers registered under TYPE match
     * every event of this class.
     */
    private val associatedType: GwtEvent.Type<InitiatePaymentUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<InitiatePaymentUpdateEventHandler> = GwtEvent.Type()
    }
}
