/*
 * Request to cancel the deal identified by dealId, answered with a CancelDealResult. The private
 * no-argument constructor leaves dealId at 0.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class CancelDealAction : AbstractSecuredAction<CancelDealResult> {

  var dealId: Long = 0
    private set

  @Suppress("unused")
  private constructor() : super()

  constructor(dealId: Long) : this() {
    this.dealId = dealId
  }
}
