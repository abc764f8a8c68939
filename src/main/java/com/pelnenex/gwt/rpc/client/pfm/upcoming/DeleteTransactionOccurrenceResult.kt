/*
 * Single shared reply for deleting an occurrence; it carries no data.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object DeleteTransactionOccurrenceResult : AbstractSecuredResult()
