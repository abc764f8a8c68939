/*
 * Holds a secured request to validate a purchase, answered with a ValidatePurchaseResult. It
 * carries purchase properties keyed by PurchaseProperties, an offer reference, a deal source and
 * an initial payment. All four are nullable and can be set only through the constructors.
 */
package com.pelnenex.gwt.rpc.client.purchases

import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.data.shared.client.subscriptions.PurchaseProperties
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.user.PaymentInfo

@GwtAction @JsonAction
class ValidatePurchaseAction : AbstractSecuredAction<ValidatePurchaseResult> {
  var purchaseProperties: HashMap<PurchaseProperties, String>? = null
    private set
  @AssertStringSize
  var offerReference: String? = null
    private set
  var initialPayment: PaymentInfo? = null
    private set
  var dealSource: DealSource? = null
    private set

  /**
   * Leaves all four fields null.
   */
  constructor() : super()

  /**
   * The parameter order differs from the field order: dealSource comes third and initialPayment
   * last, so callers must pass them in that order.
   */
  constructor(purchaseProperties: HashMap<PurchaseProperties, String>?, offerReference: String?, dealSource: DealSource?, initialPayment: PaymentInfo?) : super() {
    this.purchaseProperties = purchaseProperties
    this.offerReference = offerReference
    this.initialPayment = initialPayment
    this.dealSource = dealSource
  }

  /**
   * Lists every field by name, with offerReference in single quotes, and a null field prints as
   * null, for example dealSource=null.
   */
  override fun toString(): String {
    return "ValidatePurchaseAction{" +
        "dealSource=" + dealSource +
        ", offerReference='" + offerReference + '\'' +
        ", initialPayment=" + initialPayment +
        ", purchaseProperties=" + purchaseProperties +
        '}'
  }
}
