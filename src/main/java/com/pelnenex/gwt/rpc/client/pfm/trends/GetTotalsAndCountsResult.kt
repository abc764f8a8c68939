/*
 * Holds totals, counts and per-month amounts that Gson can read from or write to JSON, each
 * property tied to the key named in its @SerializedName annotation. Every property is nullable, so
 * a key missing from the JSON leaves its property null, and readers must check for that.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Each map is keyed by a Long. Sums are Double, while counts here are Int, unlike the Long counts
 * in MonthlyAmountsByCategory.
 */
data class GetTotalsAndCountsResult(
    @SerializedName("totals") var totals: HashMap<Long, Double>?,
    @SerializedName("counts") var counts: HashMap<Long, Int>?,
    @SerializedName("credits") var credits: HashMap<Long, Double>?,
    @SerializedName("creditCounts") var creditCounts: HashMap<Long, Int>?,
    @SerializedName("debits") var debits: HashMap<Long, Double>?,
    @SerializedName("debitCounts") var debitCounts: HashMap<Long, Int>?,

    @SerializedName("monthlyAmountsByCategories") var monthlyAmountsByCategories: ArrayList<MonthlyAmountsByCategory>?,
    @SerializedName("monthlyAmounts") var monthlyAmounts: ArrayList<MonthlyAmount>?
) : AbstractSecuredResult() {
    /**
     * Gives one month as both a Date and a PelnenexDate, and splits income and spending into
     * categorized and uncategorized Double amounts.
     */
    data class MonthlyAmount(
        @SerializedName("month") var month: Date?,
        @SerializedName("pelnenexDate") var pelnenexDate: PelnenexDate?,
        @SerializedName("categorizedIncome") var categorizedIncome: Double?,
        @SerializedName("uncategorizedIncome") var uncategorizedIncome: Double?,
        @SerializedName("categorizedSpending") var categorizedSpending: Double?,
        @SerializedName("uncategorizedSpending") var uncategorizedSpending: Double?
    ) : Serializable

    /**
     * The nested maps are typed as Map, not HashMap as in the outer class.
     */
    data class MonthlyAmountsByCategory(
        @SerializedName("pelnenexDate") var pelnenexDate: PelnenexDate?,
        @SerializedName("debitsCountsByCategory") var debitsCountsByCategory: Map<Long, Long>?,
        @SerializedName("debitsSumsByCategory") var debitsSumsByCategory: Map<Long, Double>?,
        @SerializedName("creditsCountsByCategory") var creditsCountsByCategory: Map<Long, Long>?,
        @SerializedName("creditsSumsByCategory") var creditsSumsByCategory: Map<Long, Double>?
    ) : Serializable
}
