/*
 * Outcome of a single transaction update: success or a bad-parameter failure.
 */
package com.pelnenex.gwt.rpc.client.pfm

enum class UpdateTransactionStatus {
    Success,
    BadParameterFailure
}
