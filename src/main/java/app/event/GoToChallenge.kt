/*
 * Event holding one SyncChallengeInfo; data class equality compares only that field.
 */
package app.event

import app.sync.SyncChallengeInfo

data class GoToChallenge(val challengeInfo: SyncChallengeInfo) : EventBase()
