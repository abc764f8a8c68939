/*
 * Describes a subscription offer for Gson mapping: its names, trial and regular billing cycles and
 * prices, deal source, reference, feature values and subscription end date.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.subscriptions.BillingCycle
import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import java.util.HashSet

/**
 * The non-null defaults equal JVM zero values, so missing keys give false or zero whether or not a
 * constructor runs. As a plain class it gets no generated equals. The featureValues HashSet merges
 * duplicates by FeatureValueInfo's equality.
 */
class OfferInfo(
    @SerializedName("commercialName")
    var commercialName: String?,

    @SerializedName("recurring")
    var isRecurring: Boolean = false,

    @SerializedName("trialBillingCycle")
    var trialBillingCycle: BillingCycle?,

    @SerializedName("trialTotalBillingCycles")
    var trialTotalBillingCycles: Int = 0,

    @SerializedName("trialCyclePrice")
    var trialCyclePrice: Double = 0.0,

    @SerializedName("billingCycle")
    var billingCycle: BillingCycle?,

    @SerializedName("cyclePrice")
    var cyclePrice: Double = 0.0,

    @SerializedName("dealSource")
    var dealSource: DealSource?,

    @SerializedName("reference")
    var reference: String?,

    @SerializedName("featureValues")
    var featureValues: HashSet<FeatureValueInfo>?,

    @SerializedName("subscriptionEndDate")
    var subscriptionEndDate: PelnenexDate?,

    @SerializedName("displayName")
    var displayName: String?
): EntityInfo()
