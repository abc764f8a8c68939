/*
 * Reminder period choices kept only as a deprecated type; the suppression silences deprecation
 * warnings raised inside its own declaration.
 */
package com.pelnenex.data.shared.client.auth

@Suppress("DEPRECATION")
@Deprecated("")
enum class SynchroReminderPeriod {
	Never,
	Weekly,
	Monthly
}
