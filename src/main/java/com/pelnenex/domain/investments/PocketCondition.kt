package com.pelnenex.domain.investments

/**
 * When the money of a pocket can be withdrawn.
 */
enum class PocketCondition {
    AVAILABLE,
    DATE,
    RETIREMENT,
    ON_RETIREMENT,
    UNKNOWN
}
