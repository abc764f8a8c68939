/*
 * Fills one goal row with a category icon and name, a styled amount line that may append a goal
 * amount, and a progress bar. bind is the only entry point and calls setIcon, setAmount, setName
 * and setDraviRo in turn. Each of these sets its view's visibility explicitly, so a recycled
 * holder never keeps an earlier row's shown or hidden state. Views are looked up once at
 * construction, and the ResourceProvider that every colour and drawable lookup needs is taken from
 * the application component right after.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.draviro

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoColor
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoModel
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

import android.text.style.TypefaceSpan

import app.dialog.ResourceProvider

import app.helpers.MainApplication

import app.binding.CategoryHeaderHolder

import androidx.core.content.res.ResourcesCompat

import androidx.viewbinding.ViewBindings

import app.injection.FeatureComponent

import app.account.label.categoryColor
import app.account.label.iconResId

import app.launch.AppUtils

import androidx.core.content.ContextCompat

import javax.inject.Inject

class DraviRoRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Assigned in init from the application component; every colour and drawable lookup below
     * reads its context.
     */
    @Inject
    lateinit var res: ResourceProvider

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the views are
     * bound before res is assigned; bindViews must not touch res, or the lateinit would throw.
     */
    private val binding = bindViews(itemView)

    init {
        // reading the instance makes sure the application class is initialised before the component is read
        val application = MainApplication.instance
        res = (AppUtils.getAppComponent() as FeatureComponent).resourceProvider.get() as ResourceProvider
    }

    /**
     * Each required child is found by id, and a missing one throws a NullPointerException naming
     * the resource; the root must be a ConstraintLayout or the cast throws.
     */
    private fun bindViews(itemView: View): CategoryHeaderHolder {
        val titleText = ViewBindings.findChildViewById<TextView>(itemView, R.id.categoryAmount)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.categoryAmount))
        val layout = itemView as ConstraintLayout
        val subTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.categoryName)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.categoryName))
        val categoryView = ViewBindings.findChildViewById<CategoryView>(itemView, R.id.categoryView)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.categoryView))
        val progressView = ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.draviRoPercentage)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.draviRoPercentage))
        return CategoryHeaderHolder(layout, titleText, subTitle, categoryView, progressView)
    }

    /**
     * Builds the text in two span ranges. The current amount sits at [0, n) in bold with
     * colorAmount's colour. If a goal amount exists, " / " plus the goal sits at [n, n + g) in
     * medium weight with colorGoal's colour. A 3-character amount and a 6-character goal text give
     * spans 0..3 and 3..9.
     */
    private fun getAmountFormatted(model: DraviRoModel): SpannableStringBuilder {
        val ssBuilder = SpannableStringBuilder()
        val amountAbsolute = model.currentAmountAbsSigned()
        ssBuilder
            .append(amountAbsolute)
            .setSpan(ForegroundColorSpan(getDraviRoColor(model.colorAmount())), 0, amountAbsolute.length, 0)
        // getFont can return null, in which case the span is skipped and the default typeface
        // shows.
        ResourcesCompat.getFont(binding.layout.context, R.font.bold)?.let {
            ssBuilder.setSpan(TypefaceSpan(it), 0, amountAbsolute.length, 0)
        }


        model.draviRoAmount?.let {
            val goalText = " / " + it.colorize(ContextCompat.getColor(res.context, R.color.secondarySystem))
            ssBuilder
                .append(goalText)
                .setSpan(ForegroundColorSpan(getDraviRoColor(model.colorGoal())), amountAbsolute.length, amountAbsolute.length + goalText.length, 0)
            ResourcesCompat.getFont(binding.layout.context, R.font.medium)?.let {
                ssBuilder.setSpan(TypefaceSpan(it), amountAbsolute.length, amountAbsolute.length + goalText.length, 0)
            }
        }
        return ssBuilder
    }

    /**
     * Exhaustive over DraviRoColor, so a new colour fails to compile until it is mapped.
     */
    private fun getDraviRoColor(color: DraviRoColor):Int {
        return when(color){
            DraviRoColor.GREEN -> ContextCompat.getColor(res.context, R.color.primaryPositive)
            DraviRoColor.RED -> ContextCompat.getColor(res.context, R.color.primaryNegative)
            DraviRoColor.GREY -> ContextCompat.getColor(res.context, R.color.secondarySystem)
            DraviRoColor.BLACK -> ContextCompat.getColor(res.context, R.color.primarySystem)
        }
    }

    private fun setAmount(model: DraviRoAdapterItem){
        // The income flag picks the base text colour: income rows get primaryNegative and all
        // others get primaryPositive. The foreground spans from getAmountFormatted cover the whole
        // text and take precedence over this base colour.
        val amountAbsolute = when(model.isIncome){
            true -> ContextCompat.getColor(res.context, R.color.primaryNegative)
            else -> ContextCompat.getColor(res.context, R.color.primaryPositive)
        }

        binding.titleText.setVisibility(View.VISIBLE)
        binding.titleText.text = getAmountFormatted(model.draviRoModel)
        binding.titleText.setTextColor(amountAbsolute)
    }

    private fun setIcon(catInfo: CatInfo?) {
        // A null category hides the icon with GONE so the row gives up its space; setName treats
        // the name the same way.
        if (catInfo == null) {
            binding.categoryView.setVisibility(View.GONE)
        } else {
            binding.categoryView.setVisibility(View.VISIBLE)
            binding.categoryView.color = catInfo.categoryColor()
            binding.categoryView.image = ContextCompat.getDrawable(binding.categoryView.context, catInfo.iconResId(binding.categoryView.context))
        }
    }

    private fun setName(catInfo: CatInfo?) {
        if (catInfo == null) {
            binding.subtitleText.setVisibility(View.GONE)
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE)
            binding.subtitleText.text = catInfo.name
            binding.subtitleText.setTextColor(ContextCompat.getColor(res.context, R.color.primarySystem))
        }
    }

    private fun setDraviRo(model: DraviRoAdapterItem) {

        binding.progressBar.setVisibility(View.VISIBLE)
        binding.progressBar.setProgressDrawable(when(model.isIncome){
            true -> ContextCompat.getDrawable(res.context, R.drawable.spending_goal_income_progress_drawable)
            else -> ContextCompat.getDrawable(res.context, R.drawable.spending_goal_expense_progress_drawable)
        })
        // max is set before the values so they are measured against this row's range. ProgressBar
        // clamps progress to max, so the values could otherwise be cut off at a recycled holder's
        // old maximum.
        binding.progressBar.max = model.draviRoModel.maxProgressValue
        binding.progressBar.secondaryProgress = 0
        binding.progressBar.progress = 0
        // An exceeded goal fills the secondary layer to max and draws currentProgressValue on the
        // primary layer. Otherwise only the secondary layer shows currentProgressValue. With max
        // 100 and current 40, a normal row gets secondary 40 and progress 0, and an exceeded row
        // gets secondary 100 and progress 40.
        if(model.draviRoModel.draviRoIsExceeded){
            binding.progressBar.secondaryProgress = model.draviRoModel.maxProgressValue
            binding.progressBar.progress = model.draviRoModel.currentProgressValue
        } else {
            binding.progressBar.secondaryProgress = model.draviRoModel.currentProgressValue
            binding.progressBar.progress = 0
        }

    }

    fun bind(
        model: DraviRoAdapterItem
    ) {
        setIcon(model.catInfo)
        setAmount(model)
        setName(model.catInfo)
        setDraviRo(model)
    }
}
