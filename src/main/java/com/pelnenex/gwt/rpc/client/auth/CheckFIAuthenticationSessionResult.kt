/*
 * Defines the reply to CheckFIAuthenticationSessionAction as one shared object with no data of its
 * own.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object CheckFIAuthenticationSessionResult : AbstractSecuredResult()
