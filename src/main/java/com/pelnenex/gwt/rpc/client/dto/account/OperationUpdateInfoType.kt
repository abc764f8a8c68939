/*
 * Names the steps and outcomes an OperationUpdateInfo can report: login, reading accounts and
 * transactions, challenges, logout and payment initiation.
 */
package com.pelnenex.gwt.rpc.client.dto.account

enum class OperationUpdateInfoType {
    Started,
    LoggingIn,
    CredentialsValidated,
    LoggedIn,
    ReadingAccountList,
    ReadingAccount,
    FinishedAccount,
    AccountFailure,
    AccountNotFound,
    TransactionsRead,
    LoggingOut,
    ChallengeRequested,
    NeedsSecret,
    InitiatingPayment,
    PendingPayment,
    PaymentInitiated,
    PaymentFailure
}
