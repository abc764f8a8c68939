/*
 * Holds one budget target as a Gson-mapped EntityInfo. A target is an amount set against a
 * category, optionally with its subcategories, or against an account, with an interval unit and
 * count and a start date. Each field has an explicit JSON name, so renaming a Kotlin property
 * leaves the wire format unchanged. The three constructors differ only in what they set.
 */
package com.pelnenex.gwt.rpc.client.dto.budget

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

class BudgetTarget : EntityInfo {

    @SerializedName("bankAccountId")
    var bankAccountId: Long? = null

    @SerializedName("accountReference")
    var accountReference: String? = null

    @SerializedName("categoryId")
    var categoryId: Long? = null

    @SerializedName("includeSubCategories")
    var isIncludeSubCategories = false

    @SerializedName("amount")
    var amount = 0.0

    @SerializedName("currentAmount")
    var currentAmount = 0.0

    @SerializedName("suggestedAmount")
    var suggestedAmount: Double? = null

    @SerializedName("intervalUnit")
    var intervalUnit: IntervalUnit? = null

    @SerializedName("intervalValue")
    var intervalValue = DEFAULT_INTERVAL_VALUE

    @SerializedName("startDate")
    var startDate: PelnenexDate? = null

    /**
     * Gson uses a no-argument constructor when one exists, so properties absent from the JSON keep
     * the initialiser defaults shown above.
     */
    constructor() {
        id = null
    }

    constructor(id: String) {
        this.id = id
    }

    /**
     * Example: BudgetTarget(5L, 200.0, date) targets 200.0 for category 5 every 1 month, with
     * currentAmount 0.0 and no account or suggested amount.
     */
    constructor(categoryId: Long?, amount: Double, startDate: PelnenexDate?) {
        bankAccountId = null
        accountReference = null
        this.categoryId = categoryId
        isIncludeSubCategories = false
        this.amount = amount
        currentAmount = 0.0
        suggestedAmount = null
        intervalUnit = IntervalUnit.month
        intervalValue = DEFAULT_INTERVAL_VALUE
        this.startDate = startDate
    }

    override fun toString(): String {
        // Starts with super.toString() so the inherited EntityInfo state appears before this
        // class's fields.
        return ("BudgetTarget{"
                + "super=" + super.toString()
                + ", bankAccountId=" + bankAccountId
                + ", accountReference=" + accountReference
                + ", categoryId=" + categoryId
                + ", includeSubCategories=" + isIncludeSubCategories
                + ", amount=" + amount
                + ", currentAmount=" + currentAmount
                + ", suggestedAmount=" + suggestedAmount
                + ", intervalUnit=" + intervalUnit
                + ", intervalValue=" + intervalValue
                + ", startDate=" + startDate
                + "}")
    }

    companion object {

        const val DEFAULT_INTERVAL_VALUE = 1
    }
}
