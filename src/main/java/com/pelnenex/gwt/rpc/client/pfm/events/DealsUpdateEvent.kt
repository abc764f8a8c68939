/*
 * Carries a deal change to clients as a GWT sync event, with its event number and a reloadWeb
 * flag. dispatch forwards it to a non-null handler's onDeal. prepareFor returns null for a version
 * that reports no deal events. For any other version, including null, it returns the same
 * instance.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo

class DealsUpdateEvent : AbstractSyncEvent<DealsUpdateEventHandler>() {
    var dealInfo: DealInfo? = null
    override var eventNumber: Long = 0
    var reloadWeb: Boolean = false

    override fun toString(): String {
        return "DealsUpdateEvent{" + "dealInfo=" + dealInfo + ", eventNumber=" + eventNumber + '}'.toString()
    }

    override fun dispatch(handler: DealsUpdateEventHandler?) {
        if (handler != null) {
            handler.onDeal(this)
        }
    }

    private val associatedType: GwtEvent.Type<DealsUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        /**
         * JvmField exposes TYPE as a static field, so Java code can register handlers without a
         * companion accessor.
         */
        @JvmField
        val TYPE: GwtEvent.Type<DealsUpdateEventHandler> = GwtEvent.Type()
    }

    override fun prepareFor(version: Version?): DealsUpdateEvent? {
        return if (version != null && version.hasNoDealEvents())
            null
        else
            this
    }
}
