/*
 * Result of hiding a category, with a nullable status serialized under the key "status".
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class HideCategoryResult(@SerializedName("status")
                              var status: HideCategoryStatus?) : AbstractSecuredResult()
