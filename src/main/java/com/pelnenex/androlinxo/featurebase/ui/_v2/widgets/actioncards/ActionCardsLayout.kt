/*
 * A horizontal, page-snapping list of action cards. Each set overload takes its cards from a
 * different source, but each one builds a fresh ActionCardsAdapter around the given callback
 * interface, hands it the list and requests a full refresh.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountActionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AdditionalInformationItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.adapter.ActionCardsAdapter
import addaccount.ActionCardItem

class ActionCardsLayout(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // PagerSnapHelper makes each fling or drag settle on a single card, like a pager.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    fun set(
        item: AccountActionItem,
        actionCardsLayoutInterface: ActionCardsLayoutInterface
    ) {
        // A new adapter is created on every call, so nothing carries over from the previous list
        // or callback; the cast on the next line always succeeds because the adapter was just
        // assigned.
        adapter = ActionCardsAdapter(actionCardsLayoutInterface)
        (adapter as? ActionCardsAdapter)?.items = item.actionCardItem
        adapter?.notifyDataSetChanged()
    }

    fun set(
        items: List<ActionCardItem>,
        actionCardsLayoutInterface: ActionCardsLayoutInterface
    ) {
        adapter = ActionCardsAdapter(actionCardsLayoutInterface)
        (adapter as? ActionCardsAdapter)?.items = items
        adapter?.notifyDataSetChanged()
    }

    fun set(
        item: AdditionalInformationItem,
        actionCardsLayoutInterface: ActionCardsLayoutInterface
    ) {
        adapter = ActionCardsAdapter(actionCardsLayoutInterface)
        (adapter as? ActionCardsAdapter)?.items = item.additionalInformationCards
        adapter?.notifyDataSetChanged()
    }
}
