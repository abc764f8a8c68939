/*
 * Wraps one link target that Gson reads from a JSON "href" field.
 */
package com.pelnenex.domain.page

import com.google.gson.annotations.SerializedName

data class GenericLink(

    @SerializedName("href") var href: String
)
