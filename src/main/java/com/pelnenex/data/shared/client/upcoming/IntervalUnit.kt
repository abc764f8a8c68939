package com.pelnenex.data.shared.client.upcoming

/**
 * Internal for Upcoming request.
 */
enum class IntervalUnit {
    /**
     * Names are lowercase, so renaming one changes its name() string.
     */
    once,
    day,
    week,
    month,
    year,
    not_supported
}
