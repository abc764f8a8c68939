/*
 * Serializable colour value with a nullable name and code. equals and hashCode use both fields,
 * while compareTo orders by name only.
 */
package com.pelnenex.data.shared.client

import java.io.Serializable

class PelnenexColor : Serializable, Comparable<PelnenexColor> {

    var name: String? = null
    var code: String? = null

    constructor(code: String?, name: String?) {
        this.name = name
        this.code = code
    }

    /**
     * Leaves both name and code null.
     */
    constructor() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as PelnenexColor?
        if (if (name != null) name != that!!.name else that!!.name != null) return false
        return code?.equals(that.code) ?: (that.code == null)
    }

    override fun hashCode(): Int {
        // Combines the name hash and the code hash with the factor 31, using the same fields as
        // equals so that equal colours hash alike.
        var result = if (name != null) name?.hashCode() ?: 0 else 0
        result = 31 * result + if (code != null) code?.hashCode() ?: 0 else 0
        return result
    }

    override fun toString(): String {
        return "PelnenexColor{" +
                "name='" + name + '\''.toString() +
                ", code='" + code + '\''.toString() +
                '}'.toString()
    }

    override fun compareTo(other: PelnenexColor): Int {
        // A null name on this side always returns 0. A null name on the other side compares as "",
        // so "a" against null gives 1. Two colours with the same name compare as 0 even when their
        // codes differ.
        return if (name != null) name?.compareTo(other.name ?: "") ?: 0 else 0
    }
}
