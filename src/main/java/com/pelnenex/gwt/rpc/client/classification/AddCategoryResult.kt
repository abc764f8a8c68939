/*
 * Result of adding a category, with a nullable status and category id; @SerializedName fixes their
 * JSON keys.
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class AddCategoryResult(
        @SerializedName("status")
        var status: AddCategoryStatus?,
        @SerializedName("categoryId")
        var categoryId: Long?
) : AbstractSecuredResult()
