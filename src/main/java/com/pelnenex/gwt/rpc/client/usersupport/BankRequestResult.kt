/*
 * A single data-free result instance returned for a bank request.
 */
package com.pelnenex.gwt.rpc.client.usersupport

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object BankRequestResult : AbstractSecuredResult()
