package com.pelnenex.domain.investments

/**
 * The Asset Category describe the asset class of the underlying investment. The supported categories are: Euro_fund,
 * Equities, Private_equity, Alternative, Diversified, Bonds, Real_estate, Commodities, Cryptocurrencies, Monetary,
 * Structured, Other, Unknown.
 */
enum class AssetCategory {
    /**
     * Declaration order sets ordinal and compareTo, and differs from the listing above, so
     * reordering changes both.
     */
    EURO_FUND,
    EQUITIES,
    PRIVATE_EQUITY,
    ALTERNATIVE,
    DIVERSIFIED,
    BONDS,
    REAL_ESTATE,
    COMMODITIES,
    MONETARY,
    STRUCTURED,
    CRYPTOCURRENCIES,
    OTHER,
    UNKNOWN,
}
