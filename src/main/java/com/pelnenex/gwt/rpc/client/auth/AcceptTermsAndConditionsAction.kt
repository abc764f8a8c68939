package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Action for accepting the terms and conditions
 */
@GwtAction
@JsonAction
class AcceptTermsAndConditionsAction : AbstractSecuredAction<AcceptTermsAndConditionsResult>()
