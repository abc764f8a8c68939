/*
 * Fetches the provider of a connection waiting on a challenge and publishes a ChallengeRequested
 * on syncResults with its credentials, channel definition id and the operation's values; it runs
 * as a SyncManager extension in that manager's coroutine scope.
 */
package app.sync

import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import kotlin.coroutines.cancellation.CancellationException

suspend fun SyncManager.SyncAccountsCoroutine(providerId: Long, event: SynchronizationUpdateEvent, connectionId: String, operationUpdateValues: Array<String>) {
    try {
        val provider = getProviderModel.fetchProvider(providerId.toString())
        val enterpriseChallengeCredentials = (provider.challengeCredentials ?: emptyList())
        // The provider's channel id wins and the event's is the fallback; with neither, nothing is
        // published.
        val embeddedChannelDefinitionId = (provider.channelId ?: event.channelDefinitionId)
        if (embeddedChannelDefinitionId != null) {
            syncResults.onNext(ChallengeRequested(SyncChallengeInfo(embeddedChannelDefinitionId, connectionId, enterpriseChallengeCredentials, operationUpdateValues)))
        }
    } catch (e: Throwable) {
        // Cancellation from stopSync ends quietly; any other failure, a failed fetch included,
        // goes to events as SyncFlowError.
        if (e !is CancellationException) events.onNext(SyncFlowError(e))
    }
}
