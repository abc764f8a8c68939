/*
 * Describes an icon by a list of URL strings and a position string, for Gson and Java
 * serialisation.
 */
package com.pelnenex.gwt.rpc.client.dto.sync

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Icon(
    @SerializedName("urls")
    var urls: MutableList<String>,
    @SerializedName("position")
    var position: String,
) : Serializable {
    override fun toString(): String{
        return "Icon(urls=$urls, position=$position)"
    }
}
