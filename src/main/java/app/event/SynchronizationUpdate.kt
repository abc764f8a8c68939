/*
 * An event that wraps the operation update type of a synchronization.
 */
package app.event

import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType

data class SynchronizationUpdate(val operationType: OperationUpdateInfoType) : EventBase()
