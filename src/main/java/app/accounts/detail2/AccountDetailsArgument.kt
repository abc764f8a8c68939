package app.accounts.detail2

import java.io.Serializable

/**
 * Which account the account detail opens, and as what (Checkings, Savings2, Loan2); it travels as the
 * ARGUMENT_ACCOUNT_DETAILS extra of AccountDetailsActivity.
 */
sealed class AccountDetailsArgument : Serializable {
    abstract fun accountId(): String
}
