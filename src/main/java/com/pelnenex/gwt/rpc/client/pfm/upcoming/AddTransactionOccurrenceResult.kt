/*
 * Reply to an add-occurrence request, holding the occurrence under the JSON key "occurrence";
 * being a data class, its equality compares only that field.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence

data class AddTransactionOccurrenceResult(@SerializedName("occurrence") var occurrence: UpcomingTransactionOccurrence?) : AbstractSecuredResult()
