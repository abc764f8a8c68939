package com.pelnenex.gwt.rpc.client.auth

enum class LogoutMessageType {

    USER,
    SYSTEM,
    DELETION,
    EXPIREDSUBSCRIPTION,
    PROMO_SUCCESS,
    PROMO_FAILURE,

    /**
     * When a user cancels in PayPal.
     */
    CANCELLED_IN_PAYPAL
}
