package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.banking.cards.DeferredCardItem
import app.banking.cards.MessageCardItem
import app.banking.cards.NoSimilarOperationsCardItem
import app.banking.cards.TagEightEntry
import app.banking.cards.TagFiveEntry
import app.banking.cards.TagOneEntry
import app.banking.cards.TagThreeEntry
import app.banking.cards.TransactionCardItem
import app.binding.PremiumBannerBinding
import app.binding.PremiumPromoBinding
import views.setClickAction
import app.transactions4.TransactionAction
import basemodels.Tagged

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter.HorizontalSeparatorViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.DeferredCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.HeaderInfoViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.HeaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.LoaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.NoDataViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.PremiumNoDataViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.RowViewHolder

/**
 * Adapter that manages transactions dataset.<BR>
 * New transactions are appended in [addItems].
 */
class TransactionsAdapter(
    private val context: Context?,
    val events: TransactionsView.Events?,
    private val transactionsAdapterListener: TransactionsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var transactions: ArrayList<Tagged> = ArrayList()

    override fun getItemCount(): Int {
        return transactions.size
    }

    /**
     * See documentation of RecyclerView.Adapter
     */
    override fun getItemViewType(position: Int): Int {
        // The item's tag is the view type. onCreateViewHolder and onBindViewHolder must map each
        // tag to the same holder and model class, or the casts below throw ClassCastException.
        return transactions[position].tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transactionItem: Tagged = transactions[position]
        // Binding the last row asks for the next page. This runs on every bind of that position,
        // including rebinds, so loadMoreIfNeeded decides whether to act.
        if (position == transactions.size - 1) {
            events?.loadMoreIfNeeded()
        }
        when (transactionItem.tag) {
            // no data
            2 -> {
                transactionItem as MessageCardItem
                holder as NoDataViewHolder
                holder.onBindNoDataViewHolder(transactionItem.message)
            }

            // premium
            4 -> {
                holder as PremiumViewHolder
                holder.onBindPremiumViewHolder()
            }

            // header info
            5 -> {
                transactionItem as TagFiveEntry
                holder as HeaderInfoViewHolder
                holder.onBindHeaderInfoViewHolder(transactionItem)
            }

            // premium without data
            6 -> {
                transactionItem as NoSimilarOperationsCardItem
                holder as PremiumNoDataViewHolder
                // The shown text is fixed and does not come from the item.
                holder.bind(
                    message = "Vous n'avez aucune opération similaire au cours de ces six dernières mois"
                )
            }

            // pelnenex ad
            8 -> {
                transactionItem as TagEightEntry
                holder as PelnenexAdViewHolder
                holder.onBindPelnenexAdViewHolder(transactionItem)
            }

            // transaction row
            0 -> {
                transactionItem as TransactionCardItem
                holder as RowViewHolder
                holder.onBindRowViewHolder(
                    context,
                    transactionItem,
                    View.OnClickListener {
                        val transactionId = transactionItem.transactionInfo.id
                        // Rows whose transaction has no id report no click.
                        if (transactionId != null) {
                            events?.onRowClick(transactionId)
                        }
                    },
                    transactionsAdapterListener
                )
            }

            // header
            1 -> {
                transactionItem as TagOneEntry
                holder as HeaderViewHolder
                holder.onBindHeaderViewHolder(transactionItem.date)
            }

            // loader
            3 -> {
                // nothing to do here
            }

            // deferred card
            9 -> {
                transactionItem as DeferredCardItem
                holder as DeferredCardViewHolder
                holder.bind(
                    deferredCardItem = transactionItem,
                    onRowClick = View.OnClickListener {
                        // Only the amount's value is passed on, not the whole deferred card item.
                        events?.onDeferredCardClick(transactionItem.amount.value)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // transaction row
            0 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_row, parent, false)
                // Clickability is fixed when the holder is created. Recycled rows keep the
                // onEnableClick value from that moment, and a null events gives non-clickable
                // rows.
                viewHolder.isClickable = events?.onEnableClick() ?: false
                viewHolder.isFocusable = events?.onEnableClick() ?: false
                RowViewHolder(viewHolder)
            }

            // header
            1 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_header_row, parent, false)
                HeaderViewHolder(viewHolder)
            }

            // header info
            5 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_header_info_row, parent, false)
                HeaderInfoViewHolder(viewHolder)
            }

            // deferred card
            9 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pending_balance_card_row, parent, false)
                DeferredCardViewHolder(viewHolder)
            }

            // pelnenex ad
            8 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.transaction_pelnenex_ad_row,
                        parent,
                        false
                    )
                PelnenexAdViewHolder(viewHolder)
            }

            // no data
            2 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.transaction_no_data_row,
                        parent,
                        false
                    )
                NoDataViewHolder(viewHolder)
            }

            // loader
            3 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_loader_row, parent, false)
                LoaderViewHolder(viewHolder)
            }

            // premium
            4 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_premium_row, parent, false)
                PremiumViewHolder(viewHolder)
            }

            // premium without data
            6 -> {
                // This reuses the no-data layout, but binds through PremiumNoDataViewHolder.
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_no_data_row, parent, false)
                PremiumNoDataViewHolder(viewHolder)
            }
            // horizontal separator
            31 -> {
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.horizontal_separator_layout,
                        parent,
                        false
                    )
                HorizontalSeparatorViewHolder(viewHolder)
            }
            else -> {
                // Unknown tags get a no-data holder. Tags with no branch in onBindViewHolder, such
                // as 31, keep their inflated layout unbound.
                val viewHolder = LayoutInflater.from(parent.context)
                    .inflate(R.layout.transaction_no_data_row, parent, false)
                NoDataViewHolder(viewHolder)
            }
        }
    }

    fun addItems(newList: List<Tagged>) {
        // Loader rows are dropped before counting, so a trailing loader never counts toward
        // oldItemCount and never stays in the middle of the list; their removal is notified.
        val itemCountWithLoader = transactions.size
        transactions.removeIf { iBaseModel ->
            iBaseModel is TagThreeEntry
        }
        val oldItemCount = transactions.size
        notifyItemRangeRemoved(oldItemCount, itemCountWithLoader - oldItemCount)
        // newList is expected to hold the whole dataset, with the current items first, so only its
        // tail past the current size is appended. Example: 20 items held and newList has 35, so
        // items 20 to 34 are added and range (20, 15) is notified. If newList is no longer than
        // the list, nothing is added.
        val addedItemCount = newList.size - oldItemCount
        if (oldItemCount == 0) {
            // initial checks: nothing to do about old transactions
            transactions.addAll(newList)
            // On the first load the whole newList is taken as is, including any loader rows it
            // contains.
            notifyItemRangeInserted(0, newList.size)
        } else if (addedItemCount > 0) {
            // we suppose we have to add all items to the current list
            // {newList} cannot be empty here
            // {newList} holds the old transactions {transactions} at [0, oldItemCount),
            // and the new transaction we want to add at [oldItemCount, newItemCount)
            val mergedItems: ArrayList<Tagged> = ArrayList(
                newList.subList(oldItemCount, newList.size)
            )
            transactions.addAll(oldItemCount, mergedItems)
            notifyItemRangeInserted(oldItemCount, transactions.size - oldItemCount)
        }
    }

    /**
     * Refresh all items<BR>
     * The adapter is notified that its whole dataset changed.
     */
    fun refreshAllItems() {
        notifyDataSetChanged()
    }

    /**
     * Update transactions adapter with a new item.<BR>
     * The item at provided position is replaced by the new item,
     * then the adapter is notified to refresh itself.<BR>
     *
     * @param position position of transaction in transactions list.<BR>
     * @param transactionInfo transaction data to update in RecyclerView.
     */
    fun updateTransaction(position: Int, transactionInfo: Tagged) {
        // position must index an existing item, or the set throws IndexOutOfBoundsException.
        transactions[position] = transactionInfo
        notifyItemChanged(position)
    }

    /**
     * Update transactions adapter with a new item.<BR>
     * Transactions adapter is lookup for the owner transaction id on the current items list.<br>
     * The item at the last matching position is removed,
     * then the new item is added at the same position.<BR>
     * The adapter is then notified to refresh itself.<BR>
     *
     * @param transactionItem transaction data to update in RecyclerView.
     */
    fun updateTransaction(transactionItem: TransactionCardItem) {
        // Find actual position of transaction to refresh
        var positionInList = -1
        // The scan does not stop at a match, so the last row with the same transactionInfo.id is
        // the one replaced.
        transactions.forEachIndexed { index, item ->
            if (item is TransactionCardItem &&
                item.transactionInfo.id == transactionItem.transactionInfo.id
            ) {
                positionInList = index
            }
        }

        // Update field in adapter's dataset
        transactions.removeAt(positionInList)
        // The list size is unchanged, so notifying a single item change is enough.
        transactions.add(positionInList, transactionItem)

        // Notify adapter to refresh itself
        notifyItemChanged(positionInList)
    }

    inner class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = PremiumPromoBinding.bind(itemView)

        /**
         * The listener is set once because the premium row carries no per-item data.
         */
        init {
            binding.root.setClickAction {
                events?.onPremiumOrPelnenexAdClick()
            }
        }

        fun onBindPremiumViewHolder() {
            with(itemView) {
                binding.bannerView.visibility = View.VISIBLE
                binding.bannerView.setMessage(TransactionAction.MoreTransactions)
            }
        }
    }

    inner class PelnenexAdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = PremiumBannerBinding.bind(itemView)

        fun onBindPelnenexAdViewHolder(pelnenexAdModel: TagEightEntry) {
            // The listener is set again on every bind, so a recycled holder reports the click target of
            // the item it now shows.
            binding.containerConstraintLayout.setClickAction {
                events?.onPremiumOrPelnenexAdClick(pelnenexAdModel.clickTarget)
            }
            binding.mainText.text = pelnenexAdModel.adTitle
            binding.messageText.text = pelnenexAdModel.adMessage
        }
    }

}
