/*
 * Synchronisation states of an account group, covering running, full or partial success, and
 * failure causes, including challenge, secret and token problems that need user input.
 */
package com.pelnenex.data.shared.client.pfm.group

enum class SynchroStatus {
	None,
	Never,
	Running,
	PartialSuccess,
	Success,
	Failed,
	AuthFailed,
	TooManyAttempts,
	ServiceUnavailable,
	PasswordChangeRequired,
	UserActionRequired,
	ChallengeRequired,
	ChallengeTimedOut,
	ChallengeFailed,
	ChallengeCancelled,
	NeedsSecret,
	TokenExpired,
	Closed
}
