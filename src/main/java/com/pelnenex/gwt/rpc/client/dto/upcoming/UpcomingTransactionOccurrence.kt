package com.pelnenex.gwt.rpc.client.dto.upcoming

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

/**
 * One occurrence of an upcoming transaction: computed by its TemporalExpression at originalDate,
 * or moved by the user to modifiedDate. UpcomingTransaction fills in the amount, label, account,
 * category and check number, and links itself back in upcomingTransaction.
 */
class UpcomingTransactionOccurrence : EntityInfo(), Comparable<UpcomingTransactionOccurrence> {
    var accountId: String? = null
    var amount: Double = 0.0
    var categoryId: Long? = null
    var checkNumber: String? = null
    var label: String? = null
    var originalDate: PelnenexDate? = null
    var modifiedDate: PelnenexDate? = null

    /** Back link set by UpcomingTransaction; not sent on the wire, where it would loop. */
    @Transient
    var upcomingTransaction: UpcomingTransaction? = null

    /** The date the occurrence is expected on: the modified date if the user moved it. */
    val expectedDate: PelnenexDate?
        get() = modifiedDate ?: originalDate

    val displayDate: PelnenexDate?
        get() = expectedDate

    override fun compareTo(other: UpcomingTransactionOccurrence): Int {
        val mine = expectedDate ?: return if (other.expectedDate == null) 0 else -1
        val theirs = other.expectedDate ?: return 1
        return mine.compareTo(theirs)
    }

    override fun toString(): String {
        return "UpcomingTransactionOccurrence{originalDate=$originalDate, modifiedDate=$modifiedDate, amount=$amount, label=$label}"
    }

    companion object {
        @JvmStatic
        fun occurrenceWithDate(date: PelnenexDate?): UpcomingTransactionOccurrence {
            return UpcomingTransactionOccurrence().apply { originalDate = date }
        }
    }
}
