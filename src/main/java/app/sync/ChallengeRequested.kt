/*
 * Sync result carrying what is needed to answer a bank challenge.
 */
package app.sync

data class ChallengeRequested(val syncChallengeInfo: SyncChallengeInfo) : ParamsBase()
