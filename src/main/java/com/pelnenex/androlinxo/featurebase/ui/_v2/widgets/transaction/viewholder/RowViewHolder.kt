/*
 * Binds one transaction row of a RecyclerView list from a TransactionCardItem. It sets the row's
 * background, check button, label, category text, category icon and amount from the item's state.
 * onBindRowViewHolder is the entry point and hands amount formatting to setAmountValue. The state
 * is decided in order: linked or not, then checked or not, then terminal, duplicate or normal.
 * Because holders are recycled, most properties are rewritten on each bind, and a null item hides
 * the row.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder

import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeRowBinding
import app.banking.cards.TransactionCardItem
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.TransactionsAdapterListener
import app.account.label.categoryColor
import app.account.label.iconResId
import app.account.label.isPending
import app.account.label.statusLabel
import app.account.label.isTerminal
import app.text.CommonUtils

class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Created once per holder from itemView and reused on every bind, so views keep whatever the
     * previous item set unless a branch overwrites it.
     */
    private val binding = SwipeRowBinding.bind(itemView)

    /**
     * With needColor true the amount comes from formatWithColorFormatting with the ColoredIncome
     * style. With false it is plain toString text. Only the normal-row branch passes true;
     * terminal and duplicate rows show the plain amount.
     */
    private fun setAmountValue(amount: Double, needColor: Boolean = false) {
        if (needColor) {
            binding.amountTextView.text =
                FinancialValue(amount, AmountContext.TransactionsList).formatWithColorFormatting(
                    AmountStyle.ColoredIncome
                )
        } else {
            binding.amountTextView.text =
                FinancialValue(amount, AmountContext.TransactionsList).toString()
        }
    }

    fun onBindRowViewHolder(
        context: Context?,
        transactionItem: TransactionCardItem?,
        onRowClick: View.OnClickListener,
        transactionsAdapterListener: TransactionsAdapterListener
    ) {
        // This is set before the null check, so the click listener is attached even when the row
        // ends up hidden.
        binding.mainConstraintLayout?.setOnClickListener(onRowClick)
        if (transactionItem != null) {
            val isLinked = transactionItem.isLinked
            if (isLinked) {
                // Linked items get the pending selector background and a half-transparent amount.
                // The else branch resets alpha to 1 so a recycled row does not stay faded.
                binding.mainConstraintLayout.background =
                    ColorResolver.getDrawable(binding.root.context, R.drawable.selector_pending_background)
                binding.amountTextView.alpha = 0.5f
            } else {
                // Selectable item background
                val outValue = TypedValue()
                // If context is null the attribute is not resolved, outValue.resourceId stays 0,
                // and setBackgroundResource(0) leaves the row with no background.
                context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                binding.mainConstraintLayout.setBackgroundResource(outValue.resourceId)
                binding.amountTextView.alpha = 1f
            }
            binding.mainConstraintLayout.visibility = View.VISIBLE
            val transactionInfo = transactionItem.transactionInfo
            // TextUtils.isEmpty treats null as empty, so a null or empty label writes an empty
            // string and does not keep the old row's text.
            if (!TextUtils.isEmpty(transactionInfo.label)) {
                binding.labelTextView.text = transactionInfo.label
            } else {
                binding.labelTextView.text = ""
            }
            // checked is compared to true, so null counts as unchecked. The button offers the
            // opposite action: checked rows show the uncheck text, icon and colors, and unchecked
            // rows show check.
            if (transactionInfo.checked == true) {
                binding.checkedImageView.visibility = View.VISIBLE
                binding.checkButtonTextView.text = CommonUtils.getStringRes(R.string.uncheck_transaction)
                binding.checkButtonTextView.setTextColor(CommonUtils.getColorCompat(R.color.quaternarySystem))
                binding.checkButtonLayout.setBackgroundColor(CommonUtils.getColorCompat(R.color.secondarySystem))
                val drawable = ColorResolver.getDrawable(binding.root.context, R.drawable.ic_uncheck)
                binding.checkButtonImageView.setImageDrawable(drawable)
            } else {
                binding.checkedImageView.visibility = View.GONE
                binding.checkButtonTextView.text = CommonUtils.getStringRes(R.string.check_transaction)
                binding.checkButtonTextView.setTextColor(CommonUtils.getColorCompat(R.color.primarySystem))
                binding.checkButtonLayout.setBackgroundColor(CommonUtils.getColorCompat(R.color.secondaryPositive))
                val drawable =
                    ColorResolver.getDrawable(binding.root.context, R.drawable.ic_check_round)
                binding.checkButtonImageView.setImageDrawable(drawable)
            }
            // bindingAdapterPosition is read when the click happens, not at bind time, so it
            // follows later list changes. It can be NO_POSITION (-1) if the holder is no longer
            // bound.
            binding.checkButtonLayout.setOnClickListener {
                transactionsAdapterListener.onCheckClicked(
                    transactionInfo,
                    bindingAdapterPosition
                )
            }
            // Masking with the inverted flag clears only strike-through and keeps the other paint
            // flags. This is needed because a recycled holder may still carry the flag from a
            // terminal row.
            binding.amountTextView.paintFlags =
                binding.amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // clear strike-through flag
            val isRemoved = transactionInfo.isTerminal()
            val categoryInfo = transactionItem.categoryInfo
            // Terminal rows show the plain amount struck through and the status label in place of
            // the category name. Label, category and amount are all greyed, yet the icon is not
            // marked disabled.
            if (isRemoved) {
                setAmountValue(transactionInfo.amount)
                binding.amountTextView.paintFlags =
                    binding.amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.categoryTextView.text = transactionInfo.statusLabel
                // When categoryInfo is null the icon's color and image are left unchanged, in this
                // branch and the next.
                if (categoryInfo != null) {
                    binding.iconCategoryView.color = CommonUtils.getColorCompat(R.color.secondarySystem)
                    binding.iconCategoryView.image = ColorResolver.getDrawable(
                            binding.root.context,
                            categoryInfo.iconResId(binding.iconCategoryView.context)
                        )
                }
                val color = R.color.secondarySystem
                binding.labelTextView.setTextColor(ColorResolver.getColor(binding.root.context, color))
                binding.categoryTextView.setTextColor(
                    ColorResolver.getColor(
                        binding.root.context,
                        color
                    )
                )
                binding.amountTextView.setTextColor(
                    ColorResolver.getColor(
                        binding.root.context,
                        color
                    )
                )
                binding.iconCategoryView.setDisabled(false)
            } else {
                if (categoryInfo != null) {
                    // Linked rows get a grey icon in place of the category color.
                    binding.iconCategoryView.color = if (isLinked) CommonUtils.getColorCompat(R.color.secondarySystem) else categoryInfo.categoryColor()
                    binding.iconCategoryView.image = ColorResolver.getDrawable(
                            binding.root.context,
                            categoryInfo.iconResId(binding.iconCategoryView.context)
                        )
                }
                // Duplicate rows show the plain amount and the duplicate text in grey. Unlike
                // terminal rows, they also disable the icon.
                if (transactionInfo.duplicate) {
                    setAmountValue(transactionInfo.amount)
                    binding.categoryTextView.text =
                        CommonUtils.getStringRes(R.string.transactions_duplicate)
                    val color = R.color.secondarySystem
                    binding.labelTextView.setTextColor(
                        ColorResolver.getColor(
                            binding.root.context,
                            color
                        )
                    )
                    binding.categoryTextView.setTextColor(
                        ColorResolver.getColor(
                            binding.root.context,
                            color
                        )
                    )
                    binding.amountTextView.setTextColor(
                        ColorResolver.getColor(
                            binding.root.context,
                            color
                        )
                    )
                    binding.iconCategoryView.setDisabled(true)
                } else {
                    // Pending rows show their status label in place of the category; a missing
                    // category gives an empty string.
                    binding.categoryTextView.text = (if (transactionInfo.isPending()) {
                        transactionInfo.statusLabel
                    } else {
                        categoryInfo?.name ?: ""
                    })
                    binding.labelTextView.setTextColor(
                        ColorResolver.getColor(
                            binding.root.context,
                            R.color.primarySystem
                        )
                    )
                    binding.categoryTextView.setTextColor(
                        ColorResolver.getColor(
                            binding.root.context,
                            R.color.secondarySystem
                        )
                    )
                    // Only this branch colors the amount through formatting; the amount view's own
                    // text color is not set here.
                    setAmountValue(transactionInfo.amount, true)
                    binding.iconCategoryView.setDisabled(false)
                }
            }
            // The transaction id is stored as the row's tag so the view can be mapped back to its
            // transaction.
            binding.mainConstraintLayout.tag = transactionInfo.id
        } else {
            // A null item only hides the row; the other views keep their previous values.
            binding.mainConstraintLayout.visibility = View.GONE
        }
    }
}
