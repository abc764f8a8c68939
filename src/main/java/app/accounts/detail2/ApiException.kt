/*
 * Accounts action that wraps a failed HTTP call's HttpException2.
 */
package app.accounts.detail2

import app.http.HttpException2

data class ApiException(val httpException: HttpException2) : AccountsAction()
