package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Secured action answered by DeleteCytaVoResult; both view ids may be null.
 */
@GwtAction
@JsonAction
class DeleteCytaVoAction(
    val cytaVoId: String?,
    val destinationViewId: String?
) : AbstractSecuredAction<DeleteCytaVoResult?>()
