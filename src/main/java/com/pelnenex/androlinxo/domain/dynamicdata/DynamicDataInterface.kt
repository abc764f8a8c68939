/*
 * Declares how screens read the dynamic data: a fetch call, nullable getters for parts that may be
 * absent, non-null providers and today's character, yes-or-no checks, and an RxJava Observable for
 * callers that follow changes instead of polling.
 */
package com.pelnenex.androlinxo.domain.dynamicdata

import io.reactivex.Observable
import java.util.ArrayList

/**
 * The app's dynamic data (service message, blocking screen, sharing and subscription texts, ...)
 * as the screens read it; app.dynamicdata4.DynamicDataManager implements it.
 */
interface DynamicDataInterface {
    /**
     * Declares no return value, so a caller learns of new data through observableDynamicData() or
     * the getters, not from this call.
     */
    fun fetchDynamicData()
    fun getDynamicData(): DynamicData?
    fun getOverviewHeader(): DynamicData.OverviewHeader?
    fun getOverviewToolbox(): DynamicData.OverviewToolbox?
    fun getProviders(): ArrayList<String>
    fun getSharingHeader(): String?
    fun getSharingTitle(): String?
    fun getSubscriptionsFeaturesImagesURL(): DynamicData.Subscription.Feature.ImagesUrl?
    fun getSubscriptionsMoreInfo(): String?
    fun getTodayCharacter(): String
    fun hasAppRating(): Boolean
    fun hasAppRatingPopup(): Boolean
    fun hasAppSharing(): Boolean
    fun hasAppSharingDialog(): Boolean
    fun hasAppSharingDialogPopup(): Boolean
    fun hasBlockingScreen(): Boolean
    fun hasCustomPopup(): Boolean
    fun hasDynamicData(): Boolean
    fun hasOverviewHeader(): Boolean
    fun hasProvider(provider: String): Boolean
    fun hasStealth(): Boolean
    fun hasSubscriptions(): Boolean
    fun isWhiteListed(url: String): Boolean
    /**
     * Gives the dynamic data as an RxJava Observable for callers that subscribe rather than call
     * getDynamicData().
     */
    fun observableDynamicData(): Observable<DynamicData>
    fun shouldUpgradeTheApp(versionName: String): Boolean
}
