/*
 * Holds the inputs AccountRuleEvaluator gathers from an account and its channel for the status
 * rules. Only expirationDate may be null, and as a data class it compares and copies by value.
 */
package account.rule

import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import com.pelnenex.domain.connection.Channel
import java.util.Date

data class InputDataForAccountRule(
    val bankAccountInfoStatus: AccountSynchroStatus,
    val bankAccountStatus: AccountStatus,
    val channel: Channel,
    val errorReason: String,
    val expirationDate: Date?,
    val bankAccountType: AccountTypeV3,
    val professionalBankAccount: Boolean,
)
