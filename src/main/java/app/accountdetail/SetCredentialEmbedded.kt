/*
 * UI model that wraps a credential token for the account detail screen.
 */
package app.accountdetail

import app.base2.Token
import accountdetail.AccountDetailActivityUIModel
data class SetCredentialEmbedded(val updateCredentialInfo: Token) : AccountDetailActivityUIModel
