/*
 * Shows a chart view between two text lines, each with a title, a detail and an optional colour,
 * plus a bottom group that depends on the number of items. The layout is inflated once into the
 * binding at construction. The setters of topLine, bottomLine and chartView each store the value
 * and then call refreshViews, which rebuilds the chart slot and rewrites the four text fields from
 * the current state. Setting items instead toggles the bottom group, and when the group is hidden
 * it rewires the chart container's constraints.
 */
package com.pelnenex.androlinxo.platypus3000.chartcardview.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.layout.bindings.DetailBinding
import compat.ColorResolver
import ui.lines.Line

open class ChartCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    //region Public Variables

    open var topLine: Line = Line("", "", null)
        set(value) {
            field = value
            refreshViews()
        }

    open var bottomLine: Line = Line("", "", null)
        set(value) {
            field = value
            refreshViews()
        }

    open var chartView: View = View(context)
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Bottom elements; the bottom group is only shown for exactly three items
     */
    open var items: List<Any> = emptyList()
        set(value) {
            field = value
            val binding = binding
            when(value.size) {
                3 -> {
                    binding.bottomViewGroup.visibility = VISIBLE
                    items.first()
                    throw NullPointerException()
                }
                else -> {
                    binding.bottomViewGroup.visibility = GONE
                    // Cloning copies the root layout's current constraints, so only the three
                    // connections below change when applyTo runs. The container ends up 15 px from
                    // the top and bottom and flush with the start edge.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.rootLayout)
                    constraintSet.connect(binding.containerLayout.id, ConstraintSet.BOTTOM, binding.rootLayout.id, ConstraintSet.BOTTOM, 15)
                    constraintSet.connect(binding.containerLayout.id, ConstraintSet.TOP, binding.rootLayout.id, ConstraintSet.TOP, 15)
                    constraintSet.connect(binding.containerLayout.id, ConstraintSet.START, binding.rootLayout.id, ConstraintSet.START, 0)
                    constraintSet.applyTo(binding.rootLayout)
                }
            }
        }
    //endregion

    //region Internal Variables

    internal val binding: DetailBinding = DetailBinding.inflate(LayoutInflater.from(context), this, true)

    //endregion

    fun refreshViews() {
        binding.apply {
            // Clearing first keeps the container holding only the newest chartView, so repeated
            // refreshes do not stack views.
            containerLayout.removeAllViews()
            // A view may have only one parent, and addView throws if chartView is still attached
            // elsewhere. Only chartView is detached from that parent.
            if (chartView.parent != null) {
                (chartView.parent as ViewGroup).removeView(chartView)
            }
            containerLayout.addView(chartView)
            valueView.text = topLine.title
            labelView.text = topLine.detail
            // A null colour leaves the label's previous text colour in place, because setTextColor
            // is then skipped.
            topLine.color?.let { labelView.setTextColor(ColorResolver.getColor(context, it)) }
            extraView.text = bottomLine.title
            footerView.text = bottomLine.detail
            bottomLine.color?.let { footerView.setTextColor(ColorResolver.getColor(context, it)) }
        }
    }

}
