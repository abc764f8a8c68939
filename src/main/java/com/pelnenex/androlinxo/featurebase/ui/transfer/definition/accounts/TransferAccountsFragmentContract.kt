/*
 * Defines the two sides of the account-picking page's MVP pair. The fragment implements View so
 * the presenter can set the amount, the headers, the list, single items, the scroll target and the
 * empty state, and move the flow forward. The presenter implements Actions for lifecycle calls,
 * data loading and row clicks. The fragment calls onViewCreated and then getData, and calls
 * onDestroyView when its view is torn down.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts

import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel

interface TransferAccountsFragmentContract {

    interface View : BaseView {
        fun forward(delay: Int)
        fun enableRootview(enable: Boolean)
        fun updateAmount(amount: String)
        fun updateSourceAccountHeader()
        fun updateTargetAccountHeader(sourceName: String)
        fun showAddBeneficiary(addBeneficiaryModel: AddBeneficiaryModel)
        fun updateItem(newCheckedItem: Tagged)
        fun updateList(iBaseModels: List<Tagged>)
        /**
         * In the fragment, this only records the row; the scroll happens when
         * sendHeightCurrentHeader later gets a header height.
         */
        fun scrollAtPosition(position: Int)
        fun showEmptyList()
    }

    interface Actions : PresenterContract {
        fun onViewCreated()
        fun getData()
        fun onDestroyView()
        fun onClickAccountModel(accountModel: AccountModel)
        fun onClickBeneficiaryModel(beneficiaryModel: BeneficiaryModel)
        fun onClickAddBeneficiaryModel(addBeneficiaryModel: AddBeneficiaryModel)
    }
}
