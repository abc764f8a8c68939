/*
 * Groups a response's navigation links, each filled by Gson from the JSON key named on its
 * property.
 */
package com.pelnenex.domain.page

import com.google.gson.annotations.SerializedName

/**
 * Only self must be given when built in Kotlin; first, last, next and prev default to null.
 */
data class Links(

    @SerializedName("self") var self: GenericLink,
    @SerializedName("first") var first: GenericLink? = null,
    @SerializedName("last") var last: GenericLink? = null,
    @SerializedName("next") var next: GenericLink? = null,
    @SerializedName("prev") var prev: GenericLink? = null

)
