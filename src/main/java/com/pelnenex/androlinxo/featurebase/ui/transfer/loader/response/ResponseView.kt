/*
 * Shows the outcome of a payment as one panel: a green background with a check icon when the bank
 * authorized it, and a red background with a close icon otherwise. A host registers a listener
 * with setIResponseView and then calls setServerResponse, which stores the four values and redraws
 * the panel. The bottom button reports the stored authorization flag back through initiatePayment.
 * The badge calls close, but only after a success was drawn. Each constructor inflates the
 * binding, injects dependencies, and then wires the button and hides the badge until a response
 * arrives.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader.response

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import app.helpers.BaseApplication

import com.pelnenex.androlinxo.featurebase.R

import app.binding.ResponseViewBinding

import javax.inject.Inject

import app.payment.StaticPaymentsHolder
import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.text.CommonUtils.getString
import app.bank.usecase.PaymentsSettings
import views.setClickAction

class ResponseView : RelativeLayout {
    /**
     * Filled by the injection in every constructor, and read only when an authorized response is
     * drawn.
     */
    @Inject lateinit var savePaymentSuccess: StaticPaymentsHolder

    private var status: String? = null
    private var reason: String? = ""
    private var bankMessage: String? = null
    private var paymentAuthorized = false
    /**
     * Stays null until setIResponseView, so clicks before that do nothing because both calls use
     * ?.
     */
    private var callback: IResponseView? = null

    var binding: ResponseViewBinding

    constructor(context: Context) : super(context) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(context), this)
        // Injection must come before any response is drawn, since initView reads the lateinit
        // holder and would throw if it were not set.
        BaseApplication.instance.appComponent.inject(this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(context), this)
        BaseApplication.instance.appComponent.inject(this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = ResponseViewBinding.inflate(LayoutInflater.from(context), this)
        BaseApplication.instance.appComponent.inject(this)
        init()
    }

    private fun init() {
        binding.tvBottomButton.setClickAction { onClickPayment() }
        // The badge stays hidden until setServerResponse makes it visible in either branch.
        binding.flResponseBadge.visibility = View.GONE
    }

    /**
     * Chooses the branch only from paymentAuthorized, so setServerResponse must store all fields
     * before calling this.
     */
    private fun initView() {
        if (paymentAuthorized) {
            (savePaymentSuccess.paymentsRepositoryInterface as PaymentsSettings).paymentSuccessDuringLastPaymentSession = true
            binding.root.background = getDrawableCompat(R.drawable.transfer_bg_gradient_green)
            binding.responseIcon.setImageResource(R.drawable.ic_check)
            binding.tvBottomButton.text = getString(R.string.transfer_validate_new)
            // The three parts are joined with newlines; a null bankMessage leaves an empty third
            // line after the trailing newline.
            binding.responseText.text =
                getString(R.string.transfer_loader_initiated) + "\n" + getString(R.string.transfer_loader_accepted_by_bank) + "\n" + (bankMessage ?: "")
            // The badge gets its close action only in this branch; the failure branch shows the
            // badge without setting one.
            binding.flResponseBadge.setClickAction { onPositiveCenter() }
            binding.flResponseBadge.visibility = View.VISIBLE
        } else {
            binding.root.background = getDrawableCompat(R.drawable.transfer_bg_gradient_red)
            binding.responseIcon.setImageResource(R.drawable.ic_navbar_close)
            binding.tvBottomButton.text = getString(R.string.transfer_edit_payment)
            // The caller's reason already names the status; an empty or null one gives the status message.
            binding.responseText.text = if (reason.isNullOrEmpty()) tvResponseErrorText(status) else reason
            binding.flResponseBadge.visibility = View.VISIBLE
        }
    }

    private fun onClickPayment() {
        // The same button reads validate-new after a success and edit-payment after a failure, so
        // the flag tells the host which of the two the user pressed.
        callback?.initiatePayment(paymentAuthorized)
    }

    private fun onPositiveCenter() {
        callback?.close()
    }

    fun setServerResponse(
        response: Boolean,
        status: String?,
        reason: String?,
        bankMessage: String?
    ) {
        this.reason = reason
        this.status = status
        this.bankMessage = bankMessage
        // Each call overwrites all four values and redraws, so a later response fully replaces an
        // earlier one.
        this.paymentAuthorized = response
        initView()
    }

    private fun tvResponseErrorText(status: String?): String {
        // "REJECTED", any unlisted status and null all give the same rejected message; for example
        // "UNKNOWN" gives the unknown message, while "TIMEOUT" gives the rejected one.
        return when (status) {
            "REJECTED_BY_BANK" -> {
                getString(R.string.transfer_loader_rejected_by_bank)
            }
            "UNKNOWN" -> {
                getString(R.string.transfer_loader_unknown)
            }
            "REJECTED" -> {
                getString(R.string.transfer_loader_rejected)
            }
            else -> {
                getString(R.string.transfer_loader_rejected)
            }
        }
    }

    /**
     * Only one listener is kept, and a new one replaces the old.
     */
    fun setIResponseView(callback: IResponseView) {
        this.callback = callback
    }

    interface IResponseView {
        fun close()
        fun initiatePayment(transferSuccess: Boolean)
    }
}
