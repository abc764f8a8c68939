package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo

/**
 * Secured action answered by AddCytaVoResult; the view to add may be null.
 */
@GwtAction
@JsonAction
class AddCytaVoAction(val cytaVo: CytaVo?) :
    AbstractSecuredAction<AddCytaVoResult?>()
