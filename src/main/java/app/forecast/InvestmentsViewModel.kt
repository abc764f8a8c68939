/*
 * Holds the dependencies and optional loaders for an account's investments tab. Its only behaviour
 * is exposing the current page through TabDataProvider.
 */
package app.forecast

import account.GetConnectionProvider
import account.NullableAccountFinder
import androidx.lifecycle.MutableLiveData
import app.dialog.ResourceProvider
import app.marker6.Placeholder
import app.marker8.Marker
import app.model3.ItemHolder
import tracking.Tracker2
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.InvestmentsByManagementTypeMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.InvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.ShowInvestmentsUseCase

class InvestmentsViewModel : Placeholder, TabDataProvider {

    lateinit var showInvestmentsUseCase: ShowInvestmentsUseCase
    lateinit var trackingOrigin: Tracker2
    lateinit var investmentsMapper: InvestmentsMapper
    lateinit var byManagementTypeMapper: InvestmentsByManagementTypeMapper
    /**
     * Nullable and unset by default, so any code reading it must handle null.
     */
    var accountId: String? = null
    var state:MutableLiveData<Any>? = null
    var managementTypeLoader:NullableAccountFinder? = null

    var investmentsLoader: GetConnectionProvider? = null

    lateinit var res: ResourceProvider

    lateinit var userRepository: Marker

    /**
     * Keep a reference of the current page info
     */
    var currentPage: ItemHolder? = null
    /**
     * Returns null until currentPage is assigned, since nothing in this class sets it.
     */
    override fun getItemHolder(): ItemHolder? {
        return currentPage
    }

}
