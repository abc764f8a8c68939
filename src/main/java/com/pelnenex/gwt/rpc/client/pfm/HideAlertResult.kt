/*
 * Empty reply to HideAlertAction; one shared instance serves every call.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object HideAlertResult : AbstractSecuredResult()
