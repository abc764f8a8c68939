/*
 * Carries one transaction's data as a record mapped by Gson: each property's serialized name
 * equals its Kotlin name, so JSON keys and property names match one for one. The id comes from the
 * only constructor and is stored by the trailing init block. categoryId and originalCategory are
 * Long, like CatInfo's ids, while tagIds holds String ids, like TagInfo's. Apart from id, nothing
 * here checks or links the values, and toString lists them all.
 */
package com.pelnenex.gwt.rpc.client.dto.tx

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.TransactionType
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import java.util.Date

class TransactionInfo(id: String) : EntityInfo() {
    /**
     * JvmField makes date and budgetDate plain public fields on the JVM, with no getter or setter
     * for Java callers; the other properties keep accessors.
     */
    @JvmField
    @SerializedName(value = "date")
    var date: Date? = null

    @JvmField
    @SerializedName(value = "budgetDate")
    var budgetDate: Date? = null

    @SerializedName(value = "label")
    var label: String? = null

    @SerializedName(value = "categoryId")
    var categoryId: Long? = null

    /**
     * Non-nullable with a 0.0 default, so an unset amount reads as zero; the later Double? amounts
     * stay null until assigned and can tell unset apart from zero.
     */
    @SerializedName(value = "amount")
    var amount: Double = 0.0

    @SerializedName(value = "checkNumber")
    var checkNumber: String? = null

    @SerializedName(value = "duplicate")
    var duplicate: Boolean = false

    @SerializedName(value = "originalLabel")
    var originalLabel: String? = null

        @SerializedName(value = "notes")
    var notes: String? = null

            /**
             * Null by default rather than empty, so callers must handle a transaction with no tag
             * list at all.
             */
            @SerializedName(value = "tagIds")
    var tagIds: ArrayList<String>? = null

    @SerializedName(value = "bankAccountId")
    var bankAccountId: String? = null

            @SerializedName(value = "originalType")
    var originalType: TransactionType? = null

            @SerializedName(value = "originalDateAvailable")
    var originalDateAvailable: Date? = null

            @SerializedName(value = "originalDateInitiated")
    var originalDateInitiated: Date? = null

    @SerializedName(value = "originalPostCode")
    var originalPostCode: String? = null

            @SerializedName(value = "originalCity")
    var originalCity: String? = null

            @SerializedName(value = "originalCountry")
    var originalCountry: String? = null

    @SerializedName(value = "originalThirdParty")
    var originalThirdParty: String? = null

            /**
             * Boolean? gives three states, so null means the value was never set, as with checked.
             */
            @SerializedName(value = "originalThirdPartyLabelTruncated")
    var originalThirdPartyLabelTruncated: Boolean? = null

    @SerializedName(value = "originalThirdPartyAccountNumber")
    var originalThirdPartyAccountNumber: String? = null

    @SerializedName(value = "originalCategory")
    var originalCategory: Long? = null

            @SerializedName(value = "potentialIntervalUnit")
    var potentialIntervalUnit: IntervalUnit? = null

    @SerializedName(value = "debitDate")
    var debitDate: PelnenexDate? = null

    @SerializedName(value = "reference")
    var reference: String? = null

    @SerializedName(value = "extCustomType")
    var extCustomType: String? = null

    @SerializedName(value = "status")
    var status: String? = null

    @SerializedName(value = "errorCode")
    var errorCode: String? = null

            @SerializedName(value = "authorizationAmount")
    var authorizationAmount: Double? = null

            @SerializedName(value = "originalCurrency")
    var originalCurrency: String? = null

    @SerializedName(value = "originalCurrencyAmount")
    var originalCurrencyAmount: Double? = null

            @SerializedName(value = "exchangeRate")
    var exchangeRate: Double? = null

    @SerializedName(value = "mcc")
    var mcc: String? = null

    @SerializedName(value = "originalMemo")
    var originalMemo: String? = null

    @SerializedName(value = "remittanceInformation")
    var remittanceInformation: String? = null

    @SerializedName(value = "checked")
    var checked: Boolean? = null

            /**
             * Builds the text by concatenation, so a null property prints as null and label='null'
             * can mean a null label or that literal string. errorCode appears under error_code,
             * unlike its JSON key, and from authorizationAmount on, numbers and checked are quoted
             * too, for example exchangeRate='1.1'.
             */
            override fun toString(): String {
        return "TransactionInfo{" + "date=" + this.date + ", budgetDate=" + this.budgetDate + ", label='" + this.label + '\''.toString() + ", categoryId=" + this.categoryId + ", amount=" + this.amount + ", " + "checkNumber='" + this.checkNumber + '\''.toString() + ", duplicate=" + this.duplicate + ", " + "originalLabel='" + this.originalLabel + '\''.toString() + ", notes='" + this.notes + '\''.toString() + ", " + "tagIds=" + this.tagIds + ", bankAccountId='" + this.bankAccountId + '\''.toString() + ", " + "originalType=" + this.originalType + ", originalDateAvailable=" + this.originalDateAvailable + ", " + "originalDateInitiated=" + this.originalDateInitiated + ", originalPostCode='" + this.originalPostCode + '\''.toString() + ", " + "originalCity='" + this.originalCity + '\''.toString() + ", originalCountry='" + this.originalCountry + '\''.toString() + ", " + "originalThirdParty='" + this.originalThirdParty + '\''.toString() + ", " + "originalThirdPartyLabelTruncated=" + this.originalThirdPartyLabelTruncated + ", " + "originalThirdPartyAccountNumber='" + this.originalThirdPartyAccountNumber + '\''.toString() + ", " + "originalCategory=" + this.originalCategory + ", potentialIntervalUnit=" + this.potentialIntervalUnit + ", " + "debitDate=" + this.debitDate + ", reference='" + this.reference + '\''.toString() + ", extCustomType='" + this.extCustomType + '\''.toString() + ", " + "status='" + this.status + '\''.toString() + ", error_code='" + this.errorCode + '\''.toString() + ", authorizationAmount='" + this.authorizationAmount + '\''.toString() + ", " + "originalCurrency='" + this.originalCurrency + '\''.toString() + ", originalCurrencyAmount='" + this.originalCurrencyAmount + '\''.toString() + ", " + "exchangeRate='" + this.exchangeRate + '\''.toString() + ", mcc='" + this.mcc + '\''.toString() + ", originalMemo='" + this.originalMemo + '\''.toString() + ", " + "remittanceInformation='" + this.remittanceInformation + '\''.toString() + ", checked='" + this.checked + '\''.toString() + '}'.toString()
    }

    /**
     * Runs after every property initializer above because it comes last; none of them touch id, so
     * this order has no effect here.
     */
    init {
        this.id = id
    }
}
