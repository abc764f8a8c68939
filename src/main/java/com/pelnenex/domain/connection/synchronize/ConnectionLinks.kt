/*
 * Holds a read-only list of link strings taken from the JSON key connection_links, which defaults
 * to empty.
 */
package com.pelnenex.domain.connection.synchronize

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ConnectionLinks(
    @SerializedName("connection_links")
    val connectionLinks: List<String>? = ArrayList()
)
