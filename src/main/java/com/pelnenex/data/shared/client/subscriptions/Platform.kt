package com.pelnenex.data.shared.client.subscriptions

/**
 * Enumeration of possible platforms subscriptions can be purchased on
 */
enum class Platform {
	/**
	 * Lowercase names are the text form, so name() returns exactly web, ios, android.
	 */
	web,
	ios,
	android,
	windows,
	blackberry,
	amazon
}
