/*
 * Result of editing a category; its only data is a nullable EditCategoryStatus read from the JSON
 * key "status".
 */
package com.pelnenex.gwt.rpc.client.classification

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class EditCategoryResult(
    @SerializedName("status")
    var status: EditCategoryStatus?
) : AbstractSecuredResult()
