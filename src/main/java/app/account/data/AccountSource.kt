package app.account.data

import app.account.history.AccountBalanceEntry
import app.account.history.BalanceHistorySampling
import app.result.ApiResult
import com.pelnenex.domain.account.Account
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo
import java.util.Date

/** Where the accounts repository reads accounts, account groups and balance history from. */
interface AccountSource {
    suspend fun fetchBalanceHistory(
        accountId: String,
        startDate: Date?,
        endDate: Date?,
        sampling: BalanceHistorySampling?
    ): ApiResult<List<AccountBalanceEntry>>

    suspend fun fetchAccountGroups(): List<AccountGroupInfo>

    suspend fun fetchAccountGroup(groupId: String): AccountGroupInfo?

    /** The accounts of the given connections (comma-separated ids), or all accounts when null. */
    suspend fun fetchAccounts(connectionIds: String?): ApiResult<List<Account>>
}
