/*
 * Holds the add-beneficiary row, whose root view must be a RelativeLayout. Each bind resets the
 * click so it hands the current model to the presenter's onClickAddBeneficiaryModel.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutOnlyHolder
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.TransferAccountsFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import views.setClickAction

class AddBeneficiaryModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The cast fails with ClassCastException if the inflated root is any other view type.
     */
    private val binding: LayoutOnlyHolder = LayoutOnlyHolder(itemView as RelativeLayout)

    fun bind(model: AddBeneficiaryModel, presenter: TransferAccountsFragmentContract.Actions) {
        binding.run {
            rootLayout.setClickAction { presenter.onClickAddBeneficiaryModel(model) }
        }
    }
}
