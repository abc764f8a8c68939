/*
 * Why an authentication was blocked: a bad password, a bad identifier, a device already in use or
 * a bad device token.
 */
package com.pelnenex.data.shared.client.auth

enum class BlockedReason {
	InvalidPassword,
	InvalidIdentifier,
	DeviceAlreadyInUse,
	InvalidDeviceToken
}
