/*
 * Request for offers, answered with a GetOffersResult. Each public constructor sets one filter and
 * leaves the other null: the deprecated one fills dealSource, and the newer one fills platform.
 * Both constructors take a nullable argument, so a bare null literal needs a cast to choose
 * between them.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.data.shared.client.subscriptions.DealSource
import com.pelnenex.data.shared.client.subscriptions.Platform
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetOffersAction : AbstractSecuredAction<GetOffersResult> {
    @Deprecated("You should now use the {@link Platform}\n" +
            "                parameter instead.")
    var dealSource: DealSource? = null
        private set

    var platform: Platform? = null
        private set

    @Suppress("unused")
    private constructor() : super()

    @Deprecated("")
    constructor(dealSource: DealSource?) : this() {
        this.dealSource = dealSource
    }

    constructor(platform: Platform?) : this() {
        this.platform = platform
    }
}
