package com.pelnenex.gwt.rpc.client.usersupport

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Asks for a bank that the app does not offer yet.
 */
@JsonAction
class BankRequestAction(val bankName: String?, val email: String?, val comment: String?, val notify: Boolean) : AbstractSecuredAction<BankRequestResult>()
