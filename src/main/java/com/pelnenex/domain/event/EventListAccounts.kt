/*
 * Wraps a list of Account objects as one event payload.
 */
package com.pelnenex.domain.event

import com.pelnenex.domain.account.Account

data class EventListAccounts(val accounts: List<Account>)
