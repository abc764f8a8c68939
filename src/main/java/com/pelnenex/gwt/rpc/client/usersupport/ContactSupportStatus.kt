/*
 * The two outcomes a support request can report, by name.
 */
package com.pelnenex.gwt.rpc.client.usersupport

enum class ContactSupportStatus {
    InvalidParameters, Success
}
