package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.accountsubtype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSubTypeItem
import app.binding.AccountTotalsHolder

class AccountSubTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved once per holder and reused on every rebind.
     */
    private val binding: AccountTotalsHolder =
        AccountTotalsHolder.bind(itemView)

    fun bind(accountItem: AccountSubTypeItem) {
        binding.label.setText(accountItem.typeLabel)
        // The amount text is written when a total exists; a null total clears the field.
        binding.totalAmountText.setText(accountItem.totalAmount?.toString() ?: "")
    }
}
