/*
 * Unchecked exception thrown by GetTransactionsActionBuilder.build() when the selected view ids
 * fail its checks.
 */
package com.pelnenex.gwt.rpc.client.builders

class ActionBuilderException(message: String) : RuntimeException(message)
