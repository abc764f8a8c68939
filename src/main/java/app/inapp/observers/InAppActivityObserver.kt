/*
 * Routes values pushed by observed streams to handlers that update the shared offerViewModel and
 * the activity's views, with one instance for each caseIndex. The offer flow runs from the offers
 * result to offerModel and skuRequest. The sku details then check that counts match and publish
 * dealState. A purchase runs from the selected offer, which sets purchaseParam and an isStart
 * tracker model, through the billing result and validatePurchase to server validation, which sets
 * consumeRequest. Consumption then reads consumeRequest to publish a success tracker model. Every
 * handler reports progress as LogInfo values on statusMessages, which case 18 writes to the app
 * log.
 */
package app.inapp.observers

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import app.billing.SubscriptionViewModel
import app.braze.LogInfo
import app.deals.model.DealHeaderModel
import app.deals.model.PinConfirmAction
import app.deals.model.PinDeleteAction
import app.deals.model.PinKeyAction
import app.deals.model.PinResetAction
import app.deals.model.PinRetryAction
import app.dialog.FinancialValue
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import app.dynamicdata2.InAppDynamicDataModel
import app.flags.Marker
import app.flags.Ready
import app.image.ImageLoader
import logging.AppLogger
import app.network.SubscriptionUpdateParams
import app.offers.OffersAdapter
import app.purchase.ConsumeParam
import app.purchase.PurchaseParam
import app.purchase.data.ActivateWrapper
import app.purchase.data.PurchaseData
import app.resource.AuthorizeDeviceState
import app.resource.Resource
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.tracking3.TrackingParams
import app.ui.DialogButton
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.atinternet.tracker.CustomVar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager
import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.data.shared.client.subscriptions.PaymentStatus
import com.pelnenex.gwt.rpc.client.dto.user.OfferInfo
import com.pelnenex.gwt.rpc.client.dto.user.PaymentInfo
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseResult
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseStatus
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import inapp.model.BillingPeriod
import inapp.model.InAppOfferModel
import inapp.model.InAppPurchaseTrackerModel
import inapp.model.InAppSelectedOfferModel
import java.math.BigDecimal
import java.util.Locale
import app.text.CommonUtils
import views.setClickAction

/**
 * Each instance is a (Any?) -> Unit callback that serves only the one case picked by caseIndex.
 * Every handler casts its argument to the type it expects, so an instance must only be attached to
 * a stream of that type, or the cast throws ClassCastException. A null value is ignored by every
 * handler except onRefreshContent.
 */
class InAppActivityObserver(val activity: InAppActivity, val caseIndex: Int) : (Any?) -> Unit {
    // The observed value is routed to the handler selected by caseIndex.
    override fun invoke(arg: Any?) {
        // Any caseIndex outside 0 to 19, including a negative one, falls through to
        // onActivationValidated.
        when(caseIndex) {
            0 -> onUpdateState(arg)
            1 -> onStartLoading(arg)
            2 -> onPurchasesUpdated(arg)
            3 -> onConsumptionResult(arg)
            4 -> onActivationRequested(arg)
            5 -> onHeaderUpdated(arg)
            6 -> onInAppOfferAdaptation(arg)
            7 -> onOfferUpdated(arg)
            8 -> onSkuReady(arg)
            9 -> onRefreshContent(arg)
            10 -> onShowResultRequested(arg)
            11 -> onConsumeResult(arg)
            12 -> onDialogFeatures(arg)
            13 -> onShowErrorRequested(arg)
            14 -> onBillingStepCompleted(arg)
            15 -> onBillingErrorUpdated(arg)
            16 -> onSubmittingPurchase(arg)
            17 -> onInAppServiceConnected(arg)
            18 -> onStatusMessageLogged(arg)
            19 -> onActivationResult(arg)
            else -> onActivationValidated(arg)
        }
    }
    /**
     * Only a Ready marker has an effect, and it only ever sets updateState to true. Other Marker
     * values and null leave it unchanged, and nothing here resets it to false.
     */
    private fun onUpdateState(arg: Any?) {
        (arg as Marker?)?.also {
            if (it is Ready) {
                activity.offerViewModel.updateState.value = true
            }
        }
    }

    /**
     * True shows a success dialog with one close button, whose click is handled by
     * InAppOfferClickListener case 2. False shows the generic error, and null does nothing.
     */
    private fun onActivationResult(arg: Any?) {
        (arg as Boolean?)?.also {
            if (it) {
                val title = activity.getString(R.string.inapp_activity_success_title)
                val message = activity.getString(R.string.inapp_activity_activate_success)
                val buttons = BreakItemList().also { list ->
                    list.add(DialogButton(activity.getString(R.string.inapp_activity_error_close_button), null,
                            InAppOfferClickListener(activity, 2)))
                }
                // The third argument is passed as an empty string, so only the title, the message
                // and the single button list are supplied.
                activity.showDialog(title, message, "", buttons)
            } else {
                activity.showError()
            }
        }
    }

    /**
     * Turns the server's activation response into activationSucceeded and a status log, with code
     * 131 for success and 132 for any failure.
     */
    private fun onActivationValidated(arg: Any?) {
        (arg as Resource<*>?)?.also {
            activity.offerViewModel.run {
                // The activation target is read once, before the status is examined, so each
                // branch below writes to the same object.
                val activationResult = activationSucceeded
                // Only SUCCESS reads the payload. Any other API status counts as a failure,
                // whatever the payload holds.
                when (it.status) {
                    AuthorizeDeviceState.SUCCESS -> {
                        // The cast assumes a SUCCESS resource carries a ValidatePurchaseResult, so
                        // a null or differently typed payload throws here.
                        val result = it.data as ValidatePurchaseResult
                        // A SUCCESS transport status can still carry a business failure, so the
                        // result's own status decides the outcome.
                        if (result.status == ValidatePurchaseStatus.Success) {
                            statusMessages.value = LogInfo(131, "Activation succeeded")
                            activationResult.value = true
                        } else {
                            statusMessages.value = LogInfo(132,
                                    "Activation failed : status Result : ${result.status?.name}")
                            activationResult.value = false
                        }
                    }
                    else -> {
                        statusMessages.value = LogInfo(132, "Activation failed : status API : ${it.status}")
                        activationResult.value = false
                    }
                }
            }
        }
    }

    /**
     * Wraps each status entry in start and end banner lines, printing its numeric type before its
     * message.
     */
    private fun onStatusMessageLogged(arg: Any?) {
        (arg as LogInfo?)?.also {
            AppLogger.instance.log("--Start--------------\n" +
                    "${it.type} - ${it.message}" +
                    "\n--------------End--")
        }

    }

    /**
     * True or false becomes both a log entry and inAppConnected. onOfferUpdated reads
     * inAppConnected before it asks Play Billing for products.
     */
    private fun onInAppServiceConnected(arg: Any?) {
        (arg as Boolean?)?.also {
            activity.offerViewModel.run {
                if(it) {
                    statusMessages.value = LogInfo(100, "InApp Service connected")
                } else {
                    statusMessages.value = LogInfo(101, "InApp Service not connected")
                    // With no billing service, no sku response will follow to end the spinner, so
                    // loading is cleared here.
                    loadingState.value = false
                }
                // Set on both paths, so a later disconnect overwrites an earlier true.
                inAppConnected.value = it
            }
        }
    }

    /**
     * Only true is forwarded. False leaves submitRequested as it was, so this handler never resets
     * it.
     */
    private fun onSubmittingPurchase(arg: Any?) {
        (arg as Boolean?)?.also {
            if(it) {
                activity.offerViewModel.submitRequested.value = true
            }
        }
    }

    /**
     * Sends analytics for an InAppPurchaseTrackerModel. isStart true sends the start events,
     * isSuccess true sends the success events, and isSuccess false sends only a failed
     * SubmitSubscription. A model with isStart false and isSuccess null, as set by
     * onBillingStepCompleted, sends nothing.
     */
    private fun onBillingErrorUpdated(arg: Any?) {
        (arg as InAppPurchaseTrackerModel?)?.also {
            val params = it.params
            val billingPeriod = it.offerType
            val isPremium = it.isPremium
            if(it.isStart) {
                // The type property is added only for MONTHLY and YEARLY. An UNDEFINED period
                // sends just the isPremium flag.
                activity.tracker.trackWithOptions(R.array.StartSubscription, CommonUtils.copyToBreakMap(HashMap<String, Any>().apply {
                    when(billingPeriod) {
                        BillingPeriod.MONTHLY -> put(CommonUtils.keyOf(PropertyKeys.typeKey), CommonUtils.getStringRes(R.string.property_value_is_monthly))
                        BillingPeriod.YEARLY -> put(CommonUtils.keyOf(PropertyKeys.typeKey), CommonUtils.getStringRes(R.string.property_value_is_yearly))
                        else -> {}
                    }
                    put(CommonUtils.keyOf(PropertyKeys.isPremiumKey), isPremium)
                }))
                // Tracks purchase parameters when present, otherwise the plain event.
                if(params != null) {
                    activity.tracker.trackWithOptions(R.array.InAppPurchaseStarted, params)
                } else {
                    activity.tracker.track(R.array.InAppPurchaseStarted)
                }
                activity.tracker.logBrazeEvent(R.string.step_purchase_started)

            } else {
                // isSuccess is a nullable Boolean, so it is compared to true and false explicitly,
                // and null falls through both checks.
                if(it.isSuccess == true) {
                    activity.tracker.trackWithOptions(R.array.SubmitSubscription, TrackingParams().apply{
                        setSubscriptionInfo(billingPeriod, true, isPremium)
                    }.snapshot())
                    if(params != null) {
                        activity.tracker.trackWithOptions(R.array.InAppPurchaseSuccess, params)
                        // The purchase log reads fixed keys from params and casts each one.
                        // offerId and currency must be Strings, price a Double and quantity an
                        // Int, or the cast throws.
                        activity.bridge.brazeInstance.logPurchase(
                            params["offerId"] as String,
                            params["currency"] as String,
                            BigDecimal(params["price"] as Double),
                            params["quantity"] as Int)
                    }

                    activity.tracker.logBrazeEvent(R.string.step_purchase_success)
                    // A period-specific success event follows the generic one. UNDEFINED periods
                    // get only the generic events.
                    when(billingPeriod) {
                        BillingPeriod.MONTHLY -> {
                            // The single type entry is copied from a HashMap into a
                            // StrictStringMap, the map type this tracking call is given.
                            activity.tracker.trackWithOptions(R.array.InAppPurchaseSuccessMonthly, StrictStringMap<Any?>().apply {
                                putAll(HashMap<String, Any>().apply {
                                    put(CommonUtils.keyOf(PropertyKeys.typeKey), CommonUtils.getStringRes(R.string.property_value_is_monthly))
                                })
                            })
                        }
                        BillingPeriod.YEARLY -> {
                            activity.tracker.trackWithOptions(R.array.InAppPurchaseSuccessYearly, StrictStringMap<Any?>().apply {
                                putAll(HashMap<String, Any>().apply {
                                    put(CommonUtils.keyOf(PropertyKeys.typeKey), CommonUtils.getStringRes(R.string.property_value_is_yearly))
                                })
                            })
                        }
                        else -> {}
                    }
                    // Returning here keeps the isSuccess == false block below from also running
                    // for a success.
                    return
                }
                if(it.isSuccess == false) {
                    activity.tracker.trackWithOptions(R.array.SubmitSubscription, TrackingParams().apply{
                        setSubscriptionInfo(billingPeriod, false, isPremium)
                    }.snapshot())
                }
            }
        }
    }

    /**
     * Handles one Play Billing step result. An OK response with purchase details starts
     * validation. OK without details only marks the flow as started. A cancel or any other code
     * records a failure on the current tracker model.
     */
    private fun onBillingStepCompleted(arg: Any?) {
        (arg as PurchaseData?)?.also { purchase ->
            activity.offerViewModel.run {
                val billingResult = purchase.responseCode
                // A missing response code cannot be classified, so the title flag is cleared and
                // nothing else runs.
                if(billingResult == null) {
                    billingTitle.value = false
                    return
                }
                val purchaseState = purchase.details
                if(billingResult == BillingClient.BillingResponseCode.OK && purchaseState != null) {
                    // Replaces the isStart model set in onActivationRequested with one whose
                    // isSuccess is null. The tracking handler therefore emits nothing for this
                    // step, and success is reported later from onConsumptionResult.
                    billingError.value = InAppPurchaseTrackerModel(
                        isStart = false,
                        isSuccess = null,
                        params = null,
                        offerType = currentBillingPeriod(),
                        isPremium = isPremiumUser.get())

                    // validatePurchase reports whether validation could be started. Only a false
                    // result clears billingTitle.
                    if(!validatePurchase(purchase)) {
                        billingTitle.value = false
                    }
                } else {
                    when {
                        // OK with no details means the purchase sheet opened but no purchase
                        // exists yet, so it is only logged.
                        billingResult == BillingClient.BillingResponseCode.OK && purchaseState == null -> {
                            statusMessages.value = LogInfo(140, "Purchase flow started : $purchase")
                        }
                        billingResult == BillingClient.BillingResponseCode.USER_CANCELED -> {
                            reportBillingError(billingResult)
                            // Sets the flag on the object already held in billingError without
                            // assigning a new value to billingError, and does nothing if
                            // billingError is empty.
                            billingError.value?.isSuccess = false
                        }
                        else -> {
                            statusMessages.value = LogInfo(141, "Purchase flow failed : $purchase")
                            billingError.value?.isSuccess = false
                            reportBillingError(billingResult)
                            billingTitle.value = false
                        }
                    }
                }

            }
        }
    }

    private fun onShowErrorRequested(arg: Any?) {
        (arg as Boolean?)?.also {
            activity.showSubmitResult(it)
        }
    }

    /**
     * Applies dynamic dialog data. The feature image and the more-info button are each shown only
     * when their URL is present, and are hidden otherwise.
     */
    private fun onDialogFeatures(arg: Any?) {
        (arg as InAppDynamicDataModel?)?.also {
            val imageUrl = it.featureImageUrl
            if(imageUrl == null) {
                activity.binding.imageView.visibility = View.GONE
            } else {
                // The image is loaded before the view is made visible, with no callback passed.
                ImageLoader.getInstance().load(imageUrl).into(activity.binding.imageView, null)
                activity.binding.imageView.visibility = View.VISIBLE
            }
            when (it.moreInfoUrl) {
                null -> activity.binding.button.visibility = View.GONE
                else -> {
                    activity.binding.button.visibility = View.VISIBLE
                    // The click lambda reads moreInfoUrl again when clicked and asserts it is
                    // non-null. This branch is reached only after a non-null value was seen.
                    activity.binding.button.setClickAction { _ -> WebViewActivity.start(activity, emptyMap(), it.moreInfoUrl!!) }
                }
            }
        }
    }

    /**
     * Handles the server's answer to purchase validation. Success and AlreadyPurchased both lead
     * to a consume request built from the pending validationResult. purchaseValidated is true only
     * when that request was actually issued.
     */
    private fun onConsumeResult(arg: Any?) {
        (arg as Resource<*>?)?.apply {
            activity.offerViewModel.run {
                // apply is used so that this@apply names the Resource, while the run block's
                // receiver is the view model.
                if (this@apply.status == AuthorizeDeviceState.SUCCESS) {
                    val data = this@apply.data
                    if (data != null) {
                        val result = data as ValidatePurchaseResult
                        var consumable = false
                        when (result.status) {
                            // AlreadyPurchased is treated like Success, so a purchase the server
                            // already knows is still consumed.
                            ValidatePurchaseStatus.Success, ValidatePurchaseStatus.AlreadyPurchased -> {
                                statusMessages.value = LogInfo(153,
                                        "Purchase validation succeeded with server : ${result.status?.name}")
                                // If no pending validation result exists, no consume request is
                                // sent and consumable stays false, even on a successful status.
                                val pending = validationResult.value
                                if (pending != null) {
                                    // A missing token becomes an empty string. The reference
                                    // serves as the product id and the initial payment amount as
                                    // the price.
                                    val purchaseToken = pending.purchaseToken ?: ""
                                    val productId = pending.reference
                                    val price = pending.initialPayment.amount
                                    consumeRequest.value = ConsumeParam(purchaseToken, productId, price)
                                    consumable = true
                                }
                            }
                            else -> {
                                statusMessages.value = LogInfo(152,
                                        "Purchase validation failed with server : ${result.status?.name}")
                            }
                        }
                        // True only when a ConsumeParam was emitted. Every failure path below also
                        // writes false, so each response produces exactly one purchaseValidated
                        // value.
                        purchaseValidated.value = consumable
                    } else {
                        statusMessages.value = LogInfo(152, "Purchase validation failed")
                        purchaseValidated.value = false
                    }
                } else {
                    statusMessages.value = LogInfo(152, "Purchase validation failed")
                    purchaseValidated.value = false
                }
            }
        }
    }

    /**
     * Handles the result of consuming the purchase on Play Billing. True turns the pending
     * consumeRequest into a success tracker model, which onBillingErrorUpdated treats as a
     * completed purchase.
     */
    private fun onConsumptionResult(arg: Any?) {
        (arg as Boolean?)?.apply {
            activity.offerViewModel.run {
                if(this@apply) {
                    statusMessages.value = LogInfo(160, "Product consumed by Google")
                    // apply on the nullable value makes this the ConsumeParam or null, and the
                    // alias only lets the null check narrow it.
                    consumeRequest.value.apply {
                        val validateError = this
                        if (validateError != null) {
                            // createPurchaseParams builds the params map that the success tracking
                            // path reads, using the consumed item's price and product id.
                            billingError.value = InAppPurchaseTrackerModel(
                                    isStart = false,
                                    isSuccess = true,
                                    params = SubscriptionViewModel.createPurchaseParams(validateError.cyclePrice, validateError.productId),
                                    offerType = currentBillingPeriod(),
                                    isPremium = isPremiumUser.get())
                        }
                    }
                } else {
                    // A failed consumption is only logged. billingError is not updated, so no
                    // success or failure tracking follows from this path.
                    statusMessages.value = LogInfo(161, "Product not consumed by Google")
                }
            }
        }
    }

    /**
     * Starts a purchase for an INAPP offer or an activation for a PARTNER offer. Any other type,
     * and an INAPP offer without skuDetails, does nothing.
     */
    private fun onActivationRequested(arg: Any?) {
        (arg as InAppSelectedOfferModel?)?.also { offer ->
            if("INAPP" == offer.type) {
                offer.skuDetails?.also { details ->
                    val billingCycleName = offer.billingCycleName
                    // Sends the screen event with one custom variable at index 2, holding the
                    // billing cycle name.
                    activity.tracker.trackWithOptions(
                            R.array.PremiumActivationScreenDisplayed,
                            hashMapOf<String, Any>("keyCustomVars"
                                    to arrayListOf(SubscriptionUpdateParams(CustomVar.CustomVarType.Screen, 2, billingCycleName))))
                    val cyclePriceCal = offer.cyclePrice
                    val refCal = offer.reference
                    activity.offerViewModel.apply {
                        // PurchaseParam carries the activity together with the price, the
                        // reference and the SkuDetails, as used to launch the billing flow.
                        purchaseParam.value = PurchaseParam(activity, cyclePriceCal, refCal, details)
                        // Matching ignores case. For example, "Yearly" becomes "YEARLY" and maps
                        // to YEARLY, while "annual" maps to UNDEFINED.
                        val billingPeriod = when(billingCycleName.uppercase(Locale.FRANCE)) {
                                "MONTHLY" -> BillingPeriod.MONTHLY
                                "YEARLY" -> BillingPeriod.YEARLY
                                else -> BillingPeriod.UNDEFINED
                        }
                        // isStart true with isSuccess null selects the start branch of the
                        // tracking handler, with params built from this offer's price and
                        // reference.
                        billingError.value = InAppPurchaseTrackerModel(
                                isStart = true,
                                isSuccess = null,
                                params = SubscriptionViewModel.createPurchaseParams(cyclePriceCal, refCal),
                                offerType = billingPeriod,
                                isPremium = isPremiumUser.get())
                    }
                }
            } else {
                if("PARTNER" == offer.type) {
                    // The partner path tracks the screen without custom variables.
                    activity.tracker.track(R.array.PremiumActivationScreenDisplayed)

                    activity.offerViewModel.apply {
                        val reference = offer.reference
                        statusMessages.value = LogInfo(130, "Activation flow started : reference : $reference")
                        // The timestamp is in whole seconds since the epoch.
                        val timestamp = System.currentTimeMillis() / 1000
                        // Payment id: reference, then the user id when known, then the timestamp.
                        var paymentId = "$reference//"
                        // The id is appended only when both the profile and its id are non-null.
                        if (userRepository.userProfile != null) {
                            val user = userRepository.userProfile
                            if (user?.id != null) {
                                paymentId = "$paymentId${userRepository.userProfile?.id}//"
                            }
                        }
                        // For reference R1, user id 42 and timestamp 1700000000 this gives
                        // "R1//42//1700000000", and without a user id "R1//1700000000".
                        val transactionId = "$paymentId$timestamp"
                        // The partner payment is recorded with amount 0.0 and Success status,
                        // using the built transaction id.
                        val paymentInfo = PaymentInfo(timestamp, 0.0, null, PaymentStatus.Success, transactionId, null)
                        statusMessages.value = LogInfo(130, "Payment Info : $paymentInfo")
                        // Emits the activation request with Partnership as the deal source.
                        // onActivationValidated later handles the server's response to it.
                        activationRequest.value = ActivateWrapper(reference, DealSource.Partnership, paymentInfo)
                    }
                }
            }
        }
    }

    /**
     * Handles the list of existing purchases. Each entry is checked on its own and either logged
     * or passed to validatePurchase, so one bad entry does not stop the others.
     */
    private fun onPurchasesUpdated(arg: Any?) {
        (arg as List<PurchaseData>?)?.also {
            activity.offerViewModel.apply {
                if (it.isNotEmpty()) {
                    for (purchase in it) {
                        val responseCode = purchase.responseCode
                        if (responseCode == null) {
                            statusMessages.value = LogInfo(110, "Can't get user's offer : Service code null")
                        } else if (responseCode == BillingClient.BillingResponseCode.OK) {
                            // Missing details and a null token both become an empty string through
                            // orEmpty, and so both count as an empty token.
                            if (purchase.details?.purchaseToken.orEmpty().isEmpty()) {
                                statusMessages.value = LogInfo(110, "Can't get user's offer : token empty")
                            } else {
                                statusMessages.value = LogInfo(111, "Try to validate user's offer")
                                // Unlike in onBillingStepCompleted, the return value of
                                // validatePurchase is ignored here.
                                this.validatePurchase(purchase)
                            }
                        } else {
                            statusMessages.value = LogInfo(110, "Can't get user's offer" +
                                    " : Service code : $responseCode")
                        }
                    }
                } else {
                    statusMessages.value = LogInfo(112, "Can't get user's offers : No result")
                }
            }
        }
    }

    /**
     * Matches the Play Billing product details to the offers stored by onOfferUpdated. Each
     * failure logs code 120, calls startLoading and clears loading. Success fills the model and
     * publishes it as dealState.
     */
    private fun onSkuReady(arg: Any?) {
        (arg as List<SkuDetails>?)?.apply {
            activity.offerViewModel.run {
                val nf = FinancialValue()
                // offerModel is set in onOfferUpdated just before the sku request, so it should
                // already hold the deal.
                val inApp = offerModel.value
                val offers = offerModel.value?.offers
                if(inApp == null || offers.isNullOrEmpty()) {
                    statusMessages.value = LogInfo(120, "No API offers. Can't request Play Billing API")
                    startLoading()
                    loadingState.value = false
                } else {
                    if (this@apply.isEmpty()) {
                        statusMessages.value = LogInfo(120, "Failed to request items from Play Billing API")
                        startLoading()
                        loadingState.value = false
                    } else {
                        // Only the counts are compared, not which reference matches which product.
                        // For example, 3 offers with 2 skus fails, while 2 offers with 2 unrelated
                        // skus passes.
                        if (this@apply.size != offers.size) {
                            statusMessages.value = LogInfo(120, "One offer or more has no product in playstore" +
                                            " : Offers size (${offers.size})" +
                                            "versus Skus size (${this@apply.size})")
                            startLoading()
                            loadingState.value = false
                        } else {
                            statusMessages.value = LogInfo(125, "Success" +
                                            " :Offers size (${offers.size})" +
                                            "versus Skus size (${this@apply.size})")
                            // The sku list is stored on the same model object that is published
                            // below.
                            inApp.skuDetails = this@apply.toMutableList()

                            // Any exception in the mapping is swallowed, and inApp.offers then
                            // keeps its previous list while the flow continues.
                            try {
                                inApp.offers = offers
                                    .map {
                                        // The cycle price is formatted once per offer and fills
                                        // the {price} placeholder.
                                        val price = nf.lazyRoundedValue.value.format(it.cyclePrice)
                                        // An empty or null display name falls back to the
                                        // commercial name. Otherwise each "{price}" is replaced,
                                        // so "Only {price}" with formatted price P becomes "Only
                                        // P".
                                        val newDisplayName = if (it.displayName.isNullOrEmpty()) {
                                            it.commercialName
                                        } else it.displayName?.replace("{price}", price)
                                        // OfferInfo is rebuilt field by field with only the
                                        // display name changed, so any field left out of this call
                                        // would be lost.
                                        OfferInfo(
                                                it.commercialName,
                                                it.isRecurring,
                                                it.trialBillingCycle,
                                                it.trialTotalBillingCycles,
                                                it.trialCyclePrice,
                                                it.billingCycle,
                                                it.cyclePrice,
                                                it.dealSource,
                                                it.reference,
                                                it.featureValues,
                                                it.subscriptionEndDate,
                                                newDisplayName,
                                        )
                                    }.toMutableList()
                            } catch (e: Exception) {}

                            statusMessages.value = LogInfo(125,
                                    "Offer model with skus : $inApp")
                            // The published deal is the same inApp object that offerModel holds,
                            // now mutated with skus and renamed offers.
                            dealState.value = inApp
                            loadingState.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the server's offers response. An empty list ends loading. A single Partnership offer
     * is published straight away without Play Billing. Other offers need a connected billing
     * service and are sent on as a sku request.
     */
    private fun onOfferUpdated(arg: Any?) {
        (arg as Resource<*>?)?.apply {
            with(activity.offerViewModel) {
                if (this@apply.status == AuthorizeDeviceState.SUCCESS && this@apply.data != null) {
                    val result = this@apply.data as GetOffersResult
                    if (result.offers.isEmpty()) {
                        statusMessages.value = LogInfo(121, "No offer available")
                        loadingState.value = false
                        startLoading()
                    } else if(result.offers.size == 1 && result.offers[0].dealSource == DealSource.Partnership) {
                        result.offers.forEach {
                            statusMessages.value = LogInfo(123, "Partner offer : $it")
                        }
                        // The second argument of buildDeal is true only for this partner path.
                        val model = buildDeal(result, true)
                        statusMessages.value = LogInfo(123, "Model offer : $model")
                        result.offers.forEach {
                            statusMessages.value = LogInfo(123, "Offer in model : $it")
                        }
                        loadingState.value = false
                        dealState.value = model
                    } else {
                        // A null value, with no connection reported yet, is treated like false and
                        // shows the unavailable path.
                        if (inAppConnected.value == true) {
                            result.offers.forEach {
                                statusMessages.value = LogInfo(124, "Play store offer" +
                                        " (from Northwind server) : $it")
                            }

                            val model = buildDeal(result, false)
                            statusMessages.value = LogInfo(123,
                                    "Model offer : $model")
                            result.offers.forEach {
                                statusMessages.value = LogInfo(123,
                                        "Offer in model : $it")
                            }

                            // Offers without a reference are dropped from the sku request, but the
                            // model keeps them. A later size comparison in onSkuReady can then
                            // fail.
                            val skuList = result.offers.mapNotNull { it.reference }
                            if (skuList.isNotEmpty()) {
                                result.offers.forEach {
                                    statusMessages.value = LogInfo(
                                            123,
                                            "Sku in model : $it"
                                    )
                                }
                                // offerModel is assigned before skuRequest, because onSkuReady
                                // reads offerModel.value when the skus arrive.
                                offerModel.value = model
                                skuRequest.value = skuList
                            } else {
                                statusMessages.value = LogInfo(121, "No offer available")
                                loadingState.value = false
                                startLoading()
                            }
                        } else {
                            statusMessages.value = LogInfo(121, "Service unavailable")
                            loadingState.value = false
                            startLoading()
                        }
                    }
                } else {
                    // Only an ERROR status adds a log entry. Any other non-success status, or
                    // SUCCESS with null data, still clears loading and calls startLoading.
                    if (this@apply.status == AuthorizeDeviceState.ERROR) {
                        statusMessages.value = LogInfo(120, this@apply.message)
                    }
                    loadingState.value = false
                    startLoading()
                }
            }
        }
    }

    /**
     * Shows the offers list only when there are offers and either no current deal, a non-recurring
     * deal, or a deal with an end time. A recurring open-ended deal hides the list.
     */
    private fun onInAppOfferAdaptation(arg: Any?) {
        (arg as InAppOfferModel?)?.also {
            val deal = it.deal
            if(it.offers.isNotEmpty() && (deal == null || !deal.isRecurring || deal.endTime != null)) {

                activity.binding.recyclerView.apply {
                    // The adapter receives the activity's observer, so item clicks are reported
                    // back to the activity.
                    adapter = OffersAdapter(it, activity.observer)
                    layoutManager = ExtendedLinearLayoutManager()
                    visibility = View.VISIBLE
                }
            } else {
                activity.binding.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the header title from the type of the deal state. Reset and retry share the "choose"
     * text. Confirm and key highlight a date inside formatted text, and delete shows the unlimited
     * text.
     */
    private fun onHeaderUpdated(arg: Any?) {
        (arg as DealHeaderModel?)?.apply {
            when(state) {
                is PinResetAction -> {
                    activity.binding.titleText.apply {
                        visibility = View.VISIBLE
                        text = activity.getString(R.string.inapp_activity_choose)
                    }
                }
                is PinRetryAction -> {
                    activity.binding.titleText.apply {
                        visibility = View.VISIBLE
                        text = activity.getString(R.string.inapp_activity_choose)
                    }
                }
                is PinConfirmAction -> {
                    // The formatted text must contain dealEndTime. indexOf takes its first
                    // occurrence, and a -1 result gives setSpan an invalid range.
                    String.format(CommonUtils.getStringRes(R.string.inapp_activity_non_recurring_deal), dealEndTime)
                            .apply {
                                val spannable = SpannableString(this)
                                // Both the colour span and the text appearance span cover the same
                                // range, the first occurrence of the end time.
                                spannable.setSpan(ForegroundColorSpan(CommonUtils.getColorCompat(R.color.primaryPremium)), indexOf(dealEndTime), indexOf(dealEndTime)+dealEndTime.length, Spanned.SPAN_INTERMEDIATE)
                                spannable.setSpan(
                                        TextAppearanceSpan(activity, R.style.TextStyle_MediumCaption_Em),
                                        indexOf(dealEndTime), indexOf(dealEndTime)+dealEndTime.length, Spanned.SPAN_INTERMEDIATE)
                                // The text is empty only if the formatted string is empty, and
                                // then the title is hidden.
                                if(spannable.isEmpty()) {
                                    activity.binding.titleText.visibility = View.GONE
                                } else {
                                    activity.binding.titleText.apply {
                                        visibility = View.VISIBLE
                                        text = spannable
                                    }
                                }
                            }
                }
                is PinDeleteAction -> {
                    activity.binding.titleText.apply {
                        visibility = View.VISIBLE
                        text = activity.getString(R.string.inapp_activity_unlimited)                }
                }
                is PinKeyAction -> {
                    activity.binding.titleText.visibility = View.VISIBLE
                    // The recurring text is followed by a blank line and the unsubscribe tip. The
                    // date highlighted below is located in this combined string.
                    val line : String = String.format(CommonUtils.getStringRes(R.string.inapp_activity_recurring_deal), dealCyclePrice, dealNextPaymentDate).let {
                        "$it\n\n${activity.getString(R.string.inapp_activity_unsubscribe_tip)}"
                    }
                    val spannable = SpannableString(line)
                    // If dealCyclePrice happens to contain the date text, indexOf finds that
                    // occurrence first, and the span lands there.
                    spannable.setSpan(ForegroundColorSpan(CommonUtils.getColorCompat(R.color.primaryPremium)), line.indexOf(dealNextPaymentDate), line.indexOf(dealNextPaymentDate)+dealNextPaymentDate.length, Spanned.SPAN_INTERMEDIATE)
                    spannable.setSpan(
                            TextAppearanceSpan(activity, R.style.TextStyle_SmallBody_Em),
                            line.indexOf(dealNextPaymentDate), line.indexOf(dealNextPaymentDate)+dealNextPaymentDate.length, Spanned.SPAN_INTERMEDIATE)
                    if(spannable.isEmpty()) {
                        activity.binding.titleText.visibility = View.GONE
                    } else {
                        activity.binding.titleText.apply {
                            visibility = View.VISIBLE
                            text = spannable
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Does the same as onShowErrorRequested and passes the Boolean to showSubmitResult.
     */
    private fun onShowResultRequested(arg: Any?) {
        (arg as Boolean?)?.also {
            activity.showSubmitResult(it)
        }
    }

    /**
     * The argument is never read, so every emission, including null, refreshes the content.
     */
    private fun onRefreshContent(arg: Any?) {
        activity.refreshContent()
    }

    /**
     * True hides the offers list and shows the spinner. False only hides the spinner, and the list
     * comes back only when onInAppOfferAdaptation runs again.
     */
    private fun onStartLoading(arg: Any?) {
        (arg as Boolean?)?.also {
            activity.apply {
                val progressBar = binding.progressBar
                if (it) {
                    binding.recyclerView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }
}
