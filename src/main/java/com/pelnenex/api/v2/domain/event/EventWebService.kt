/*
 * Maps one event JSON object onto a flat class through Gson key names: shared metadata (id,
 * creation date, event and resource types, a Connection resource) plus one nullable slot per
 * possible payload. The payload slots cover reading and finished account names, a list-accounts
 * success holding EventListAccountsWebService, and user-input requests carrying
 * EventChallengeCredentials, each for the list-accounts, sync-all and payment flows.
 */
package com.pelnenex.api.v2.domain.event

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.connection.Connection
import com.pelnenex.domain.event.EventAccountName
import com.pelnenex.domain.event.EventChallengeCredentials

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves its slot
 * null. Nothing here links eventType to which payload slot is filled, so each slot needs a null
 * check before use.
 */
public data class EventWebService(
    @SerializedName("id")
    public val id: String? = null,
    @SerializedName("creation_date")
    public val creationDate: Long? = null,
    @SerializedName("event_type")
    public val eventType: String? = null,
    @SerializedName("resource_type")
    public val resourceType: String? = null,
    @SerializedName("resource")
    public val resource: Connection? = null,
    @SerializedName("list_accounts_reading_account")
    public val listAccountsReadingAccount: EventAccountName? = null,
    @SerializedName("list_accounts_finished_account")
    public val listAccountsFinishedAccount: EventAccountName? = null,
    @SerializedName("sync_all_reading_account")
    public val syncAllReadingAccount: EventAccountName? = null,
    @SerializedName("sync_all_finished_account")
    public val syncAllFinishedAccount: EventAccountName? = null,
    @SerializedName("payment_reading_account")
    public val paymentReadingAccount: EventAccountName? = null,
    @SerializedName("payment_finished_account")
    public val paymentFinishedAccount: EventAccountName? = null,
    @SerializedName("list_accounts_success")
    public val listAccountsSuccess: EventListAccountsWebService? = null,
    @SerializedName("list_accounts_user_input_requested")
    public val listAccountsUserInputRequested: EventChallengeCredentials? = null,
    @SerializedName("sync_all_user_input_requested")
    public val syncAllUserInputRequested: EventChallengeCredentials? = null,
    @SerializedName("payment_user_input_requested")
    public val paymentUserInputRequested: EventChallengeCredentials? = null,
)
