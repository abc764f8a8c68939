/*
 * Carries a synchronization update as a GWT event: its update type, event number, account group,
 * operation info and channel definition id. dispatch hands the event to a
 * SynchronizationUpdateEventHandler, and prepareFor lets the sender drop it for a client Version
 * that lacks a needed capability.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfo
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType

class SynchronizationUpdateEvent : AbstractSyncEvent<SynchronizationUpdateEventHandler>() {
    var updateType: SynchronizationUpdateEventUpdateType? = null
    override var eventNumber: Long = 0
    var accountGroupId: String? = null
    var operationUpdate: OperationUpdateInfo? = null
    var channelDefinitionId: String? = null
    /**
     * Every instance reports the one companion TYPE, so a handler registered under TYPE receives
     * all of these events.
     */
    private val associatedType: GwtEvent.Type<SynchronizationUpdateEventHandler> = TYPE
    override fun getAssociatedType() = associatedType

    companion object {
        @JvmField
        val TYPE: GwtEvent.Type<SynchronizationUpdateEventHandler> = GwtEvent.Type()
    }

    /**
     * channelDefinitionId is not printed.
     */
    override fun toString(): String {
        return "SynchronizationUpdateEvent{" +
            "accountGroupId=" + accountGroupId +
            ", updateType=" + updateType +
            ", eventNumber=" + eventNumber +
            ", operationUpdate=" + operationUpdate +
            '}'
    }

    override fun dispatch(handler: SynchronizationUpdateEventHandler?) {
        handler?.onSynchronizationUpdate(this)
    }

    /**
     * Returns null in two cases: an Update whose operation is ChallengeRequested when
     * hasChallenge() is false, or an Update whose operation is NeedsSecret when hasSemiAuto() is
     * false. Every other case, including a null version, returns the event itself. For example, a
     * Success event with NeedsSecret is still kept.
     */
    override fun prepareFor(version: Version?): SynchronizationUpdateEvent? {
        //If update is from a challenge and user don't have the right version, don't send the event
        return if (updateType == SynchronizationUpdateEventUpdateType.Update
            && operationUpdate?.type == OperationUpdateInfoType.ChallengeRequested
            && (version != null && !version.hasChallenge())
        ) {
            return null
        //Same when a secret is needed and the version doesn't support semi-auto synchronization
        } else if (updateType == SynchronizationUpdateEventUpdateType.Update
            && operationUpdate?.type == OperationUpdateInfoType.NeedsSecret
            && (version != null && !version.hasSemiAuto())
        ) {
            return null
        } else this
    }
}
