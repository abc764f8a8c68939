/*
 * GWT event carrying a list of TransactionInfo for an account id, dispatched to
 * UploadUpdateEventHandler under the shared companion TYPE. prepareFor decides per client Version
 * whether the event is sent.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

class UploadUpdateEvent : AbstractSyncEvent<UploadUpdateEventHandler>() {
    override var eventNumber: Long = 0
    var accountId = 0L
    var transactions: List<TransactionInfo>? = null
    private val associatedType: GwtEvent.Type<UploadUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<UploadUpdateEventHandler> = GwtEvent.Type()
    }

    /**
     * Prints the transaction count instead of the whole list.
     */
    override fun toString(): String {
        return "UploadUpdateEvent{" +
            "accountId=" + accountId +
            ", transactions=" + (if (transactions != null) transactions!!.size else "null") +
            ", eventNumber=" + eventNumber +
            '}'
    }

    override fun dispatch(handler: UploadUpdateEventHandler?) {
        handler?.onUploadUpdate(this)
    }

    /**
     * A null version, or one where hasManualAccount() is false, yields null, so a missing version
     * drops this event.
     */
    override fun prepareFor(version: Version?): UploadUpdateEvent? {
        return if (version != null
            && version.hasManualAccount()
        ) {
            this
        } else null
    }
}
