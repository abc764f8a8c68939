/*
 * Account group sent to the client, holding its name, balance, URLs, synchronization status and
 * timestamps, flags and bank accounts keyed by string. Groups sort by name ignoring case. equals
 * and hashCode both use only id, name, fid and status, so two instances that differ in balance,
 * dates or accounts are still equal and hash alike.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import java.util.Date

/**
 * Account group with its synchronization state and bank accounts.
 */
class AccountGroupInfo : EntityInfo, Comparable<AccountGroupInfo> {

    var name: String? = null

    var balance: Double = 0.toDouble()

    var status: SynchroStatus? = null

    var fid: Long? = null

    var url: String? = null

    var logoUrl: String? = null

    var lastSuccessfulUpdate: Date? = null

    var lastUpdate: Date? = null

    var lastSuccess: Date? = null

    var lastStart: Date? = null

    var lastEnd: Date? = null

    /**
     * Each instance gets its own empty map, and the reference is never replaced, so callers fill
     * it in place.
     */
    val bankAccounts: MutableMap<String, BankAccountInfo> = HashMap()

    var semiAuto: Boolean? = null

    var unavailableMessage: String? = null

    var bankDetails: String? = null

    var mainGroup: Boolean? = null

    var capabilities: Set<SynchronizationCapability>? = null

    var lastEvent: SynchronizationUpdateEvent? = null

    constructor() : super()

    constructor(id: String) : super() {
        this.id = id
    }

    /**
     * Orders by name ignoring case, so "abc" comes before "ABD". If either name is null the result
     * is 0, so an unnamed group ties with every group.
     */
    override fun compareTo(other: AccountGroupInfo): Int {
        return if (other.name == null) 0 else if (this.name != null) this.name!!.compareTo(other.name!!, ignoreCase = true) else 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is AccountGroupInfo) {
            return false
        }

        val that = o as AccountGroupInfo

        // Ids must match first. Name and fid are then compared, and a null matches only another
        // null.
        if (id != that.id) {
            return false
        }

        if (name != null) {
            if (name != that.name) {
                return false
            }
        } else if (that.name != null) {
            return false
        }

        if (fid != null) {
            if (fid != that.fid) {
                return false
            }
        } else if (that.fid != null) {
            return false
        }

        // Balance, URLs, dates, flags and bank accounts play no part in equality.
        return status == that.status
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals checks, with a null name, status or fid
        // counting as 0, so equal objects get equal hashes.
        var result = id.hashCode()
        result = 31 * result + if (name != null) name!!.hashCode() else 0
        result = 31 * result + if (status != null) status!!.hashCode() else 0
        result = 31 * result + if (fid != null) fid!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Leaves out bankAccounts, bankDetails, capabilities and lastEvent.
        return ("AccountGroupInfo{" +
                "id=" + id +
                ", name=" + name +
                ", balance=" + balance +
                ", status=" + status +
                ", fid=" + fid +
                ", url=" + url +
                ", logoUrl=" + logoUrl +
                ", lastSuccessfulUpdate=" + lastSuccessfulUpdate +
                ", lastUpdate=" + lastUpdate +
                ", lastSuccess=" + lastSuccess +
                ", lastStart=" + lastStart +
                ", lastEnd=" + lastEnd +
                ", semiAuto=" + semiAuto +
                ", unavailableMessage=" + unavailableMessage +
                ", mainGroup=" + mainGroup +
                '}'.toString())
    }
}
