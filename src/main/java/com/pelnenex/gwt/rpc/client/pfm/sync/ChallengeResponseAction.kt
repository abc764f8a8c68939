/*
 * Action that carries an account group id, a payment request id and a list of Credential entries,
 * and is typed to return ChallengeResponseResult. Values enter only through the constructor, and
 * the private setters keep callers from changing them afterwards.
 */
package com.pelnenex.gwt.rpc.client.pfm.sync

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class ChallengeResponseAction(
        accountGroupId: String?,
        paymentRequestId: Long?,
        credentials: ArrayList<Credential>?) : AbstractSecuredAction<ChallengeResponseResult>() {

    // Non-final fields so that GWT serialization includes them
    var accountGroupId: String? = accountGroupId
        private set
    var paymentRequestId: Long? = paymentRequestId
        private set
    var credentials: ArrayList<Credential>? = credentials
        private set

    /**
     * Prints only the two ids and leaves out the credentials list, so the resulting string never
     * contains credential keys or values.
     */
    override fun toString(): String {
        return StringBuffer()
                .append("ChallengeResponseAction{")
                .append("accountGroupId=").append(accountGroupId)
                .append(",paymentRequestId=").append(paymentRequestId)
                .append('}')
                .toString()
    }

    /**
     * String names for the accountGroupId and credentials properties; paymentRequestId has no
     * matching constant here.
     */
    companion object {
        const val ACCOUNT_GROUP_ID = "accountGroupId"
        const val CREDENTIALS = "credentials"
    }
}
