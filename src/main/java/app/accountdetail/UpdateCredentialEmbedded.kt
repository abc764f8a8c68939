/*
 * UI model for embedded credential-update info, emitted only when a provider id exists.
 */
package app.accountdetail

import app.base2.Token
import accountdetail.AccountDetailActivityUIModel
data class UpdateCredentialEmbedded(val updateCredentialInfo: Token) : AccountDetailActivityUIModel
