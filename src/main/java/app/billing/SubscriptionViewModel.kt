package app.billing

import analytics2.UserProfileUpdatedEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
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
import inappbilling.InAppRepository
import inapp.model.BillingPeriod
import inapp.model.InAppOfferModel
import purchases.PurchaseData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import logs.HashUtils
import user.UserRepository
import app.flags.UserRepositoryWrapper

/**
 * Holds the billing screen's state in observable fields; each *Title field is built by map
 * from the field passed to it, and its lambda turns that field's value into a label.
 */
class SubscriptionViewModel : ViewModel(), Injector {

    lateinit var userRepository: UserRepository

    lateinit var userRepositoryWrapper: UserRepositoryWrapper

    lateinit var inAppRepository: InAppRepository

    lateinit var taskRouter: TaskRouter

    /**
     * Only the first startLoading call sets validationStarted and loadingState. Every later call
     * resets dealState instead.
     */
    var firstLoad: Boolean = true

    val statusMessages = MutableLiveData<LogInfo>()
    val validationStarted = MutableLiveData<Boolean>()
    val offersRequested: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val offersResult = MutableLiveData<GetOffersResult>()
    val offersTitle: LiveData<String> = offersResult.map { getOffersResult ->
        if (getOffersResult.isEmpty) {
            "empty offer result"
        } else {
            "offer result received"
        }
    }
    val purchaseResult = MutableLiveData<PurchaseState>()
    /**
     * Only PurchaseState.Backed counts as done; every other state, null included, gives "purchase
     * not done".
     */
    val purchaseTitle: LiveData<String> = purchaseResult.map { purchaseState ->
        if (purchaseState == PurchaseState.Backed) {
            "purchase done"
        } else {
            "purchase not done"
        }
    }
    val dealState = MutableLiveData<InAppOfferModel>()
    val loadingState = MutableLiveData<Boolean>()
    val purchaseError = MutableLiveData<String?>()
    val offerType: LiveData<String> = loadingState.map { isLoading ->
        if (isLoading) {
            "loading..."
        } else {
            "loading finished"
        }
    }
    val paymentState = MutableLiveData<Sku>()
    /**
     * Sku values other than the three listed fall to "no purchase available".
     */
    val paymentTitle: LiveData<String> = paymentState.map { paymentStatus ->
        when (paymentStatus) {
            Sku.Payment_On -> "payment activated"
            Sku.Mealmusic_On -> "mealmusic activated"
            Sku.Premium_On -> "premium activated"
            else -> "no purchase available"
        }
    }
    val billingEvents = MutableLiveData<BillingEvent>()
    val billingError = MutableLiveData<String>()
    val billingTitle = MutableLiveData<String>()
    val authState = MutableLiveData<PurchaseParam>()
    val authTitle: LiveData<String> = authState.map { lactRequest ->
        if (lactRequest != null) "lact request available" else "lact request unavailable"
    }
    val authError = MutableLiveData<String?>()
    val validationResult = MutableLiveData<ValidateParam>()
    val validationTitle: LiveData<String> = validationResult.map { validateParam ->
        if (validateParam != null) "validation available" else "validation unavailable"
    }
    val validationError = MutableLiveData<Validation>()
    val validationTitle2: LiveData<String> = validationError.map { validation ->
        when (validation) {
            Validation.ActiveAccount -> "validation success : active account"
            Validation.ValidPayment -> "validation success : valid payment activated"
            else -> "validation not done"
        }
    }
    val restoreState = MutableLiveData<Boolean?>()
    val restoreEvents = MutableLiveData<RestoreEvent>()
    val restoreTitle: LiveData<String> = restoreEvents.map { restoreEvent ->
        when (restoreEvent) {
            RestoreEvent.ActiveAccount -> "restore success : active account"
            RestoreEvent.ValidPayment -> "restore success : valid payment restored"
            else -> "restore not done"
        }
    }
    val updateState = MutableLiveData<Boolean>()

    /**
     * appComponent must be a FeatureComponent, or the cast throws ClassCastException. The provider
     * casts throw the same way if the types differ.
     */
    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        userRepository = component.userRepositoryProvider.get() as UserRepository
        inAppRepository = component.inAppRepositoryProvider.get() as InAppRepository
        userRepositoryWrapper = component.createAccountCategoriesRepository()
        taskRouter = TaskRouter(component.userRepositoryProvider.get() as UserRepository)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so updateState is always written
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserProfileUpdated(event: UserProfileUpdatedEvent) {
        updateState.value = true
    }

    /**
     * A validated purchase's reference wins over the pending purchase in authState. No deal, no
     * matching offer, or a cycle other than MONTHLY or YEARLY all give UNDEFINED.
     */
    public fun currentBillingPeriod(): BillingPeriod {
        val firstPurchaseParam = validationResult.value as ValidateParam?
        var firstPurchaseParam2: Any? = firstPurchaseParam?.reference
        if (firstPurchaseParam2 == null) {
            val authValue = authState.value
            val firstPurchaseParam3 = authValue as PurchaseParam?
            firstPurchaseParam2 = if (firstPurchaseParam3 != null) firstPurchaseParam3.reference else BillingPeriod.UNDEFINED
        }
        val dealValue = dealState.value
        val firstOffer = dealValue?.offers
        val it = firstOffer?.firstOrNull { offerInfo ->
            offerInfo.reference == firstPurchaseParam2
        }
        return when (it?.billingCycle) {
            BillingCycle.MONTHLY -> BillingPeriod.MONTHLY
            BillingCycle.YEARLY -> BillingPeriod.YEARLY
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
        val defaultDealVersion = emptyList<DefaultDealVersion>()
        val deal = (userRepository as UserSession).deal
        val type = if (showYearlyOffers) "PARTNER" else "INAPP"
        return InAppOfferModel(daysWhenFollow, daysWhenShare, monthsWhenSponsored, offers, defaultDealVersion, deal, type)
    }

    /**
     * Codes not listed here, 0 included, log nothing.
     */
    public fun reportBillingError(responseCode: Int) {
        when (responseCode) {
            -2 -> HashUtils.addLog(-2, "Requested feature is not supported by Play Store on the current device", statusMessages)
            -1 -> HashUtils.addLog(-1, "Play Store service is not connected now - potentially transient state", statusMessages)
            1 -> HashUtils.addLog(1, "User pressed back or canceled a dialog", statusMessages)
            2 -> HashUtils.addLog(2, "Network connection is down", statusMessages)
            3 -> HashUtils.addLog(3, "Billing API version is not supported for the type requested", statusMessages)
            4 -> HashUtils.addLog(4, "Requested product is not available for purchase", statusMessages)
            5 -> HashUtils.addLog(5, "Invalid arguments provided to the API", statusMessages)
            6 -> HashUtils.addLog(6, "Fatal error during the API action", statusMessages)
            7 -> HashUtils.addLog(7, "Failure to purchase since item is already owned", statusMessages)
            8 -> HashUtils.addLog(8, "Failure to consume since item is not owned", statusMessages)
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
            deal.value = InAppOfferModel(null, null, null, emptyList(), emptyList(), null, "NONE")
        }
    }

    /**
     * signature holds the purchase JSON and signature2 holds the signature. Both go into
     * purchaseParams under the matching keys.
     */
    public fun validatePurchase(purchaseData: PurchaseData): Boolean {
        val otherDetails = purchaseData.details
        val signature = otherDetails?.purchaseData ?: ""
        val signature2 = otherDetails?.signature ?: ""
        val purchaseTime = otherDetails?.timestamp ?: 0L
        val purchaseToken = otherDetails?.purchaseToken ?: ""
        // An empty orderId falls back to purchaseToken, so orderId is empty only when both are
        // empty.
        val orderId = if (otherDetails != null) {
            if (otherDetails.orderId.length == 0) purchaseToken else otherDetails.orderId
        } else ""
        val purchaseStateState = authState
        val firstPurchaseParam = purchaseStateState.value as PurchaseParam?
        val reference: String? = firstPurchaseParam?.reference
        // The reference from authState wins. Otherwise purchaseData must parse as a JSON object,
        // or the JSONObject constructor throws JSONException. optString returns "" when productId
        // is absent.
        val receiptData: String =
            if (firstPurchaseParam != null && reference != null) reference
            else if (otherDetails != null) JSONObject(otherDetails.purchaseData).optString("productId")
            else ""

        // Validation is refused only when all five values are empty or zero. Any single one
        // present lets it proceed.
        return if (signature.length == 0 && signature2.length == 0 && purchaseTime == 0L && orderId.length == 0 && purchaseToken.length == 0) {
            HashUtils.addLog(150, "Purchase data are not complete. Can't validate with server", statusMessages)
            false
        } else {
            statusMessages.value = LogInfo(
                diagnosticTaskId = 151,
                message = "Purchase data are complete. Can validate with server"
            )
            val purchaseParams = HashMap<String, Any>().also {
                it[PurchaseProperties.GooglePlayPurchaseData] = signature
                it[PurchaseProperties.GooglePlaySignature] = signature2
            }
            // The timestamp is in milliseconds and is divided down to whole seconds: 1234567 gives
            // 1234. With no authState the price is 0.0.
            val purchasePaymentInfo = PaymentInfo(
                purchaseTime / 1000,
                (authState.value as PurchaseParam?)?.cyclePrice ?: 0.0,
                FinancialValue(0.0, null, 0, 15).lazyRoundedValue.value.format(
                    (authState.value as PurchaseParam?)?.cyclePrice ?: 0.0
                ),
                PaymentStatus.Success,
                orderId,
                null
            )
            statusMessages.value = LogInfo(
                diagnosticTaskId = 151,
                message = "Check validate params : purchaseProperties : $purchaseParams - reference : ${(authState.value as PurchaseParam?)?.reference} - initialPayment : $purchasePaymentInfo - purchaseToken : $purchaseToken"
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
