/*
 * Request without parameters for account groups; its reply type is GetAccountGroupsResult.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetAccountGroupsAction : AbstractSecuredAction<GetAccountGroupsResult>()
