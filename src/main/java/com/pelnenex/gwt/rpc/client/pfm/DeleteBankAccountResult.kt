/*
 * Singleton reply with no data, so every deletion returns one shared instance.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object DeleteBankAccountResult : AbstractSecuredResult()
