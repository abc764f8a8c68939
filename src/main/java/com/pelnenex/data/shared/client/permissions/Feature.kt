/*
 * Features that permission checks can grant or withhold, one constant per capability, compared as
 * enum values rather than as strings.
 */
package com.pelnenex.data.shared.client.permissions

enum class Feature {
	VisibleHistory,
	ApiUtilization,
	PrioritizedSupport,
	BlockAdvertisement,
	EnhancedLogo,
	ExtendedExports,
	CustomCategories,
	UpcomingTransactions,
	AlvoLix,
	Payment,
	FinancialWealthAccountDetails,
	TransactionCheck
}
