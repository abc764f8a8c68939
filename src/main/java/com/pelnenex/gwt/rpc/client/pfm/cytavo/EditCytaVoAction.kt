package com.pelnenex.gwt.rpc.client.pfm.cytavo

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo

/**
 * Secured action answered by EditCytaVoResult; the edited view may be null.
 */
@GwtAction
@JsonAction
class EditCytaVoAction(val cytaVo: CytaVo?) :
    AbstractSecuredAction<EditCytaVoResult?>()
