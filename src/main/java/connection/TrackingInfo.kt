package connection

import additionalinfo.model.ActionSource
import com.pelnenex.domain.provider.Provider

/**
 * What an additional-information action reports when it is tapped: its rule, the bank and the
 * connection's channel mode.
 */
data class TrackingInfo(
    val source: ActionSource,
    val provider: Provider?,
    val label: String
)
