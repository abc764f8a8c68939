/*
 * Returns the secret-question update outcome to the client, serialized under the JSON name
 * resultStatus.
 */
package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class UpdateSecretQuestionResult(
        @field:SerializedName("resultStatus")
        var resultStatus: UpdateSecretQuestionStatus?
): AbstractSecuredResult()
