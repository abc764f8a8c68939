/*
 * Names two capability values, BankAccounts and Documents, with no state or behaviour of their
 * own.
 */
package com.pelnenex.gwt.rpc.client.dto.account

enum class SynchronizationCapability {
    BankAccounts,
    Documents
}
