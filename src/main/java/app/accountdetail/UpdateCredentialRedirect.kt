/*
 * UI model for redirect credential-update info, emitted when that info reports no error.
 */
package app.accountdetail

import app.base2.Token
import accountdetail.AccountDetailActivityUIModel
data class UpdateCredentialRedirect(val updateCredentialInfo: Token) : AccountDetailActivityUIModel
