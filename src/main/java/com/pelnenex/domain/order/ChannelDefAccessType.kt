/*
 * Defines two constants, OPEN_BANKING and OTHER, with no fields or behavior.
 */
package com.pelnenex.domain.order

enum class ChannelDefAccessType {
    OPEN_BANKING,
    OTHER
}
