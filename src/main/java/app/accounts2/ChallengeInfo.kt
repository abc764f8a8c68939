/*
 * Holds the nullable inputs a challenge screen needs: connection and channel ids, credentials and
 * update values.
 */
package app.accounts2

import com.pelnenex.domain.provider.ChannelDefinitionCredential

data class ChallengeInfo(
    val bankConnectionId: String?,
    val channelDefinitionId: String?,
    val credentials: ArrayList<ChannelDefinitionCredential>?,
    val operationUpdateValues: Array<String>?
)
