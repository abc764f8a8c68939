/*
 * Serializable base for DTOs identified by a nullable Long id.
 */
package com.pelnenex.gwt.rpc.client.dto

import com.pelnenex.gwt.dispatch.shared.validation.AssertNotNull
import java.io.Serializable

abstract class LongEntityInfo : Serializable {

    @AssertNotNull
    var id: Long? = null

    /**
     * Null when id is null; otherwise its decimal text, so 42 gives "42".
     */
    val idAsString: String?
        get() = id?.toString()

    override fun toString(): String {
        return "EntityInfo{id=$id}"
    }

    companion object {
        const val ID: String = "id"
    }
}
