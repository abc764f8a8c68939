/*
 * Synchronisation states of a single bank account, running from never synced through running and
 * success to failure, closure, suspension and pending consent.
 */
package com.pelnenex.data.shared.client.pfm.bank

enum class AccountSynchroStatus {
	None,
	Never,
	Running,
	Success,
	FailedSingle,
	Unavailable,
	Failed,
	Closed,
	Suspended,
	PendingConsent
}
