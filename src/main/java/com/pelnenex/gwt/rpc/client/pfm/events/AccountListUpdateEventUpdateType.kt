/*
 * Update stages; prepareFor treats Success, Failure and Update differently.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

enum class AccountListUpdateEventUpdateType {
    Update, Success, Failure
}
