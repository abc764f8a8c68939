/*
 * Defines the reply to CheckSessionAction as a single shared object that adds no data to its
 * secured base.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object CheckSessionResult : AbstractSecuredResult()
