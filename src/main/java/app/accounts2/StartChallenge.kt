/*
 * Carries a ChallengeInfo as the state that asks the UI to start a challenge.
 */
package app.accounts2

data class StartChallenge(val challengeInfo: ChallengeInfo) : AccountsBase()
