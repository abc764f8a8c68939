/*
 * Key-value credential entry built through the public constructor, which also sets the id
 * inherited from EntityInfo.
 */
package com.pelnenex.gwt.rpc.client.pfm.sync

import com.pelnenex.gwt.rpc.client.dto.EntityInfo

class Credential private constructor() : EntityInfo() {
    var key: String? = null
        private set
    /**
     * Unlike key, value keeps a public setter, so it can be changed after construction.
     */
    var value: String? = null

    constructor(id: String, key: String?, value: String?) : this() {
        this.id = id
        this.key = key
        this.value = value
    }

    /**
     * Prints the id and key but omits the value.
     */
    override fun toString(): String {
        return StringBuffer()
                .append("Credential{")
                .append("id=").append(id)
                .append(", key=").append(key)
                .append('}')
                .toString()
    }
}
