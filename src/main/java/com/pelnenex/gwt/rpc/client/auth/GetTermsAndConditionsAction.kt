package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Action to retrieve the Terms and Conditions url of the user.
 */
@JsonAction
@GwtAction
class GetTermsAndConditionsAction : AbstractSecuredAction<GetTermsAndConditionsResult>()
