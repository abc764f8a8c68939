/*
 * Action that declares no fields of its own, is typed to return CancelAddAccountGroupResult, and
 * is marked GwtAction and JsonAction.
 */
package com.pelnenex.gwt.rpc.client.pfm.sync

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class CancelAddAccountGroupAction : AbstractSecuredAction<CancelAddAccountGroupResult>()
