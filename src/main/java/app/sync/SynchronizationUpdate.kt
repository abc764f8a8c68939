/*
 * Flow event for an operation update not handled as a challenge.
 */
package app.sync

import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType

data class SynchronizationUpdate(val type: OperationUpdateInfoType) : ParamsBase()
