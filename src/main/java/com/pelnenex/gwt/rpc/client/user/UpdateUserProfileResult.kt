/*
 * A single shared instance serves as the reply, carrying no data.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object UpdateUserProfileResult : AbstractSecuredResult()
