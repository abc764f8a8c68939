/*
 * Two options sent as start_date_processing_direction in a payment order body.
 */
package com.pelnenex.domain.order

enum class DateUpdateDirection {
    NONE,
    BOTH
}
