package com.pelnenex.domain.order

/**
 * Represents the status of an order.
 */
enum class OrderStatus {

    /**
     * Gson matches these names exactly; an unknown status string deserializes to null.
     */
    NEW,

    AUTHORIZED,

    FAILED,

    REJECTED,

    CLOSED,

    EXPIRED

}
