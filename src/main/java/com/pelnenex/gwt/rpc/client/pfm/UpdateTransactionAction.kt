/*
 * Describes edits to one transaction, named by txId, and expects an UpdateTransactionResult reply.
 * Each field defaults to null or to -1, so callers may set only some of them. The budget date is
 * kept as three separate integers, which setBudgetDate fills from a single Date.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UpdateTransactionAction(

    @SerializedName("txId")
    var txId: String? = null,

    @SerializedName("newLabel")
    var newLabel: String? = null,

    @SerializedName("newCatId")
    var newCatId: Long? = null,

    @SerializedName("newCheckNumber")
    var newCheckNumber: String? = null,

    @SerializedName("duplicateTransaction")
    var duplicateTransaction: Boolean? = null,

    @SerializedName("checked")
    var checked: Boolean? = null,

    @SerializedName("notes")
    @AssertStringSize(512)
    var notes: String? = null,

    @SerializedName("tagIDs")
    var tagIDs: ArrayList<String>? = null,

    @SerializedName("budgetDay")
    var budgetDay: Int = -1,

    @SerializedName("budgetMonth")
    var budgetMonth: Int = -1,

    @SerializedName("budgetYear")
    var budgetYear: Int = -1
  
) : AbstractSecuredAction<UpdateTransactionResult>() {

    /**
     * Splits the date into the three budget fields using a Calendar in the JVM default time zone,
     * so the stored day is the day in that zone.
     */
    fun setBudgetDate(date: Date) {
        val calendar = Calendar.getInstance(Locale.FRENCH)
        calendar.setTime(date)
        budgetDay = calendar[Calendar.DAY_OF_MONTH]
        // Calendar months count from zero, so a date in March reads 2 and is stored as 3.
        budgetMonth = calendar[Calendar.MONTH] + 1
        budgetYear = calendar[Calendar.YEAR]
    }

    override fun toString(): String {
        return ("UpdateTransactionAction{"
                + "txId=" + txId
                + ", newLabel=" + newLabel
                + ", newCatId='" + newCatId
                + "', newCheckNumber=" + newCheckNumber
                + ", notes=" + notes
                + ", duplicateTransaction='" + duplicateTransaction
                + "', budgetDay=" + budgetDay
                + ", budgetMonth='" + budgetMonth
                + "', budgetYear='" + budgetYear
                + "', tagIds=" + tagIDs
                + "}")
    }


}
