/*
 * Binds one category row of the budget list: its name, category icon and color, a styled amount, a
 * sub-info line and a progress bar. The view model pushes data in through the CategoryRowView
 * methods. setAmount and setValues write the amount and the sub-info text. setDraviRo maps the
 * budget to a DraviRoModel and, by its UI state, switches the progress bar, amount and sub-info.
 * setTextColors recolors the amount already shown. Views are looked up once into an
 * AlertSettingHolder, and colors and drawables mostly come from the injected ResourceProvider's
 * context.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.delegate.category

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.label.categoryColor
import app.account.label.iconResId
import compat.ColorResolver
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.binding.AlertSettingHolder
import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.sharedlist.model.CategoryRowView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoColor
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoModel
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import java.text.DecimalFormat
import javax.inject.Inject
import spending.DraviRo
import cyvivio.SummaryFilter

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CategoryRowView {

    /**
     * The app component fills this in init; any setter that resolves a color through res would
     * throw if it ran before that.
     */
    @Inject
    lateinit var res: ResourceProvider
    private val binding: AlertSettingHolder

    /**
     * The view lookup runs before injection and does not use res, so a missing view fails here
     * before the component is touched.
     */
    init {
        binding = bind(itemView)
        AppUtils.getAppComponent().inject(this)
    }

    // Looks up every view of the row layout and fails on the first one that is missing.
    private fun bind(itemView: View): AlertSettingHolder {
        // The row root has to be a ConstraintLayout; any other root type fails this cast with a
        // ClassCastException.
        val rootView = itemView as ConstraintLayout

        // viewId always holds the id being looked up, so each exception below names the view that
        // was missing, including the progress bar on the last step.
        var viewId: Int = R.id.category_pie_list_row_amount
        val amountText: TextView? =
            ViewBindings.findChildViewById<TextView>(itemView, viewId)

        if (amountText != null) {
            viewId = R.id.category_pie_list_row_category_name_textview
            val nameText: TextView? =
                ViewBindings.findChildViewById<TextView>(itemView, viewId)

            if (nameText != null) {
                viewId = R.id.category_pie_list_row_category_view
                val categoryView: CategoryView? =
                    ViewBindings.findChildViewById<CategoryView>(itemView, viewId)

                if (categoryView != null) {
                    viewId = R.id.categorySubInfo
                    val categorySubInfo: TextView? =
                        ViewBindings.findChildViewById<TextView>(itemView, viewId)

                    if (categorySubInfo != null) {
                        viewId = R.id.contentContainer
                        val contentContainer: ConstraintLayout? =
                            ViewBindings.findChildViewById<ConstraintLayout>(itemView, viewId)

                        if (contentContainer != null) {
                            viewId = R.id.draviRoPercentage
                            val progressBar: ProgressBar? =
                                ViewBindings.findChildViewById<ProgressBar>(itemView, viewId)

                            // A holder is built only when the progress bar is found; a null falls
                            // through to the exception that names draviRoPercentage.
                            return progressBar?.let {
                                AlertSettingHolder(
                                    rootView, amountText,
                                    nameText, categoryView, categorySubInfo, it
                                )
                            }
                                ?: throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                                    .getResourceName(viewId))
                        } else {
                            throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                                .getResourceName(viewId))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                            .getResourceName(viewId))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                        .getResourceName(viewId))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                    .getResourceName(viewId))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + itemView.getResources()
                .getResourceName(viewId))
        }
    }

    /**
     * Builds the amount text for a defined budget. With a budget amount, the text is the current
     * signed amount, then " / " and the budget amount passed through colorize with the secondary
     * system color. The current part gets the color chosen by colorAmount, and the suffix,
     * separator included, gets the medium amount style. For example, a current part of 5
     * characters and a suffix of 6 give a color span over 0 to 5 and a style span over 5 to 11.
     * Without a budget amount, the whole current amount is colored and set in the emphasized
     * style.
     */
    private fun getAmountFormatted(model: DraviRoModel): Spannable {
        var actualAmountFormatted = model.currentAmountAbsSigned()
        var spannable: Spannable

        if (model.draviRoAmount != null) {
            var draviRoAmountFormatted: CharSequence =
                model.draviRoAmount.colorize(
                    ColorResolver.getColor(
                        res.context,
                        R.color.secondarySystem
                    )
                )
            draviRoAmountFormatted = TextUtils.concat(" / ", draviRoAmountFormatted)

            spannable =
                SpannableString(TextUtils.concat(actualAmountFormatted, draviRoAmountFormatted))
            spannable.setSpan(
                ForegroundColorSpan(getDraviRoColor(model.colorAmount())),
                0,
                actualAmountFormatted.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                TextAppearanceSpan(
                    binding.root.context,
                    R.style.TextStyle_MediumAmount
                ),
                actualAmountFormatted.length,
                actualAmountFormatted.length + draviRoAmountFormatted.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannable = SpannableString(actualAmountFormatted)
            spannable.setSpan(
                ForegroundColorSpan(getDraviRoColor(model.colorAmount())),
                0,
                actualAmountFormatted.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                TextAppearanceSpan(
                    binding.root.context,
                    R.style.TextStyle_MediumAmount_Em
                ), 0, actualAmountFormatted.length, 0
            )
        }

        return spannable
    }

    /**
     * Maps each of the four DraviRoColor values to a color resource resolved through res.context.
     * Because color must be assigned on every path, a new enum value fails to compile until it is
     * mapped here.
     */
    private fun getDraviRoColor(draviRoColor: DraviRoColor): Int {

        val color: Int
        when (draviRoColor) {
            DraviRoColor.BLACK -> color = ColorResolver.getColor(
                res.context,
                R.color.primarySystem
            )
            DraviRoColor.GREEN -> color = ColorResolver.getColor(
                res.context,
                R.color.primaryPositive
            )
            DraviRoColor.RED -> color = ColorResolver.getColor(
                res.context,
                R.color.primaryNegative
            )
            DraviRoColor.GREY -> color = ColorResolver.getColor(
                res.context,
                R.color.tertiarySystem
            )
        }

        return color
    }

    /**
     * Shows the sub-info line only when the count is above zero. In that case the progress bar
     * becomes invisible but keeps its space, and the text is built either from the
     * percentage-and-operations plural or from the operations-only plural. A count of zero or less
     * only hides the sub-info and leaves the progress bar as it was.
     */
    private fun setCategorySubInfo(
        isDrawable: Boolean,
        subCategoryNbTx: Int,
        subCategoryPercentage: String
    ) {
        if (subCategoryNbTx > 0) {
            binding.categorySubInfo.setVisibility(View.VISIBLE)
            binding.progressBar.setVisibility(View.INVISIBLE)
            val sbCategorySubInfo = SpannableStringBuilder()
            var numberOperationsString: String
            if (isDrawable) {
                numberOperationsString = binding.root.context.getResources().getQuantityString(
                    R.plurals.category_subinfo_percentage_and_operation, subCategoryNbTx,
                    subCategoryPercentage, subCategoryNbTx
                )
                // Each space-separated word is appended with one trailing space, and startIndex
                // tracks where that word starts. The second word (index 1) gets the normal style
                // and every other word the emphasized one. For example, words "A", "B", "C" give
                // spans 0–2 emphasized, 2–4 normal and 4–6 emphasized, and the text ends with a
                // space.
                var startIndex = 0
                var index = 0
                for (word in numberOperationsString.split(' ')) {
                    val spaceWord = "$word "
                    sbCategorySubInfo.append(spaceWord)
                    if (index == 1) {
                        sbCategorySubInfo.setSpan(
                            TextAppearanceSpan(
                                binding.root.context,
                                R.style.TextStyle_SmallBody
                            ), startIndex, startIndex + spaceWord.length, 0
                        )
                    } else {
                        sbCategorySubInfo.setSpan(
                            TextAppearanceSpan(
                                binding.root.context,
                                R.style.TextStyle_SmallBody_Em
                            ), startIndex, startIndex + spaceWord.length, 0
                        )
                    }
                    startIndex += spaceWord.length
                    index++
                }
            } else {
                numberOperationsString = binding.root.context.getResources()
                    .getQuantityString(
                        R.plurals.category_subinfo_operation, subCategoryNbTx, subCategoryNbTx
                    )
                sbCategorySubInfo.append(numberOperationsString)
                sbCategorySubInfo.setSpan(
                    TextAppearanceSpan(
                        binding.root.context, R.style.TextStyle_SmallBody
                    ), 0, numberOperationsString.length, 0
                )
            }
            // The secondary color is laid over the whole text last, on top of the per-word or
            // whole-text style spans.
            sbCategorySubInfo.setSpan(
                ForegroundColorSpan(
                    ColorResolver.getColor(
                        binding.root.context,
                        R.color.secondarySystem
                    )
                ), 0, sbCategorySubInfo.length, 0
            )
            binding.categorySubInfo.setText(sbCategorySubInfo)
        } else {
            binding.categorySubInfo.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Emphasizes the first occurrence of str in sb. Callers must pass text that sb already
     * contains; otherwise indexOf returns -1 and the span bounds are invalid.
     */
    private fun setCategoryViewHolderString(
        sb: SpannableStringBuilder,
        str: String,
        context: Context
    ) {
        val start = sb.toString().indexOf(str, 0)
        sb.setSpan(
            TextAppearanceSpan(context, R.style.TextStyle_SmallBody_Em),
            start,
            start + str.length,
            0
        )
    }

    /**
     * Shows the progress bar with the income or expense drawable and hides the sub-info. When the
     * budget is exceeded, the secondary layer fills the whole bar and the primary layer shows the
     * current value. Otherwise only the secondary layer shows the current value, and the primary
     * layer stays at 0.
     */
    private fun stateDefined(model: DraviRoModel) {
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.categorySubInfo.setVisibility(View.INVISIBLE)
        binding.progressBar.setProgressDrawable(
            if (model.isIncome
            ) ColorResolver.getDrawable(
                res.context,
                R.drawable.spending_goal_income_progress_drawable
            )
            else ColorResolver.getDrawable(
                res.context,
                R.drawable.spending_goal_expense_progress_drawable
            )
        )
        binding.progressBar.setMax(model.maxProgressValue)
        binding.progressBar.setSecondaryProgress(0)
        binding.progressBar.setProgress(0)
        if (model.draviRoIsExceeded) {
            binding.progressBar.setSecondaryProgress(model.maxProgressValue)
            binding.progressBar.setProgress(model.currentProgressValue)
        } else {
            binding.progressBar.setSecondaryProgress(model.currentProgressValue)
            binding.progressBar.setProgress(0)
        }
        // This replaces whatever setAmount wrote with the amount-and-budget text.
        binding.amountText.setVisibility(View.VISIBLE)
        binding.amountText.setText(getAmountFormatted(model))
    }

    /**
     * Makes the amount visible, hides the bar and shows the sub-info with whatever text it already
     * holds.
     */
    private fun stateNotDefined() {
        stateUpdateAmount()
        binding.progressBar.setVisibility(View.INVISIBLE)
        binding.categorySubInfo.setVisibility(View.VISIBLE)
    }

    private fun stateUpdateAmount() {
        binding.amountText.setVisibility(View.VISIBLE)
    }

    override fun getTag(): Int {
        // Category rows carry the tag 1
        return 1
    }

    /**
     * Writes the signed amount, colored by colorAmount and set in the emphasized medium amount
     * style from the platypus3000 resources. It then updates the sub-info from the model's
     * drawable flag, operation count and formatted percentage.
     */
    override fun setAmount(model: DraviRoModel) {
        val amount = model.currentAmountAbsSigned()

        val sb = SpannableStringBuilder()
        sb.append(amount)
            .setSpan(
                ForegroundColorSpan(getDraviRoColor(model.colorAmount())), 0,
                amount.length, 0
            )
        sb.setSpan(
            TextAppearanceSpan(
                binding.root.context,
                com.pelnenex.androlinxo.platypus3000.R.style.TextStyle_MediumAmount_Em
            ), 0, amount.length, 0
        )
        binding.amountText.setText(sb)
        setCategorySubInfo(
            model.isDrawable, model.numberOperations,
            model.getCategoryPercentageFormatted()
        )
    }

    override fun setCatInfo(catInfo: CatInfo) {
        // Color and icon both come from the CatInfo extensions; the icon id is resolved with the
        // category view's own context.
        binding.categoryView.color = catInfo.categoryColor()
        binding.categoryView.image =
            ColorResolver.getDrawable(
                binding.root.context,
                catInfo.iconResId(binding.categoryView.context)
            )
    }

    override fun setName(name: String) {
        binding.nameText.setText(name)
    }


    /**
     * Maps the budget, with its income flag and subcategory total, into a DraviRoModel, then lets
     * the model's UI state pick one of three view states. Only Defined rewrites the amount text
     * and the progress values; NotDefined and UpdateAmount change visibility only.
     */
    override fun setDraviRo(draviRo: DraviRo) {
        val model = DraviRoMapper(
            draviRo.isIncome,
            draviRo.subcategoryTotalAmount,
            draviRo
        ).map()

        when (model.uiState) {
            DraviRoModel.UIState.NotDefined -> stateNotDefined()
            DraviRoModel.UIState.Defined -> stateDefined(model)
            DraviRoModel.UIState.UpdateAmount -> stateUpdateAmount()
        }
    }

    /**
     * Reads the amount back as plain text, so setting it again drops any earlier spans. A hidden
     * slice with a negative amount gets the primary color and a disabled icon, otherwise the
     * positive color. A shown slice with a positive amount gets the positive color and a
     * disabled icon, otherwise the primary color.
     */
    override fun setTextColors(slice: SummaryFilter) {
        var amount: String = binding.amountText.getText().toString()
        val color: Int
        // An amount of exactly 0 takes the else branch in both cases: the positive color when
        // hidden and the primary color when shown.
        if (slice.isHidden) {
            if (slice.amount < 0) {
                binding.categoryView.setDisabled(true)
                color = ColorResolver.getColor(
                    res.context,
                    R.color.primarySystem
                )
            } else {
                binding.categoryView.setDisabled(false)
                color = ColorResolver.getColor(
                    res.context,
                    R.color.primaryPositive
                )
            }
        } else {
            // In a shown slice, a positive amount loses its plus sign, so "+45" becomes "45";
            // every "+" in the text is removed, not just the first.
            if (slice.amount > 0) {
                if (amount.contains("+")) {
                    amount = amount.replace("+", "")
                }
                binding.categoryView.setDisabled(true)
                color = ColorResolver.getColor(
                    res.context,
                    R.color.primaryPositive
                )
            } else {
                binding.categoryView.setDisabled(false)
                color = ColorResolver.getColor(
                    res.context,
                    R.color.primarySystem
                )
            }
        }
        binding.amountText.setTextColor(color)
        binding.amountText.setText(amount)
    }

    // Builds the share of the total and the number of transactions as styled text.
    override fun setValues(slice: SummaryFilter, totalValue: Float) {
        val ctx: Context = binding.root.context

        val sb = SpannableStringBuilder()
        // percentage stays null for a disabled slice, and the text then starts with a space before
        // the "in" string.
        var percentage: String? = null
        if (slice.isEnabled) {
            // An amount of 25 against a total of 200 gives 12.5, shown as "12.5 %". "#.##" keeps
            // at most two decimals, uses the default locale's separator and drops trailing zeros.
            // A zero total gives a non-finite value.
            val percent = (slice.amount / totalValue * 100).toFloat()
            percentage = DecimalFormat("#.##").format(percent)
            percentage = percentage + " %"
        }
        val nb = slice.count
        val transactions = binding.root.context.getResources()
            .getQuantityString(R.plurals.transaction, slice.count)
        val formattedString = String.format(transactions)
        val nbTransactions = nb.toString() + " " + formattedString
        val normal: TextAppearanceSpan = TextAppearanceSpan(ctx, R.style.TextStyle_SmallBody)

        if (percentage != null) {
            sb.append(percentage)
        }
        sb.append(" ")
        sb.append(res.getString(R.string.`in`))
        sb.append(" ")
        sb.append(nbTransactions)
        // The normal style covers the whole text first. The emphasized spans set next, on the
        // percentage and on the count phrase, override it there, so only the "in" string and the
        // spaces stay in the normal style.
        sb.setSpan(normal, 0, sb.length, 0)
        if (percentage != null) {
            setCategoryViewHolderString(sb, percentage, ctx)
        }
        setCategoryViewHolderString(sb, nbTransactions, ctx)
        binding.categorySubInfo.setText(sb)
        // The amount text is replaced by FinancialValue's string of the slice amount, without the
        // spans setAmount applied.
        binding.amountText.setText(FinancialValue(slice.amount).toString())
    }


}
