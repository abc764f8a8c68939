package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Récupère les alertes de l'utilisateur
 */
@GwtAction
@JsonAction
class GetAlertsAction : AbstractSecuredAction<GetAlertsResult>()
