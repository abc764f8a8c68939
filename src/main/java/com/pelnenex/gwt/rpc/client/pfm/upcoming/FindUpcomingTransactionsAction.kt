package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Asks the server to look for new upcoming transactions in an account's history (all accounts
 * when accountId is null).
 */
@GwtAction
@JsonAction
class FindUpcomingTransactionsAction(val accountId: Long?, val returnResults: Boolean) : AbstractSecuredAction<FindUpcomingTransactionsResult>()
