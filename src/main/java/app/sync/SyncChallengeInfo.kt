/*
 * Challenge details; data-class equality compares the array by reference, not content.
 */
package app.sync

data class SyncChallengeInfo(val embeddedChannelDefinitionId: String, val connectionId: String, val challengeCredentials: List<*>, val operationUpdateValues: Array<String>)
