/*
 * Flow event telling why listing a connection's accounts failed.
 */
package app.sync

import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType

data class ListAccountFailed(val errorType: AccountListUpdateEventErrorType) : ParamsBase()
