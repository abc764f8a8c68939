/*
 * Enumerates four outcomes, one pairing invalid email with overlong custom message.
 */
package com.pelnenex.gwt.rpc.client.auth

enum class EmailFriendStatus {
    InvalidEmail,
    CustomMessageTooLong,
    InvalidEmailAndCustomMessageTooLong,
    Success
}
