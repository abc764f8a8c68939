package extensions

import app.account.model.BankConnection

/*
 * What the connection settings menu offers for a connection: nothing that starts a sync while one
 * runs, closing where the server's constraints allow it, reopening a closed connection.
 */

fun BankConnection.canSynchronize(): Boolean = status != "RUNNING" && status != "CLOSED"

fun BankConnection.canRenewAccountsList(): Boolean = status != "RUNNING" && status != "CLOSED"

fun BankConnection.canUpdateCredentials(): Boolean = constraints?.canUpdateCredentials ?: (status != "RUNNING")

fun BankConnection.canClose(): Boolean = constraints?.canBeClosed == true && status != "CLOSED"

fun BankConnection.canReOpen(): Boolean = status == "CLOSED"
