/*
 * Period choices for reports, with NEVER offered alongside the weekly and monthly options.
 */
package com.pelnenex.data.shared.client.auth

enum class ReportPeriodType {
	WEEKLY,
	MONTHLY,
	NEVER
}
