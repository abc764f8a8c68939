package app.peltatix

/**
 * How the bank's authentication of an account aggregation came back to the app.
 */
sealed class AuthResult

object AuthFailed : AuthResult()
