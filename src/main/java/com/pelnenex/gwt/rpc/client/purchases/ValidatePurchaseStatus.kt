/*
 * Lists the four outcomes a purchase validation can report.
 */
package com.pelnenex.gwt.rpc.client.purchases

enum class ValidatePurchaseStatus {
    Success,
    InvalidPurchase,
    AlreadyPurchased,
    Error
}
