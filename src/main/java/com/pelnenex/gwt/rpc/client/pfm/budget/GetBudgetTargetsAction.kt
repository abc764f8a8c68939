/*
 * Request for budget targets, typed to expect GetBudgetTargetsResult in reply.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * The field: target puts AssertStringSize on the Java field behind accountReference, not on the
 * getter or the parameter.
 */
@GwtAction
@JsonAction
class GetBudgetTargetsAction private constructor(val accountId: Long?, @field:AssertStringSize val accountReference: String?) : AbstractSecuredAction<GetBudgetTargetsResult>() {

    /**
     * This is the only public constructor, so outside callers always get both filters null.
     */
    constructor() : this(null, null)

    override fun toString(): String {
        return "GetBudgetTargetsAction{" +
                "super=" + super.toString() +
                ", accountId=" + accountId +
                ", accountReference='" + accountReference + '\''.toString() +
                '}'.toString()
    }

}
