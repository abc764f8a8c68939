/*
 * A vertical RecyclerView that lists credit card infos, with the side line decoration attached
 * once at construction. Each call to set replaces the whole adapter with a new
 * AccountCreditCardAdapter that carries the cards, error flag, outer position and click listener.
 * Old rows are rebuilt rather than diffed.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountCreditCardInfo

/**
 * A RecyclerView to display the credit card info
 */
class AccountCreditCardLayout
constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(AccountCreditCardItemDecoration())
    }

    fun set(creditCardInfos: List<AccountCreditCardInfo>, isInError: Boolean, position: Int, onCreditCardClick: View.OnClickListener?) {
        adapter = AccountCreditCardAdapter(creditCardInfos, isInError, position, onCreditCardClick)
        adapter?.notifyDataSetChanged()
    }

}
