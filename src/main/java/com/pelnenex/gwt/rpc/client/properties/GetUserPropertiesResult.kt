/*
 * Carries the reply to the properties request: a nullable map of string keys to string values,
 * which Gson names userProperties.
 */
package com.pelnenex.gwt.rpc.client.properties

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class GetUserPropertiesResult(@SerializedName("userProperties")
                                           var userProperties: java.util.HashMap<String, String>?
                                  ): AbstractSecuredResult()
