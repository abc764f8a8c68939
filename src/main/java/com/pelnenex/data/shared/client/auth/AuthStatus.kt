/*
 * Outcome codes an authentication call can report, mixing failures, success and states that ask
 * the client for a further step such as accepting terms or entering credentials.
 */
package com.pelnenex.data.shared.client.auth

enum class AuthStatus {
	IdentifierAlreadyInUse,
	DeviceAlreadyInUse,
	Blocked,
	Inactive,
	InvalidCredentials,
	Error,
	Success,
	AskForTermsAndConditions,
	DeviceLimitReached,
	CredentialsRequired,
	PinInvalid,
	PinBlocked,
	SessionRestored,
	LogoutRequired,
	DeviceAlreadyAuthorized
}
