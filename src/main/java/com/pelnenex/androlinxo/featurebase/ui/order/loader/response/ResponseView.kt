/*
 * Shows the result of a payment attempt as a green success screen or a red failure screen. Each
 * constructor inflates the binding, injects dependencies and wires the bottom button.
 * setServerResponse then stores the server values and redraws through initView, so nothing
 * outcome-specific appears before it is called. The bottom button passes the stored authorization
 * flag to the callback, and on success the badge calls close; both do nothing until
 * setIResponseView supplies a callback.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.loader.response

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.binding.ResponseViewBinding
import app.injection.FeatureComponent
import app.launch.AppUtils
import app.payment.StaticPaymentsHolder
import res.ResourceUtils.getDrawableCompat
import app.text.CommonUtils.getString
import settings.PaymentsSettings

import com.pelnenex.androlinxo.featurebase.R

import javax.inject.Inject
import views.setClickAction

class ResponseView : RelativeLayout {
    var binding: ResponseViewBinding
    /**
     * Selects the branch in initView and is the value initiatePayment receives; it stays false
     * until setServerResponse runs.
     */
    private var paymentAuthorized = false
    private var status: String? = null
    private var reason: String? = ""
    private var bankMessage: String? = null

    /**
     * Read only in the success branch of initView; because it is lateinit, the constructor
     * injection must run before setServerResponse or the access throws.
     */
    @Inject
    lateinit var savePaymentSuccess: StaticPaymentsHolder
    private var callback: IResponseView? = null

    interface IResponseView {
        fun initiatePayment(transferSuccess: Boolean)
        fun close()
    }

    constructor(context: Context) : super(context) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(getContext()), this)
        (AppUtils.getAppComponent() as FeatureComponent).inject(this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(getContext()), this)
        (AppUtils.getAppComponent() as FeatureComponent).inject(this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(getContext()), this)
        (AppUtils.getAppComponent() as FeatureComponent).inject(this)
        init()
    }

    private fun init() {
        binding.tvBottomButton.setClickAction { onClickPayment() }
        // Stays hidden until a response arrives; both branches of initView make it visible again.
        binding.flResponseBadge.visibility = GONE
    }

    private fun initView() {
        if (paymentAuthorized) {
            (savePaymentSuccess.paymentsRepository as PaymentsSettings).paymentSuccessDuringLastPaymentSession = true
            binding.root.background =
                getDrawableCompat(R.drawable.transfer_bg_gradient_green)
            binding.responseIcon.setImageResource(R.drawable.ic_check)
            binding.tvBottomButton.setText(getString(R.string.transfer_validate_new))
            // With bankMessage null, the text is the two string resources joined by newlines plus
            // a trailing newline; otherwise the bank message fills the third line.
            binding.responseText.setText(
                getString(R.string.transfer_loader_initiated)
                    + "\n" + getString(R.string.transfer_loader_accepted_by_bank) + "\n" + if (bankMessage == null) "" else bankMessage
            )
            binding.flResponseBadge.setClickAction { onPositiveCenter() }
            binding.flResponseBadge.visibility = VISIBLE
        } else {
            binding.root.background =
                getDrawableCompat(R.drawable.transfer_bg_gradient_red)
            binding.responseIcon.setImageResource(R.drawable.ic_navbar_close)
            binding.tvBottomButton.setText(getString(R.string.transfer_edit_payment))
            // reason is taken straight from setServerResponse, which accepts null.
            binding.responseText.setText(reason)
            binding.flResponseBadge.visibility = VISIBLE
        }
    }

    private fun onClickPayment() {
        if (callback != null) {
            callback!!.initiatePayment(paymentAuthorized)
        }
    }

    private fun onPositiveCenter() {
        if (callback != null) {
            callback!!.close()
        }
    }

    /**
     * Maps three known status codes to messages; null or any other code falls through to the
     * generic rejected text, so "PENDING" gives transfer_loader_rejected.
     */
    private fun tvResponseErrorText(status: String?): String {
        if (status != null) {
            when (status) {
                "REJECTED" -> {
                    return getString(R.string.transfer_loader_rejected)
                }
                "REJECTED_BY_BANK" -> {
                    return getString(R.string.transfer_loader_rejected_by_bank)
                }
                "UNKNOWN" -> {
                    return getString(R.string.transfer_loader_unknown)
                }
            }
        }
        return getString(R.string.transfer_loader_rejected)
    }

    /**
     * Fields are assigned before initView because initView reads them; each call redraws the
     * background, icon, button and text for the new outcome.
     */
    fun setServerResponse(
        response: Boolean,
        status: String?,
        reason: String?,
        bankMessage: String?
    ) {
        this.reason = reason
        this.status = status
        this.bankMessage = bankMessage
        paymentAuthorized = response
        initView()
    }

    fun setIResponseView(callback: IResponseView) {
        this.callback = callback
    }
}
