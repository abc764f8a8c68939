package app.trends

import app.categories2.UncategorizedCategoryProvider
import app.helpers.MainApplication
import app.injection.FeatureComponent
import budgetmodel.LoadState
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult

/**
 * The trends manager's syncStateCache: how many transactions wait for a category (those of the
 * uncategorized category and its subcategories), which the accounts tab and its notifications
 * show. Its liveState tells them when a new count is in (Idle).
 */
class UncategorizedCountModel : DataModelHolder() {
    var uncategorizedCount = 0
        private set
    private lateinit var api: ApiInterface
    private lateinit var uncategorized: UncategorizedCategoryProvider

    override fun init() {
        val component = MainApplication.appComponent() as FeatureComponent
        api = component.api()
        uncategorized = component.createThisHandler()
    }

    override fun refresh() {
        refreshEnabled = false
        setState(LoadState.Loading)
        val action = GetTotalsAndCountsAction()
        action.per = GetTotalsAndCountsPer.Category
        api.send(action).enqueue(object : ApiCallback<GetTotalsAndCountsResult>() {
            override fun onSuccess(result: GetTotalsAndCountsResult?) {
                val theme = uncategorized.findUncategorized()
                val ids = listOfNotNull(theme?.id) + (theme?.subCategories?.mapNotNull { it.id } ?: emptyList())
                uncategorizedCount = ids.sumOf { result?.counts?.get(it) ?: 0 }
                setState(LoadState.Idle)
            }

            override fun onException(exception: ApiException?) {
                setState(LoadState.Error)
            }
        })
    }
}
