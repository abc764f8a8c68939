package app.investments

import app.result.ApiErrorCode
import app.result.ApiFailure
import app.result.ApiResultSuccess
import app.marker8.Marker
import app.result.runSuspendBlock
import app.dialog.WebServiceDomainMapper
import balance.BalanceFactory
import com.pelnenex.api.v2.ApiInterface
import com.pelnenex.api.v2.domain.investments.PaginatedInvestmentsWebservice
import com.pelnenex.domain.investments.Investment

class InvestmentRepository(val api: ApiInterface) : Marker {

    val investments = ArrayList<Investment>()

    /**
     * The pages are gathered apart and replace the list at the end, so that two fetches at once (the
     * accounts tab and a link that opens it again) don't both add to one emptied list.
     */
    suspend fun fetchInvestments() {
        val fetched = ArrayList<Investment>()
        var currentPage = 0
        var totalPages = 1
        // Pages are 1-based: the counter is bumped before each request, so totalPages 3 fetches
        // pages 1, 2 and 3.
        while (currentPage < totalPages) {
            currentPage += 1
            val result =
                runSuspendBlock(200) { api.getInvestments(page = currentPage, limit = 500) }
            when (result) {
                is ApiResultSuccess -> {
                    with(result.data.body() as PaginatedInvestmentsWebservice) {
                        // A response without page info sets 0, ending the loop after this page.
                        totalPages = page?.totalPages ?: 0
                        investmentsWebservice?.let { services ->
                            fetched.addAll(services.mapNotNull { BalanceFactory.mapOrNull(WebServiceDomainMapper(it, 28)) as Investment? })
                        }
                    }
                }
                is ApiErrorCode -> {
                    // An error keeps investments gathered from earlier pages.
                    currentPage = totalPages //to exit the loop
                }
                is ApiFailure -> {
                    currentPage = totalPages //to exit the loop
                }
            }
        }
        investments.clear()
        investments.addAll(fetched)
    }

    /**
     * A null id list matches nothing and yields an empty list.
     */
    fun filterByAccountIds(accountIds: List<String>?): ArrayList<Investment> =
        investments.filterTo(ArrayList()) { investment ->
            accountIds?.contains(investment.accountId) ?: false
        }
}
