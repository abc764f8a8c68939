package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Takes no parameters; answered by GetAlvoLixColorsResult.
 */
@GwtAction
@JsonAction
class GetAlvoLixColorsAction : AbstractSecuredAction<GetAlvoLixColorsResult?>()
