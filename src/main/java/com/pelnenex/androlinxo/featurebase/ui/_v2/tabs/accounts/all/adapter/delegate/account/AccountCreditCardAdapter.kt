/*
 * Feeds a fixed list of credit card infos into AccountCreditCardViewHolder rows. Every row shares
 * the same error flag, the same outer position and the same click listener. Changing any of them
 * therefore means building a new adapter, which is what AccountCreditCardLayout.set does.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo

/**
 * Adapter for [AccountCreditCardViewHolder]
 */
class AccountCreditCardAdapter(
    val accountCreditCardInfo: List<AccountCreditCardInfo>,
    val isInError: Boolean,
    val position: Int,
    val onCreditCardClick: View.OnClickListener?
) : RecyclerView.Adapter<AccountCreditCardViewHolder>() {

    override fun getItemCount() = accountCreditCardInfo.size

    /**
     * The position parameter here is the inner row index into the list, not the position field,
     * which is handed to each holder when it is created.
     */
    override fun onBindViewHolder(holder: AccountCreditCardViewHolder, position: Int) {
        holder.bind(accountCreditCardInfo[position], isInError)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountCreditCardViewHolder = AccountCreditCardViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.v2_account_creditcard_item_inner_layout, parent, false),
        position,
        onCreditCardClick
    )
}
