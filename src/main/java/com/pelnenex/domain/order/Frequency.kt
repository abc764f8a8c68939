/*
 * Recurrence intervals, sent by constant name in a payment order's frequency field.
 */
package com.pelnenex.domain.order

enum class Frequency {
    DAILY, WEEKLY, EVERY_TWO_WEEKS, MONTHLY, EVERY_TWO_MONTHS, QUATERLY, SEMI_ANNUAL, YEAR
}
