/*
 * Result of showing a category, with a nullable status serialized under the key "status".
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class ShowCategoryResult(@SerializedName("status")
                              var status: ShowCategoryStatus?) : AbstractSecuredResult()
