/*
 * Holds a named, coloured group of account ids that can be copied, tested for equality and sorted
 * by name. Equality and ordering look only at a few fields, so the account list and id never
 * affect them.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.pelnenex.data.shared.client.PelnenexColor
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

class CytaVo : EntityInfo, Comparable<CytaVo> {
    var name: String? = null
    var color: PelnenexColor? = null
    var accountIds = mutableListOf<String>()

    constructor()

    constructor(id: String) : super() {
        this.id = id
    }

    /**
     * accountIds goes into a new list; color is always rebuilt, so a null source color becomes
     * PelnenexColor(null, null).
     */
    constructor(view: CytaVo) : super() {
        id = view.id
        name = view.name
        color = PelnenexColor(view.color?.code, view.color?.name)
        accountIds = view.accountIds.toMutableList()
    }

    /**
     * Equality and hashCode both use only name and color. Two instances with different ids or
     * account lists are therefore equal and hash alike. A subclass instance never equals a CytaVo,
     * because the classes must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CytaVo::class.java != other::class.java) return false
        val that = other as CytaVo
        return if (name != that.name) false else color == that.color
    }

    override fun hashCode(): Int {
        var result = (name?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder()
                .append("CytaVo{")
                .append(super.toString())
                .append(", name='").append(name).append('\'')
                .append(", color=").append(color)
                .append(", accountIds=").append(accountIds)
                .append("}")
                .toString()
    }

    /**
     * Sorts by name, ignoring case. A null name on this side gives 0. A null name on the other
     * side counts as empty, so "Bank" against null gives a positive result.
     */
    override operator fun compareTo(other: CytaVo) = name?.compareTo(other.name ?: "", ignoreCase = true) ?: 0
}
