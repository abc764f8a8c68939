/*
 * Models one event about a Connection: its id, creation time, type strings and the affected
 * resource, plus account-name, success and user-input payloads for the list-accounts, sync-all and
 * payment flows.
 */
package com.pelnenex.domain.event

import com.pelnenex.domain.connection.Connection

/**
 * Every property is non-null with no default, so Kotlin construction must supply all fifteen.
 */
data class Event (
    val id: String,
    val creationDate: Long,
    val eventType: String,
    val resourceType: String,
    val resource: Connection,
    val listAccountsReadingAccount: EventAccountName,
    val listAccountsFinishedAccount: EventAccountName,
    val syncAllReadingAccount: EventAccountName,
    val syncAllFinishedAccount: EventAccountName,
    val paymentReadingAccount: EventAccountName,
    val paymentFinishedAccount: EventAccountName,
    val listAccountsSuccess: EventListAccounts,
    val listAccountsUserInputRequested: EventChallengeCredentials,
    val syncAllUserInputRequested: EventChallengeCredentials,
    val paymentUserInputRequested: EventChallengeCredentials
)
