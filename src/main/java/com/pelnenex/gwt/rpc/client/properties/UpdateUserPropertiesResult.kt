/*
 * Carries the reply to the update request: a nullable UpdateUserPropertiesStatus that Gson reads
 * and writes under the name status.
 */
package com.pelnenex.gwt.rpc.client.properties

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class UpdateUserPropertiesResult(@SerializedName("status")
                                      var status: UpdateUserPropertiesStatus?
                                      ): AbstractSecuredResult()
