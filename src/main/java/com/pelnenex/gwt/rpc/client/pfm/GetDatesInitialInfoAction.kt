package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * récupère les dates de dernière modification des informations utilisateur
 *
 */
@GwtAction
@JsonAction
class GetDatesInitialInfoAction : AbstractSecuredAction<GetDatesInitialInfoResult>()
