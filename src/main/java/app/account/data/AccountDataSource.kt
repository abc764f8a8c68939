/*
 * Fetches accounts and per-account balance history from a paginated v2 interface, and account
 * groups from a v1 interface, then turns the raw replies into domain objects. The two paginated
 * fetches share one loop: request pages 1, 2 and so on until the page number reaches the server's
 * reported total, collect the raw entries, then map each one through BalanceFactory and drop any
 * it cannot map. A failed page ends the fetch with that failure. apiV1 and apiV2 are lateinit and
 * must be assigned before any fetch runs.
 */
package app.account.data

import app.account.history.AccountBalanceEntry
import app.account.history.BalanceHistorySampling
import app.result.ApiErrorCode
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiResultSuccess
import app.dialog.WebServiceDomainMapper
import app.result.runSuspendBlock
import balance.BalanceFactory
import logging.AppLogger
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v2.domain.account.AccountWebService
import com.pelnenex.api.v2.domain.account.PaginatedAccountsWebservice
import com.pelnenex.domain.account.Account
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo
import com.pelnenex.domain.account.history.AccountBalanceHistorySamplingWebService
import com.pelnenex.domain.account.history.AccountBalanceHistoryWebService
import com.pelnenex.domain.account.history.PaginatedAccountBalanceHistoryWebService
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupResult
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Response

/**
 * Data source for account data, backed by the API
 */
class AccountDataSource : AccountSource {

    /**
     * Used only by the two account-group fetches; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiV1: ApiInterface
    /**
     * Used by both paginated fetches; it has the same assign-before-use rule as apiV1.
     */
    lateinit var apiV2: com.pelnenex.api.v2.ApiInterface
    
    /**
     * API se call karke account balance history mangta hai.
     * Pehle paginated data mangoge, phir sab ko ek list mein daal deta hai,
     * aur phir AccountBalanceEntry mein convert karta hai.
     */
    override suspend fun fetchBalanceHistory(
        accountId: String,
        startDate: Date?,
        endDate: Date?,
        sampling: BalanceHistorySampling?
    ): ApiResult<List<AccountBalanceEntry>> {
        // Pages are 1-based because the counter is incremented before the first request.
        var page = 0
        var totalPages: Int
        var entries: List<AccountBalanceHistoryWebService>
        val allEntries = mutableListOf<AccountBalanceHistoryWebService>()
        
        // The 'Z' is a literal, so the output is only correct together with the UTC zone set
        // below. The fixed locale keeps the text independent of the device default.
        val datePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val dateFormat = SimpleDateFormat(datePattern, Locale.FRANCE)
        // Without this the device zone would be used while 'Z' is still appended. For example,
        // 09:30 at UTC+2 must be sent as 07:30:00Z.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Null bounds stay null instead of being formatted and are passed to the API as null.
        val startIso = startDate?.let { dateFormat.format(it) }
        val endIso = endDate?.let { dateFormat.format(it) }
        
        do {
            page++
            
            val response: ApiResult<Response<PaginatedAccountBalanceHistoryWebService>> = runSuspendBlock(
                200
            ) {
                apiV2.getBalanceHistory(
                    page,
                    startIso,
                    endIso,
                    accountId = accountId,
                    sampling = sampling?.let {
                        // Translates the domain enum into the web-service enum's name string. A
                        // null sampling stays null.
                        when (it) {
                            BalanceHistorySampling.NONE -> AccountBalanceHistorySamplingWebService.NONE.name
                            BalanceHistorySampling.DAYS -> AccountBalanceHistorySamplingWebService.DAYS.name
                            BalanceHistorySampling.WEEKS -> AccountBalanceHistorySamplingWebService.WEEKS.name
                            BalanceHistorySampling.MONTHS -> AccountBalanceHistorySamplingWebService.MONTHS.name
                        }
                    }
                )
            }
            
            // Any failing page returns at once, and the entries gathered from earlier pages are
            // discarded.
            when (response) {
                is ApiFailure -> return ApiFailure(response.exception)
                is ApiErrorCode -> return ApiErrorCode(response.code, response.message)
                is ApiResultSuccess -> {
                    val paginatedResult = response.data.body() as PaginatedAccountBalanceHistoryWebService
                    // The loop is driven by this value. A total of 3 requests pages 1, 2 and 3,
                    // while a total of 0 or 1 stops after page 1.
                    totalPages = paginatedResult.page.totalPages
                    // A page with no history list adds nothing, but the loop still moves on to the
                    // next page.
                    entries = paginatedResult.balanceHistory ?: emptyList()
                    allEntries.addAll(entries)
                }
            }
            
        } while (page < totalPages)
        
        // Map the results using WebServiceDomainMapper
        val mappedResults = allEntries.mapNotNull { webService ->
            BalanceFactory.mapOrNull(WebServiceDomainMapper(webService, 20)) as AccountBalanceEntry?
        }
        
        // Because mapNotNull dropped the entries BalanceFactory could not map, this list can be
        // shorter than allEntries.
        return ApiResultSuccess(mappedResults)
    }
    
    /**
     * Fetches all account groups
     */
    override suspend fun fetchAccountGroups(): List<AccountGroupInfo> {
        // Errors never reach the caller: every exception is logged and turned into an empty list.
        return try {
            // Fetch from GWT RPC service
            val action = GetAccountGroupsAction()
            val result = apiV1.sendCr(action) as GetAccountGroupsResult
            // accountGroups can be null, so we provide a default empty list
            result.accountGroups ?: emptyList<AccountGroupInfo>()
        } catch (e: ClassCastException) {
            // Handle case where server returns error message instead of expected response format
            AppLogger.error(e, "Error fetching account groups - server returned error")
            // A reply of the wrong type fails the cast above and is logged separately from other
            // errors.
            emptyList()
        } catch (e: Exception) {
            AppLogger.error(e, "Error fetching account groups")
            emptyList()
        }
    }
    
    /**
     * Fetches a specific account group
     */
    override suspend fun fetchAccountGroup(groupId: String): AccountGroupInfo? {
        // Fetch from GWT RPC service
        val action = GetAccountGroupAction(groupId)
        // Unlike fetchAccountGroups, there is no catch here, so a failed call or a wrong reply
        // type throws to the caller. A null group is returned as it is.
        val result = apiV1.sendCr(action) as GetAccountGroupResult
        return result.accountGroup
    }
    
    /**
     * Fetch accounts using API V2
     */
    override suspend fun fetchAccounts(
        connectionIds: String?
    ): ApiResult<List<Account>> {
        var page = 0
        // This starting value is replaced after the first successful page.
        var totalPages = 1
        var internalResults: List<AccountWebService>
        val accountsWebServices = mutableListOf<AccountWebService>()
        
        do {
            page++
            
            val response: ApiResult<Response<PaginatedAccountsWebservice>> = runSuspendBlock(
                200
            ) {
                // connectionIds is forwarded unchanged, including when it is null.
                apiV2.getAccountsV3(page = page, connectionIds = connectionIds)
            }
            
            when (response) {
                // The first failed request ends the whole fetch with that failure
                is ApiFailure -> return ApiFailure(response.exception)
                is ApiErrorCode -> return ApiErrorCode(response.code, response.message)
                is ApiResultSuccess -> {
                    val paginatedResult = response.data.body() as PaginatedAccountsWebservice
                    // If the reply has no page info the total becomes 0, so the loop ends after
                    // the first page.
                    totalPages = paginatedResult.page?.totalPages ?: 0
                    internalResults = paginatedResult.accounts ?: emptyList()
                    accountsWebServices.addAll(internalResults)
                }
            }
            
        } while (page < totalPages)
        
        // Map webservice objects to Account using WebServiceDomainMapper
        val accounts = accountsWebServices.mapNotNull { webService ->
            BalanceFactory.mapOrNull(WebServiceDomainMapper(webService, 21)) as Account?
        }
        
        // Every request succeeded when this point is reached.
        return ApiResultSuccess(accounts)
    }
}
