/*
 * Account-detail UI model carrying the info for the redirect credential flow.
 */
package app.accountdetail

import app.base2.Token
import accountdetail.AccountDetailActivityUIModel
data class SetCredentialRedirect(
    val updateCredentialInfo: Token
) : AccountDetailActivityUIModel
