/*
 * Request to add a sponsor code, answered with an AddSponsorCodeResult. Only the one-argument
 * constructor sets sponsorCode; the no-argument form leaves it null.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class AddSponsorCodeAction : AbstractSecuredAction<AddSponsorCodeResult> {

    @AssertStringSize
    var sponsorCode: String? = null
        private set

    constructor() : super()

    constructor(sponsorCode: String?) : this() {
        this.sponsorCode = sponsorCode
    }
}
