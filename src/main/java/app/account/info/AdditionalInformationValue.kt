package app.account.info

import additionalinfo.model.ActionSource
import com.pelnenex.domain.connection.Channel

/**
 * The rule that applies to an account (its ActionSource) and the connection channel it was found
 * on; the message factories read the channel's mode.
 */
data class AdditionalInformationValue(
    val source: ActionSource,
    val channel: Channel
)
