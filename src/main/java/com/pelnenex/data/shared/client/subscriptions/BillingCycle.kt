/*
 * How often a subscription bills: daily, monthly, yearly, or NoCycle when there is no billing
 * cycle.
 */
package com.pelnenex.data.shared.client.subscriptions

enum class BillingCycle {
	Daily,
	Monthly,
	Yearly,
	NoCycle
}
