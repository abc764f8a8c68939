/*
 * Holds one deal's details for Gson, which maps each property to the JSON key named in its
 * SerializedName: creation and end times, recurrence, billing cycle and price per cycle,
 * commercial name, source, next payment date, and renewal mail and suggestion times. As a data
 * class it still gets copy and componentN, but equals, hashCode and toString are written by hand
 * over the same ten constructor properties. Equal deals hash alike only while all three stay in
 * step, so a property missing from one of them would break that rule.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.subscriptions.BillingCycle
import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import java.util.Date

/**
 * Every property has a default, so DealInfo() with no arguments builds an empty deal; the JSON key
 * for isRecurring is recurring, without the is prefix.
 */
data class DealInfo(
    @SerializedName(value = "creationTime")
    var creationTime: Date? = null,
    @SerializedName(value = "endTime")
    var endTime: Date? = null,
    @SerializedName(value = "recurring")
    var isRecurring: Boolean = false,
    @SerializedName(value = "billingCycle")
    var billingCycle: BillingCycle? = null,
    @SerializedName(value = "cyclePrice")
    var cyclePrice: Double = 0.0,
    @SerializedName(value = "commercialName")
    var commercialName: String? = null,
    @SerializedName(value = "dealSource")
    var dealSource: DealSource? = null,
    @SerializedName(value = "nextPaymentDate")
    var nextPaymentDate: Date? = null,
    @SerializedName(value = "lastRenewalMailSentTime")
    var lastRenewalMailSentTime: Date? = null,
    @SerializedName(value = "renewalSuggestionTime")
    var renewalSuggestionTime: PelnenexDate? = null
) : EntityInfo() {

    /**
     * Starts from creationTime's hash and multiplies by 31 before adding each next field, with a
     * null field adding 0; cyclePrice.hashCode uses the double's bits, which agrees with the
     * Double.compare test in equals.
     */
    override fun hashCode(): Int {
        var result = if (creationTime != null) creationTime.hashCode() else 0
        result = 31 * result + if (endTime != null) endTime.hashCode() else 0
        result = 31 * result + isRecurring.hashCode()
        result = 31 * result + if (billingCycle != null) billingCycle.hashCode() else 0
        result = 31 * result + cyclePrice.hashCode()
        result = 31 * result + if (commercialName != null) commercialName.hashCode() else 0
        result = 31 * result + if (dealSource != null) dealSource.hashCode() else 0
        result = 31 * result + if (nextPaymentDate != null) nextPaymentDate.hashCode() else 0
        result = 31 * result + if (lastRenewalMailSentTime != null) lastRenewalMailSentTime.hashCode() else 0
        result = 31 * result + if (renewalSuggestionTime != null) renewalSuggestionTime.hashCode() else 0
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The is-check also smart-casts o, so its properties can be read directly in the
        // comparisons below.
        if (o !is DealInfo) return false
        if (creationTime != o.creationTime) return false
        if (endTime != o.endTime) return false
        if (isRecurring != o.isRecurring) return false
        if (billingCycle != o.billingCycle) return false
        // Double.compare treats two NaN prices as equal and treats 0.0 and -0.0 as different,
        // unlike a plain == on doubles.
        if (java.lang.Double.compare(
                o.cyclePrice,
                cyclePrice
            ) != 0
        ) return false
        if (commercialName != o.commercialName) return false
        if (dealSource != o.dealSource) return false
        if (nextPaymentDate != o.nextPaymentDate) return false
        if (lastRenewalMailSentTime != o.lastRenewalMailSentTime) return false
        if (renewalSuggestionTime != o.renewalSuggestionTime) return false
        return true
    }

    /**
     * Labels the flag isRecurring, the property name, and not the JSON key recurring.
     */
    override fun toString(): String {
        return "DealInfo(creationTime=" + creationTime +
                ", endTime=" + endTime +
                ", isRecurring=" + isRecurring +
                ", billingCycle=" + billingCycle +
                ", cyclePrice=" + cyclePrice +
                ", commercialName=" + commercialName +
                ", dealSource=" + dealSource +
                ", nextPaymentDate=" + nextPaymentDate +
                ", lastRenewalMailSentTime=" + lastRenewalMailSentTime +
                ", renewalSuggestionTime=" + renewalSuggestionTime +
                ')'
    }

}
