/*
 * Binds the presenter's list of Tagged items to RecyclerView rows, using each item's integer tag
 * as the view type. The init block takes the presenter's transactions list as items, so the
 * adapter and the presenter share one mutable list, and the adapter itself never calls any notify
 * method when it changes. onCreateViewHolder inflates one layout per tag and caches its child
 * views in the holder, and onBindViewHolder casts the item and holder to that tag's types and
 * fills them. Binding transaction rows and date headers asks the presenter to load more for that
 * position, and the sticky-header callback shows how many of the available transactions the
 * current page holds.
 */
package app.transactions2

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.label.categoryColor
import app.account.label.iconResId
import app.account.label.statusLabel
import app.account.label.isTerminal
import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.DateFormatter
import app.dialog.FinancialValue
import app.text.setEmptyTitle
import compat.ColorResolver
import app.adapter.AdapterDataProvider
import app.text.CommonUtils
import app.transactioncheck.TransactionCheckListener
import app.transactions4.TransactionAction
import app.transfer.DispatchFunction
import views.setClickAction
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter.HorizontalSeparatorViewHolder
import app.banking.cards.DeferredCardItem
import app.banking.cards.MessageCardItem
import app.banking.cards.TagEightEntry
import app.banking.cards.TagFiveEntry
import app.banking.cards.TagOneEntry
import app.banking.cards.TransactionCardItem
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.StringUtils

/**
 * RecyclerView adapter for Transaction list.
 */
class TransactionListAdapter(
    val context: Context?,
    val presenter: PresenterContract?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterDataProvider {

    /**
     * Replaced in init by the presenter's transactions list, and its order is the order of rows on
     * screen.
     */
    var items: MutableList<Tagged> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The tag doubles as the view type, so onCreateViewHolder and onBindViewHolder must use the
     * same tag numbers for the same row kinds.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as Tagged
        return item.tag
    }

    /**
     * Tags map to holders as follows: 8 is an ad, 0 a transaction row, 1 a date header, 5 header
     * info, 2 no data, 3 a loader, 7 an empty state, 9 a pending balance and 31 a separator. Every
     * other value, including 4, gets the premium promo row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == 8 -> {
                return AdViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_pelnenex_ad_row,
                        parent,
                        false
                    )
                ).apply {
                    // Child views are looked up once here and kept in the holder, so binding does
                    // not search the view tree again for each row.
                    containerLayout =
                        itemView.findViewById(R.id.containerConstraintLayout)
                    mainText = itemView.findViewById(R.id.mainTextView)
                    messageText = itemView.findViewById(R.id.messageTextView)
                }
            }
            viewType == 0 -> {
                // The holder receives the adapter so that its click listener can reach the
                // presenter, and it looks up its own child views.
                return TransactionRowViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_row,
                        parent,
                        false
                    )
                )
            }
            viewType == 1 -> {
                return DateHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_header_row, parent,
                        false
                    )
                ).apply {
                    dateText =
                        itemView.findViewById(R.id.dateTextView)
                    numberText = itemView.findViewById(R.id.numberTextView)
                }
            }
            viewType == 5 -> {
                return HeaderInfoViewHolder2(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_header_info_row, parent,
                        false
                    )
                ).apply {
                    labelText = itemView.findViewById(R.id.labelTextView)
                    dateRangeText = itemView.findViewById(R.id.dateRangeTextView)
                    accountNameText = itemView.findViewById(R.id.accountNameTextView)
                    amountRangeText = itemView.findViewById(R.id.amountRangeTextView)
                    categoryText = itemView.findViewById(R.id.categoryTextView)
                    amountTotalText = itemView.findViewById(R.id.amountTotalTextView)
                    amountTotalSublabelText =
                        itemView.findViewById(R.id.amountTotalSublabelTextView)
                    numberText = itemView.findViewById(R.id.numberTextView)
                }
            }
            viewType == 2 -> {
                return NoDataViewHolder2(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_no_data_row, parent,
                        false
                    )
                ).apply {
                    informationText = itemView.findViewById(R.id.informationTextView)
                }
            }
            viewType == 3 -> {
                return LoaderViewHolder2(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_loader_row, parent,
                        false
                    )
                )
            }
            viewType == 7 -> {
                return EmptyStateViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_no_uncategorized_row, parent,
                        false
                    )
                ).apply {
                    emptyStateView = itemView.findViewById(R.id.emptyStateView)
                }
            }
            viewType == 9 -> {
                return PendingBalanceViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.pending_balance_card_row, parent,
                        false
                    )
                ).apply {
                    amountText = itemView.findViewById(R.id.amountTextView)
                }
            }
            viewType == 31 -> {
                return HorizontalSeparatorViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.horizontal_separator_layout,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Tag 4 lands here and is bound as the MoreTransactions banner. Any other unlisted
                // tag gets this layout, and binding leaves it unchanged.
                return PremiumPromoViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.transaction_premium_row, parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Only a DateHeaderViewHolder gets the count. Any other holder, or a presenter that is not a
     * TransactionListPresenter, raises a ClassCastException that is caught and ignored. The text
     * shows loaded over available, so a page holding 50 of 120 available transactions reads
     * "50/120", and "-/-" appears when no page is loaded.
     */
    override fun headerAttached(currentViewHolder: RecyclerView.ViewHolder) {
        try {
            val headerViewHolder = currentViewHolder as DateHeaderViewHolder
            val presenter = presenter as TransactionListPresenter
            val dataPage = presenter.currentPage
            headerViewHolder.numberText.text = dataPage
                ?.let { "${it.transactions.size}/${it.availableItems}" }
                ?: "-/-"
        } catch (cce: ClassCastException) { //Not a header
        }
    }

    /**
     * Nothing is undone when a header leaves, so it returns at once.
     */
    override fun headerDetached() {
        return
    }

    /**
     * Every branch casts both the item and the holder to the types for the item's tag. A holder
     * created for a different view type therefore makes the cast throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = (items[position] as Tagged).tag
        if (tag == 0) {
            // transaction row
            val transactionItem: TransactionCardItem? = items[position] as TransactionCardItem
            val rowHolder = holder as TransactionRowViewHolder
            // bindTransactionAlert runs first and sets the background, amount alpha, visibility
            // and label. The steps below then set the check button, icon, category text and
            // amount.
            transactionItem?.let { transactionAlert ->
                rowHolder.bindTransactionAlert(transactionAlert, context)
                val tr = transactionAlert.transactionInfo
                val isPending = transactionAlert.isLinked
                val checkButtonImage = rowHolder.checkButtonImage
                val checkedImage = rowHolder.checkedImage
                val checkButtonLayout = rowHolder.checkButtonLayout
                val checkButtonText = rowHolder.checkButtonText
                // checked is compared with true, so a null value is shown as unchecked. Both
                // branches set the mark, text, colors and image, so a recycled holder keeps
                // nothing from its previous row.
                if (tr.checked == true) {
                    checkedImage.visibility = View.VISIBLE
                    checkButtonText.text = CommonUtils.getStringRes(R.string.uncheck_transaction)
                    checkButtonText.setTextColor(CommonUtils.getColorCompat(R.color.quaternarySystem))
                    checkButtonLayout.setBackgroundColor(CommonUtils.getColorCompat(R.color.secondarySystem))
                    // Without a context no drawable is resolved, and the button image is cleared
                    // to null.
                    checkButtonImage.setImageDrawable(
                        if (context != null) ColorResolver.getDrawable(context, R.drawable.ic_uncheck) else null
                    )
                } else {
                    checkedImage.visibility = View.GONE
                    checkButtonText.text = CommonUtils.getStringRes(R.string.check_transaction)
                    checkButtonText.setTextColor(CommonUtils.getColorCompat(R.color.primarySystem))
                    checkButtonLayout.setBackgroundColor(CommonUtils.getColorCompat(R.color.secondaryPositive))
                    checkButtonImage.setImageDrawable(
                        if (context != null) ColorResolver.getDrawable(context, R.drawable.ic_check_round) else null
                    )
                }
                // A new listener is installed on each bind so that it holds this row's transaction
                // and holder rather than those of the row the holder showed before.
                rowHolder.checkButtonLayout.setClickAction(
                    TransactionCheckListener(this, tr, rowHolder, 1)
                )

                val cat = transactionAlert.categoryInfo
                val categoryText = rowHolder.categoryText
                val iconView = rowHolder.iconView

                // There are three display cases. A terminal transaction shows a struck-through
                // colored amount, its status label and a grey icon. A duplicate shows an uncolored
                // amount. Any other row shows a colored amount with the category name, or with the
                // status label when the item is linked.
                if (tr.isTerminal()) {
                    rowHolder.setAmount(tr.amount, amountColored = true)
                    // Strikethrough is added to the text's paint flags, so anti-aliasing stays.
                    rowHolder.amountText.setPaintFlags(rowHolder.amountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    categoryText.text = tr.statusLabel
                    // When there is no category info, the icon's color and image are left as they
                    // are.
                    cat?.let { categoryInfo ->
                        iconView.color = CommonUtils.getColorCompat(R.color.secondarySystem)
                        iconView.image = (ColorResolver.getDrawable(
                            iconView.context,
                            categoryInfo.iconResId(iconView.context)
                        ))
                    }
                    iconView.setDisabled(false)

                } else {
                    cat?.let { categoryInfo ->
                        if (isPending) {
                            iconView.color = CommonUtils.getColorCompat(R.color.secondarySystem)
                            iconView.image = (ColorResolver.getDrawable(
                                iconView.context,
                                categoryInfo.iconResId(iconView.context)
                            ))
                        } else {
                            iconView.color = categoryInfo.categoryColor()
                            iconView.image = (ColorResolver.getDrawable(
                                iconView.context,
                                categoryInfo.iconResId(iconView.context)
                            ))
                        }
                    }
                    // A linked duplicate shows its status label and an enabled icon. An unlinked
                    // duplicate shows the duplicate text and a disabled icon, so isLinked false
                    // leads to setDisabled(true).
                    if (tr.duplicate) {
                        rowHolder.setAmount(tr.amount, amountColored = false)
                        categoryText.text = if (isPending) {
                            tr.statusLabel
                        } else {
                            CommonUtils.getStringRes(R.string.transactions_duplicate)
                        }
                        iconView.setDisabled(!isPending)
                    } else {
                        val rightText = if (isPending) {
                            tr.statusLabel
                        } else {
                            // A null category or name becomes an empty string, so the view never
                            // keeps the previous row's text.
                            cat?.name.let { it ?: "" }
                        }
                        categoryText.text = rightText
                        rowHolder.setAmount(tr.amount, amountColored = true)
                        iconView.setDisabled(false)
                    }
                }
                // RowClickListener reads this tag when the row is clicked to find the transaction
                // to open, so it is set on every bind.
                rowHolder.mainLayout.tag = tr.id
            }
                ?: run {
                    rowHolder.mainLayout.visibility = View.GONE
                }

            (presenter as TransactionListPresenter).loadMoreIfNeeded(position)
        } else if (tag == 1) {
            // date section header
            val date = (items[position] as TagOneEntry).date
            val headerHolder = holder as DateHeaderViewHolder
            date?.let {
                // The raw date is converted with DateUtils.getPelnenexDate before formatting. A null
                // formatted result clears the text, while a null date shows "-".
                val dateText = DateFormatter.formatRelative(context, DateUtils.getPelnenexDate(it))
                headerHolder.dateText
                    .text = dateText?.let { text -> StringUtils.capitalizeWord(text) }
            } ?: run {
                headerHolder.dateText
                    .setText("-")
            }
            (presenter as TransactionListPresenter).loadMoreIfNeeded(position)
        } else if (tag == 5) {
            // header info
            val headerInfo: TagFiveEntry? = items[position] as TagFiveEntry
            // Each optional text of the entry controls one TextView. A value sets the text and
            // shows the view, and null hides it, so each field appears or disappears on its own.
            val headerHolder = holder as HeaderInfoViewHolder2
            headerInfo?.let { headerInfo ->
                headerInfo.titleText?.let {
                    headerHolder.labelText
                        .text = it
                    headerHolder.labelText
                        .visibility = View.VISIBLE
                } ?: run {
                    headerHolder.labelText
                        .visibility = View.GONE
                }
                headerInfo.valueText?.let {
                    headerHolder.dateRangeText.text = it
                    headerHolder.dateRangeText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.dateRangeText.visibility = View.GONE
                }
                headerInfo.infoText?.let {
                    headerHolder.accountNameText.text = it
                    headerHolder.accountNameText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.accountNameText.visibility = View.GONE
                }
                headerInfo.zipText?.let {
                    headerHolder.amountRangeText.text = it
                    headerHolder.amountRangeText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.amountRangeText.visibility = View.GONE
                }
                headerInfo.bodyText?.let {
                    headerHolder.categoryText.text = it
                    headerHolder.categoryText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.categoryText.visibility = View.GONE
                }
                // cityText also controls the sublabel, which has no text of its own and is shown
                // or hidden together with the total.
                headerInfo.cityText?.let {
                    headerHolder.amountTotalText.text = it
                    headerHolder.amountTotalText.visibility = View.VISIBLE
                    headerHolder.amountTotalSublabelText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.amountTotalText.visibility = View.GONE
                    headerHolder.amountTotalSublabelText.visibility = View.GONE
                }
                headerInfo.subjectText?.let {
                    headerHolder.numberText.text = it
                    headerHolder.numberText.visibility = View.VISIBLE
                } ?: run {
                    headerHolder.numberText.visibility = View.GONE
                }
            }
        } else if (tag == 2) {
            // no data row
            val noDataMessage = (items[position] as MessageCardItem).message
            // A null message shows "-" instead of leaving the recycled text.
            val noDataHolder = holder as NoDataViewHolder2
            noDataMessage?.let {
                noDataHolder.informationText
                    .text = it
            } ?: run {
                noDataHolder.informationText
                    .text = "-"
            }
        } else if (tag != 3) {
            // the loader row (3) needs no binding
            if (tag != 7) {
                // Tags 3 and 7 are handled outside this block. Here tag 4 shows the promo banner,
                // 8 binds an ad, 9 the pending balance, and any other tag, such as 31, binds
                // nothing.
                if (tag == 4) {
                    val promoHolder = holder as PremiumPromoViewHolder
                    // Visibility is set on every bind because the banner view is reused between
                    // rows.
                    promoHolder.banner.visibility = View.VISIBLE
                    promoHolder.banner.setMessage(TransactionAction.MoreTransactions)
                } else if (tag == 8) {
                    val ad = items[position] as TagEightEntry
                    val adHolder = holder as AdViewHolder
                    // Each bind creates a fresh DispatchFunction from the code 15, this adapter
                    // and this position's ad entry, and the click passes the clicked view to it.
                    val adAction = DispatchFunction(15, this, ad)
                    adHolder.containerLayout.setClickAction { adAction(it) }
                    adHolder.mainText.text = ad.adTitle
                    adHolder.messageText.text = ad.adMessage
                } else {
                    if (tag == 9) {
                        val cardItem = items[position] as DeferredCardItem
                        val pendingHolder = holder as PendingBalanceViewHolder
                        // The deferred amount uses ColoredBoth, while transaction rows use
                        // ColoredIncome through setAmount.
                        pendingHolder.amountText.text =
                            cardItem.amount.formatWithColorFormatting(AmountStyle.ColoredBoth)
                    }
                }
            } else {
                // setEmptyTitle is called on the view's context with the empty message and the
                // view, and its result is the context that getDrawable uses to load the image.
                val emptyStateView = (holder as EmptyStateViewHolder).emptyStateView
                emptyStateView.setImage(
                    ColorResolver.getDrawable(
                        emptyStateView.context.setEmptyTitle(
                            R.string.uncategorizedtransaction_empty_message,
                            emptyStateView
                        ),
                        R.drawable.ic_empty_space_felicitations
                    )
                )
            }
        }
    }

    /**
     * Returns the same list instance the adapter displays, so any change a caller makes to it
     * changes the adapter's rows.
     */
    override fun getAdapterData(): MutableList<Tagged> = items

    /**
     * Runs after the items initializer and replaces the empty list with the presenter's
     * transactions. A presenter that is null or of another type makes construction throw.
     */
    init {
        this.items = (presenter as TransactionListPresenter).transactions
    }

    companion object {

        /**
         * @param amount The amount to display
         * @param amountColored Set to true to display color formatting
         */
        fun TransactionRowViewHolder.setAmount(
            amount: Double,
            amountColored: Boolean
        ) {
            // Both branches wrap the amount in a FinancialValue for the transactions list. Only
            // the colored branch applies ColoredIncome formatting, and the other shows the plain
            // toString text, which duplicate rows use.
            if (amountColored) {
                amountText.text = FinancialValue(amount, AmountContext.TransactionsList)
                    .formatWithColorFormatting(AmountStyle.ColoredIncome)
            } else {
                amountText.text = FinancialValue(amount, AmountContext.TransactionsList).toString()
            }
        }
    }
}
