/*
 * Pairs an untyped payload with an integer kind and can turn them into a BillingResult whose code
 * is the kind.
 */
package app.model3

import app.billing2.BillingResult

class ItemHolder {
    var payload: Any? = null

    var kind: Int = 0

    constructor(result: BillingResult, kind: Int) {
        this.payload = result
        this.kind = kind
    }

    constructor(items: Any, kind: Int) {
        this.payload = items
        this.kind = kind
    }

    constructor()

    fun toBillingResult(): BillingResult {
        return BillingResult().apply {
            code = kind
            // Needs a String or null payload; any other payload, such as a BillingResult, makes
            // this cast throw.
            message = payload as String?
        }
    }

}
