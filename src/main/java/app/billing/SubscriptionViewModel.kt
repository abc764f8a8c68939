package app.billing

import analytics2.Placeholder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.purchase.ConsumeParam
import app.purchase.ServiceParam
import app.purchase.data.ActivateWrapper
import billing.BillingStep
import billing.ServiceHolder
import com.android.billingclient.api.SkuDetails
import inapp.model.InAppPurchaseTrackerModel
import inapp.model.InAppSelectedOfferModel
import java.util.function.Supplier
import app.braze.LogInfo
import app.dialog.FinancialValue
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.purchase.PurchaseParam
import app.purchase.ValidateParam
import app.user.settings.UserSession
import app.util3.TaskRouter
import com.pelnenex.data.shared.client.subscriptions.BillingCycle
import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.data.shared.client.subscriptions.PaymentStatus
import com.pelnenex.data.shared.client.subscriptions.PurchaseProperties
import com.pelnenex.gwt.rpc.client.dto.user.PaymentInfo
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import inapp.model.BillingPeriod
import inapp.model.InAppOfferModel
import app.purchase.data.PurchaseData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import util.HashUtils
import user.UserRepository
import app.flags.UserRepositoryWrapper

/**
 * Holds the billing screen's state in observable fields; each *Title field is built by map
 * from the field passed to it, and its lambda turns that field's value into a label.
 */
class SubscriptionViewModel : ViewModel(), Injector {

    lateinit var userRepository: UserRepository

    lateinit var userRepositoryWrapper: UserRepositoryWrapper

    lateinit var inAppRepository: ServiceHolder

    lateinit var taskRouter: TaskRouter

    /**
     * Only the first startLoading call sets validationStarted and loadingState. Every later call
     * resets dealState instead.
     */
    var firstLoad: Boolean = true

    val statusMessages = MutableLiveData<LogInfo>()
    /** Set to ask the app's server for the offers, which offers then carries. */
    val validationStarted = MutableLiveData<Boolean>()
    val offers: LiveData<Any> = validationStarted.switchMap { billing(2, it) }
    /** Set with the screen to connect the store client; inAppConnection tells whether it did. */
    val serviceParam = MutableLiveData<ServiceParam>()
    val inAppConnection: LiveData<Boolean> = serviceParam.switchMap { billing(0, it) }
    val inAppConnected = MutableLiveData<Boolean>()
    /** Once connected, the purchases the store already holds for the user. */
    val purchases: LiveData<List<PurchaseData>> = inAppConnected.switchMap { billing(1, it) }
    /** The offer model waiting for its products, and the product ids asked of the store. */
    val offerModel = MutableLiveData<InAppOfferModel>()
    val skuRequest = MutableLiveData<List<String>>()
    val skuDetails: LiveData<List<SkuDetails>> = skuRequest.switchMap { billing(3, it) }
    val dealState = MutableLiveData<InAppOfferModel>()
    val loadingState = MutableLiveData<Boolean>()
    /** The offer the user picked, and the purchase flow it starts in the store. */
    val billingEvents = MutableLiveData<InAppSelectedOfferModel>()
    val purchaseParam = MutableLiveData<PurchaseParam>()
    val billingFlow: LiveData<PurchaseData> = purchaseParam.switchMap { billing(4, it) }
    val billingError = MutableLiveData<InAppPurchaseTrackerModel>()
    /** false when the purchase could not go through. */
    val billingTitle = MutableLiveData<Boolean>()
    /** A store purchase to validate with the server, and the server's answer. */
    val validationResult = MutableLiveData<ValidateParam>()
    val validation: LiveData<Any> = validationResult.switchMap { billing(5, it) }
    val purchaseValidated = MutableLiveData<Boolean>()
    /** A validated purchase to consume in the store, and whether the store consumed it. */
    val consumeRequest = MutableLiveData<ConsumeParam>()
    val consumption: LiveData<Boolean> = consumeRequest.switchMap { billing(6, it) }
    /** A partner offer to activate with the server, and whether it was activated. */
    val activationRequest = MutableLiveData<ActivateWrapper>()
    val activation: LiveData<Any> = activationRequest.switchMap { billing(7, it) }
    val activationSucceeded = MutableLiveData<Boolean>()
    val submitRequested = MutableLiveData<Boolean>()
    /** Whether the user holds a deal (is premium) now. */
    val isPremiumUser = Supplier<Boolean> { userRepository.deal != null }
    val updateState = MutableLiveData<Boolean>()

    /**
     * appComponent must be a FeatureComponent, or the cast throws ClassCastException. The provider
     * casts throw the same way if the types differ.
     */
    /** The store or server call of a step of the purchase flow (BillingStep), for its input. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> billing(step: Int, arg: Any?): LiveData<T>? = BillingStep(this, step).invoke(arg) as LiveData<T>?

    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        userRepository = component.userRepositoryProvider.get() as UserRepository
        inAppRepository = component.inAppRepositoryProvider.get() as ServiceHolder
        userRepositoryWrapper = component.createAccountCategoriesRepository()
        taskRouter = TaskRouter(component.userRepositoryProvider.get() as UserRepository)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so updateState is always written
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserProfileUpdated(event: Placeholder) {
        updateState.value = true
    }

    /**
     * A validated purchase's reference wins over the pending purchase in purchaseParam. No deal, no
     * matching offer, or a cycle other than MONTHLY or YEARLY all give UNDEFINED.
     */
    public fun currentBillingPeriod(): BillingPeriod {
        val firstPurchaseParam = validationResult.value as ValidateParam?
        var firstPurchaseParam2: Any? = firstPurchaseParam?.reference
        if (firstPurchaseParam2 == null) {
            val authValue = purchaseParam.value
            val firstPurchaseParam3 = authValue as PurchaseParam?
            firstPurchaseParam2 = if (firstPurchaseParam3 != null) firstPurchaseParam3.reference else BillingPeriod.UNDEFINED
        }
        val dealValue = dealState.value
        val firstOffer = dealValue?.offers
        val it = firstOffer?.firstOrNull { offerInfo ->
            offerInfo.reference == firstPurchaseParam2
        }
        return when (it?.billingCycle) {
            BillingCycle.Monthly -> BillingPeriod.MONTHLY
            BillingCycle.Yearly -> BillingPeriod.YEARLY
            else -> BillingPeriod.UNDEFINED
        }
    }

    /**
     * showYearlyOffers picks the type: true gives "PARTNER", false gives "INAPP".
     * defaultDealVersion is always empty, and userRepository must be a UserSession or the cast
     * throws.
     */
    public fun buildDeal(getOffersResult: GetOffersResult, showYearlyOffers: Boolean): InAppOfferModel {
        val daysWhenFollow = getOffersResult.daysWhenFollow
        val daysWhenShare = getOffersResult.daysWhenShare
        val monthsWhenSponsored = getOffersResult.monthsWhenSponsored
        val offers = getOffersResult.offers
        val defaultDealVersion = mutableListOf<SkuDetails>()
        val deal = (userRepository as UserSession).deal
        val type = if (showYearlyOffers) "PARTNER" else "INAPP"
        return InAppOfferModel(daysWhenFollow, daysWhenShare, monthsWhenSponsored, offers.toMutableList(), defaultDealVersion, deal, type)
    }

    /**
     * Codes not listed here, 0 included, log nothing.
     */
    public fun reportBillingError(responseCode: Int) {
        when (responseCode) {
            -2 -> HashUtils.postStatus(-2, "Requested feature is not supported by Play Store on the current device", statusMessages)
            -1 -> HashUtils.postStatus(-1, "Play Store service is not connected now - potentially transient state", statusMessages)
            1 -> HashUtils.postStatus(1, "User pressed back or canceled a dialog", statusMessages)
            2 -> HashUtils.postStatus(2, "Network connection is down", statusMessages)
            3 -> HashUtils.postStatus(3, "Billing API version is not supported for the type requested", statusMessages)
            4 -> HashUtils.postStatus(4, "Requested product is not available for purchase", statusMessages)
            5 -> HashUtils.postStatus(5, "Invalid arguments provided to the API", statusMessages)
            6 -> HashUtils.postStatus(6, "Fatal error during the API action", statusMessages)
            7 -> HashUtils.postStatus(7, "Failure to purchase since item is already owned", statusMessages)
            8 -> HashUtils.postStatus(8, "Failure to consume since item is not owned", statusMessages)
        }
    }

    /**
     * Later calls replace the deal with an empty "NONE" model. That leaves loadingState and
     * validationStarted as they were.
     */
    public fun startLoading() {
        if (firstLoad) {
            firstLoad = false
            validationStarted.value = true
            val loading = loadingState
            loading.value = true
        } else {
            val deal = dealState
            deal.value = InAppOfferModel(null, null, null, mutableListOf(), mutableListOf(), null, "NONE")
        }
    }

    /**
     * signature holds the purchase JSON and signature2 holds the signature. Both go into
     * purchaseParams under the matching keys.
     */
    public fun validatePurchase(purchaseData: PurchaseData): Boolean {
        val otherDetails = purchaseData.details
        val signature = otherDetails?.originalJson ?: ""
        val signature2 = otherDetails?.signature ?: ""
        val purchaseTime = otherDetails?.purchaseTime ?: 0L
        val purchaseToken = otherDetails?.purchaseToken ?: ""
        // An empty orderId falls back to purchaseToken, so orderId is empty only when both are
        // empty.
        val orderId = if (otherDetails != null) {
            if (otherDetails.orderId.length == 0) purchaseToken else otherDetails.orderId
        } else ""
        val purchaseStateState = purchaseParam
        val firstPurchaseParam = purchaseStateState.value as PurchaseParam?
        val reference: String? = firstPurchaseParam?.reference
        // The reference from purchaseParam wins. Otherwise purchaseData must parse as a JSON object,
        // or the JSONObject constructor throws JSONException. optString returns "" when productId
        // is absent.
        val receiptData: String =
            if (firstPurchaseParam != null && reference != null) reference
            else if (otherDetails != null) JSONObject(otherDetails.originalJson).optString("productId")
            else ""

        // Validation is refused only when all five values are empty or zero. Any single one
        // present lets it proceed.
        return if (signature.length == 0 && signature2.length == 0 && purchaseTime == 0L && orderId.length == 0 && purchaseToken.length == 0) {
            HashUtils.postStatus(150, "Purchase data are not complete. Can't validate with server", statusMessages)
            false
        } else {
            statusMessages.value = LogInfo(
                type = 151,
                message = "Purchase data are complete. Can validate with server"
            )
            val purchaseParams = HashMap<PurchaseProperties, String>().also {
                it[PurchaseProperties.GooglePlayPurchaseData] = signature
                it[PurchaseProperties.GooglePlaySignature] = signature2
            }
            // The timestamp is in milliseconds and is divided down to whole seconds: 1234567 gives
            // 1234. With no purchaseParam the price is 0.0.
            val purchasePaymentInfo = PaymentInfo(
                purchaseTime / 1000,
                (purchaseParam.value as PurchaseParam?)?.cyclePrice ?: 0.0,
                FinancialValue().lazyRoundedValue.value.format(
                    (purchaseParam.value as PurchaseParam?)?.cyclePrice ?: 0.0
                ),
                PaymentStatus.Success,
                orderId,
                null
            )
            statusMessages.value = LogInfo(
                type = 151,
                message = "Check validate params : purchaseProperties : $purchaseParams - reference : ${(purchaseParam.value as PurchaseParam?)?.reference} - initialPayment : $purchasePaymentInfo - purchaseToken : $purchaseToken"
            )
            val source = DealSource.GooglePlay
            // Only the success path writes validationResult. A false return keeps the previous
            // value for currentBillingPeriod.
            validationResult.value = ValidateParam(purchaseParams, receiptData, source, purchasePaymentInfo, purchaseToken)
            true
        }
    }

    public companion object {
        /**
         * JvmStatic exposes this as a static method to Java. A null sku becomes an empty offerId.
         * Quantity is always 1 and currency is always EUR, so (9.99, null) gives offerId "" and
         * price 9.99.
         */
        @JvmStatic
        public fun createPurchaseParams(amount: Double, sku: String?): HashMap<String, Any> {
            return hashMapOf(
                "offerId" to (sku ?: ""),
                "quantity" to 1,
                "price" to amount,
                "currency" to "EUR"
            )
        }
    }
}
