/*
 * Fills an account type row's label and total through an AccountTotalsHolder binding and names the
 * section with the private getDisplayName extension. When isBrazeType is true, a fixed string
 * resource replaces the label and the total is blanked.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accounttype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.HomeSectionEnum
import app.binding.AccountTotalsHolder
import app.text.CommonUtils

class AccountTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: AccountTotalsHolder = AccountTotalsHolder.bind(itemView)

    fun bind(accountItem: AccountTypeItem) {
        binding.label.setText(accountItem.homeSectionEnum?.getDisplayName())
        // A null total writes an empty string, so the field is cleared rather than left with text
        // from an earlier bind.
        if (accountItem.totalAmount != null) {
            binding.totalAmountText.setText(accountItem.totalAmount.toString())
        } else {
            binding.totalAmountText.setText("")
        }

        // This block runs after the section writes and overrides them, while a null or false
        // isBrazeType keeps the section label and total.
        if(accountItem.isBrazeType == true) {
            binding.label.setText(CommonUtils.getStringRes(R.string.account_type_braze_title))
            binding.totalAmountText.setText("")
        }
    }
}

private fun HomeSectionEnum.getDisplayName(): CharSequence {
    // The when has no else branch, so adding a HomeSectionEnum entry stops the code from compiling
    // until the entry is mapped here.
    return when (this) {
        HomeSectionEnum.Checkings -> CommonUtils.getStringRes(R.string.account_section_checking_name)
        HomeSectionEnum.CreditCard -> CommonUtils.getStringRes(R.string.account_display_credit)
        HomeSectionEnum.Savings -> CommonUtils.getStringRes(R.string.account_section_saving_name)
        HomeSectionEnum.Loan -> CommonUtils.getStringRes(R.string.account_section_loan_name)
        HomeSectionEnum.Alert -> CommonUtils.getStringRes(R.string.additional_information_title)
        HomeSectionEnum.Action -> CommonUtils.getStringRes(R.string.account_section_action_name)
    }
}
