/*
 * Subtype of GetUpcomingTransactionsResult that adds nothing, so find replies have the same shape
 * as get replies: a map of transaction lists.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

import java.util.ArrayList
import java.util.HashMap

class FindUpcomingTransactionsResult : GetUpcomingTransactionsResult {
    constructor(transactions: HashMap<String?, ArrayList<UpcomingTransaction?>?>?) : super(transactions) {}
}
