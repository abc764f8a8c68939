package accountdetail

/**
 * What the account settings screen is told to do with a connection's credentials: set or update
 * them, embedded or through the bank's redirect (the SetCredential and UpdateCredential models of
 * app.accountdetail).
 */
interface AccountDetailActivityUIModel
