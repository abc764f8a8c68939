/*
 * Declares a secured request that carries no fields of its own and is answered with a
 * GetUserPropertiesResult.
 */
package com.pelnenex.gwt.rpc.client.properties

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@JsonAction
@GwtAction
class GetUserPropertiesAction: AbstractSecuredAction<GetUserPropertiesResult>()
