/*
 * Declares the reply to SecretModeAction as a singleton object with no fields, so every reply is
 * the same instance.
 */
package com.pelnenex.gwt.rpc.client.secretmode

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object SecretModeResult : AbstractSecuredResult()
