/*
 * Runs one step of the in-app purchase flow, chosen by step, as a one-argument function that
 * returns LiveData for the caller to observe, or null when the argument is null. Steps 0, 1, 3, 4
 * and 6 work through the Play billing service held by viewModel.inAppRepository: step 0 builds its
 * billing client and connects it, and the later steps skip the client call when no client is
 * stored but still return the service's LiveData. Steps 2, 5 and every other step value send
 * server actions through the repository's api and wrap the Call in CallLiveData. Step 0 therefore
 * has to run before the client-based steps can reach Play billing.
 */
package billing

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.pelnenex.data.shared.client.subscriptions.Platform
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseAction
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseResult
import com.pelnenex.gwt.rpc.client.user.GetOffersAction
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import app.billing2.BillingClientBuilder
import app.billing2.BillingClientImpl
import app.billing2.BillingFlowParams
import app.billing2.BillingResults
import app.billing2.DeferredTask
import app.billing2.PendingBillingClient
import app.billing2.PendingPurchasesParams
import app.billing2.SkuDetailsParamsBuilder
import app.purchase.data.ActivateWrapper
import app.purchase.data.PurchaseData
import app.dispatch.ConsumeParams
import app.events.SyncEventListener
import app.holder2.ContractHolder
import app.holder2.PurchaseCallback
import app.holder2.PurchaseRepository
import app.purchase.ConsumeParam
import app.purchase.PurchaseParam
import app.purchase.ServiceParam
import app.purchase.ValidateParam
import app.resource.CallLiveData
import retrofit2.Call
import app.billing2.SubscriptionUpdateParams
import app.billing.SubscriptionViewModel

/**
 * step selects the branch in invoke; inAppRepository must be a ServiceHolder, or every branch with
 * a non-null argument throws ClassCastException.
 */
class BillingStep constructor(
    val viewModel: SubscriptionViewModel,
    val step: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Stays null when the argument is null or, in step 6, when viewModel holds no consume
        // request.
        var result: LiveData<*>? = null
        when (step) {
            0 -> {
                // Step 0: the argument supplies the Context that the billing client is built with.
                val serviceParam = arg as ServiceParam?
                if (serviceParam != null) {
                    val service = (viewModel.inAppRepository as ServiceHolder).playBilling
                    val context = serviceParam.context
                    val builder = BillingClientBuilder(context)
                    builder.listener = service
                    val pendingPurchasesParams = PendingPurchasesParams()
                    // Pending purchases must be enabled for one-time products, because the check
                    // below throws otherwise.
                    pendingPurchasesParams.enableOneTimeProducts = true
                    pendingPurchasesParams.enablePrepaidPlans = false
                    builder.pendingPurchasesParams = pendingPurchasesParams
                    // These checks run after the builder is filled and throw
                    // IllegalArgumentException before any client is created.
                    if (context == null) {
                        throw IllegalArgumentException("Please provide a valid Context.")
                    }
                    if (builder.listener == null) {
                        throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                    }
                    if (builder.pendingPurchasesParams == null || !builder.pendingPurchasesParams.enableOneTimeProducts) {
                        throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                    }
                    val billingClient: BillingClientImpl
                    if (builder.listener != null) {
                        val params = builder.pendingPurchasesParams
                        val listener = builder.listener
                        // isExtended decides between PendingBillingClient and BillingClientImpl;
                        // both get the same params, context and listener.
                        billingClient = if (builder.isExtended()) {
                            PendingBillingClient(params, context, listener)
                        } else {
                            BillingClientImpl(params, context, listener)
                        }
                    } else {
                        val params = builder.pendingPurchasesParams
                        billingClient = if (builder.isExtended()) {
                            PendingBillingClient(params, context)
                        } else {
                            BillingClientImpl(params, context)
                        }
                    }
                    // The client is stored on the service before it connects, so later steps find
                    // it through service.billingClient.
                    service.billingClient = billingClient
                    // The connection outcome reaches the caller through service.connectionState,
                    // not through this call's return value.
                    billingClient.startConnection(ContractHolder(service))
                    result = service.connectionState
                }
            }
            1 -> {
                // Step 1: true queries owned in-app purchases; false returns a new MutableLiveData
                // that nothing here ever sets.
                val enabled = arg as Boolean?
                if (enabled != null) {
                    if (enabled) {
                        val service = (viewModel.inAppRepository as ServiceHolder).playBilling
                        val billingClient = service.billingClient
                        if (billingClient != null) {
                            // The callback takes this step's number, 1; every path below hands its
                            // result to this same callback, whether the query runs, times out
                            // after 30000 ms, or fails.
                            val callback = PurchaseCallback(service, 1)
                            // A client that is not ready answers the callback at once with the
                            // service-disconnected result instead of running the query.
                            if (!billingClient.isReady()) {
                                val billingResult = BillingResults.serviceDisconnected
                                billingClient.logResponse(2, 9, billingResult)
                                callback.onResponse(billingResult, zzco.zzl())
                            } else if (TextUtils.isEmpty("inapp")) {
                                zze.zzl("BillingClient", "Please provide a valid product type.")
                                val billingResult = BillingResults.invalidProductType
                                billingClient.logResponse(50, 9, billingResult)
                                callback.onResponse(billingResult, zzco.zzl())
                            } else if (BillingClientImpl.submit(
                                    DeferredTask(billingClient, "inapp", callback, 1),
                                    30000L,
                                    Runnable { callback.onResponse(billingClient.connectionResult(), zzco.zzl()) },
                                    billingClient.handler(),
                                    billingClient.executor(),
                                ) == null
                            ) {
                                // The query could not be scheduled
                                val billingResult = billingClient.connectionResult()
                                billingClient.logResponse(25, 9, billingResult)
                                callback.onResponse(billingResult, zzco.zzl())
                            }
                        }
                        // service.purchases is returned even when no client is stored, in which
                        // case nothing in this step posts to it.
                        result = service.purchases
                    } else {
                        result = MutableLiveData<Any>()
                    }
                }
            }
            2 -> {
                // Step 2: any non-null flag requests the Android offers from the server; the
                // flag's value is not read.
                val flag = arg as Boolean?
                if (flag != null) {
                    val repository = viewModel.inAppRepository as ServiceHolder
                    val platform = Platform.android
                    val apiClient = repository.api
                    val action = GetOffersAction(platform)
                    val call: Call<GetOffersResult> = apiClient.api.send(action)
                    result = CallLiveData(call)
                }
            }
            3 -> {
                // Step 3: the SKU ids are copied into a new list and queried as in-app products,
                // with results going to service.skuDetails.
                val skuList = arg as List<String>?
                if (skuList != null) {
                    val service = (viewModel.inAppRepository as ServiceHolder).playBilling
                    val builder = SkuDetailsParamsBuilder()
                    val skus = ArrayList(skuList)
                    builder.skusList = skus
                    builder.skuType = "inapp"
                    val billingClient = service.billingClient
                    if (billingClient != null) {
                        val params = SkuDetailsParamsBuilder()
                        params.skuType = "inapp"
                        params.skusList = skus
                        billingClient.querySkuDetailsAsync(params, PurchaseCallback(service, 3))
                    }
                    result = service.skuDetails
                }
            }
            4 -> {
                // Step 4: starts the purchase screen on purchaseParam.activity for the single
                // SkuDetails in the argument.
                val purchaseParam = arg as PurchaseParam?
                if (purchaseParam != null) {
                    val service = (viewModel.inAppRepository as ServiceHolder).playBilling
                    // With exactly one entry the list is never empty and the size > 1 checks do
                    // not run; a null skuDetails throws "SKU cannot be null."
                    val skuDetailsList = ArrayList<SkuDetails?>()
                    skuDetailsList.add(purchaseParam.skuDetails)
                    val notEmpty = !skuDetailsList.isEmpty()
                    if (!notEmpty) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    if (skuDetailsList.contains(null)) {
                        throw IllegalArgumentException("SKU cannot be null.")
                    }
                    if (skuDetailsList.size > 1) {
                        val details = skuDetailsList[0]!!
                        val type = details.type
                        for (index in 0 until skuDetailsList.size) {
                            val other = skuDetailsList[index]!!
                            // play_pass_subs SKUs are exempt from the same-type and same-package
                            // rules, whichever side of the comparison they are on.
                            if (type != "play_pass_subs" && other.type != "play_pass_subs" && type != other.type) {
                                throw IllegalArgumentException("SKUs should have the same type.")
                            }
                        }
                        val packageName = details.json.optString("packageName")
                        for (index in 0 until skuDetailsList.size) {
                            val other = skuDetailsList[index]!!
                            if (type != "play_pass_subs" && other.type != "play_pass_subs" &&
                                packageName != other.json.optString("packageName")
                            ) {
                                throw IllegalArgumentException("All SKUs must have the same package name.")
                            }
                        }
                    }
                    val flowParams = BillingFlowParams()
                    // packageNameSet is true only when the first SKU's JSON has a non-empty
                    // packageName.
                    flowParams.packageNameSet = notEmpty && !skuDetailsList[0]!!.json.optString("packageName").isEmpty()
                    flowParams.accountId = null
                    flowParams.profileId = null
                    val hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                    val hasExternalTransactionId = !TextUtils.isEmpty(null)
                    if (hasOldSkuInfo && hasExternalTransactionId) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    // No old purchase token and no original external transaction id is set, and
                    // replace mode is 0.
                    val updateParams = SubscriptionUpdateParams()
                    updateParams.oldSkuPurchaseToken = null
                    updateParams.replaceMode = 0
                    updateParams.originalExternalTransactionId = null
                    flowParams.subscriptionUpdateParams = updateParams
                    flowParams.skuDetailsList = ArrayList(skuDetailsList)
                    flowParams.personalizedOffer = false
                    flowParams.productDetailsParamsList = zzco.zzl()
                    val launchResult = service.billingFlowResult
                    val billingClient = service.billingClient
                    // With no stored client the response code is null, and PurchaseData(null,
                    // null) is posted anyway.
                    val responseCode: Int? =
                        billingClient?.launchBillingFlow(purchaseParam.activity, flowParams)?.responseCode
                    // postValue hands the value to the main thread later, so observers of
                    // billingFlowResult see the launch code after invoke returns.
                    launchResult.postValue(PurchaseData(responseCode, null))
                    result = launchResult
                }
            }
            5 -> {
                // Step 5: sends the purchase to the server for validation.
                val validateParam = arg as ValidateParam?
                if (validateParam != null) {
                    // Event polling is paused before the request is sent; nothing in this step
                    // resumes it.
                    val repository = viewModel.inAppRepository as ServiceHolder
                    (repository.eventsRepository as SyncEventListener).pausePolling()
                    val apiClient = repository.api
                    val action = ValidatePurchaseAction(
                        validateParam.purchaseProperties,
                        validateParam.reference,
                        validateParam.dealSource,
                        validateParam.initialPayment,
                    )
                    val call: Call<ValidatePurchaseResult> = apiClient.api.send(action)
                    result = CallLiveData(call)
                }
            }
            6 -> {
                // Step 6 uses the argument only as a trigger; the token comes from
                // viewModel.consumeRequest, and the result stays null when that holds no value.
                if ((arg as ConsumeParam?) != null) {
                    val consumeParam = viewModel.consumeRequest.value
                    if (consumeParam != null) {
                        val service = (viewModel.inAppRepository as ServiceHolder).playBilling
                        val purchaseToken = consumeParam.purchaseToken
                        // A consume request without a token throws IllegalArgumentException before
                        // any client call is made.
                        if (purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val consumeParams = ConsumeParams(2)
                        consumeParams.purchaseToken = purchaseToken
                        val billingClient = service.billingClient
                        if (billingClient != null) {
                            billingClient.consumeAsync(consumeParams, PurchaseCallback(service, 6))
                        }
                        result = service.consumeResult
                    }
                }
            }
            else -> {
                // Any other step value validates a purchase from an ActivateWrapper, building a
                // ValidateParam from its reference, deal source and payment info with null in the
                // other two slots.
                val purchaseData = arg as ActivateWrapper?
                if (purchaseData != null) {
                    // Polling is paused here as in step 5, before the validation action is sent.
                    val repository = viewModel.inAppRepository as ServiceHolder
                    (repository.eventsRepository as SyncEventListener).pausePolling()
                    val validateParam = ValidateParam(
                        null,
                        purchaseData.reference,
                        purchaseData.dealSource,
                        purchaseData.paymentInfo,
                        null,
                    )
                    val apiClient = repository.api
                    val action = ValidatePurchaseAction(
                        validateParam.purchaseProperties,
                        validateParam.reference,
                        validateParam.dealSource,
                        validateParam.initialPayment,
                    )
                    val call: Call<ValidatePurchaseResult> = apiClient.api.send(action)
                    result = CallLiveData(call)
                }
            }
        }
        // The caller must cast the result to the LiveData type that its step produces.
        return result
    }
}
