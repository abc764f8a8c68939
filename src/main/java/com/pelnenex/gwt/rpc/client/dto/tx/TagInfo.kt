/*
 * Holds a tag's name and transaction count under a String id, and is built through the id
 * constructor because the no-argument one is private. equals and hashCode use the same three
 * fields, id, name and count, so one tag seen with two different counts gives two unequal values.
 */
package com.pelnenex.gwt.rpc.client.dto.tx

import com.pelnenex.gwt.rpc.client.dto.EntityInfo

class TagInfo private constructor() : EntityInfo(),
    Comparable<TagInfo> {
    var name: String? = null
    var transactionCount: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagInfo) return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        return this.transactionCount == other.transactionCount
    }

    override fun hashCode(): Int {
        var result: Int = if (id != null) id.hashCode() else 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + transactionCount
        return result
    }

    override fun toString(): String {
        val sb = StringBuffer("TagInfo{").append("id=")
            .append(id).append("name='").append(name).append("'}")
        return sb.toString()
    }

    constructor(id: String) : this() {
        this.id = id
    }

    /**
     * Orders by name, then by id; a null own name goes straight to ids, a null other name counts
     * as empty, and ids are compared only when both are set.
     */
    override fun compareTo(other: TagInfo): Int {
        var comparison = 0
        if (this.name != null) {
            comparison = this.name!!.compareTo(other.name ?: "")
        }

        if (comparison != 0) {
            return comparison
        }

        if (other.id != null) {
            comparison = this.id?.compareTo(other.id!!) ?: 0
        }

        return comparison
    }
}
