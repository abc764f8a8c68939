/*
 * Subscription states a user can be in: basic, premium, or a grace period.
 */
package com.pelnenex.data.shared.client.auth

enum class UserSubscriptionStatus {
	Basic,
	Premium,
	GracePeriod
}
