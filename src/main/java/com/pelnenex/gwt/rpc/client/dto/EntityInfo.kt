package com.pelnenex.gwt.rpc.client.dto

import java.io.Serializable

/**
 * Base of the wire DTOs whose id the server sends as a string (the String-id sibling of
 * LongEntityInfo).
 */
abstract class EntityInfo : Serializable {

    var id: String? = null

    override fun toString(): String {
        return "EntityInfo{id=$id}"
    }
}
