/*
 * Singleton result with no fields of its own, shared by every challenge response.
 */
package com.pelnenex.gwt.rpc.client.pfm.sync

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object ChallengeResponseResult : AbstractSecuredResult()
