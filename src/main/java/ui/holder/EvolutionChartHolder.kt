/*
 * Binds a chart row that shows value evolution. It resolves three text views, a history layout, a
 * line chart, a progress bar and a view group inside a ConstraintLayout root, and keeps all of
 * them except the history layout in a ChartBinding. It also owns a date formatter for chart
 * labels.
 */
package ui.holder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChartBinding
import com.pelnenex.androlinxo.platypus3000.charts.line.generic.LineChart
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings

class EvolutionChartHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }

    val binding: ChartBinding
    val dateFormat: SimpleDateFormat

    init {
        binding = itemView.run {
            // viewId is reassigned before each lookup so the error message names the failing id.
            // Each lookup throws NullPointerException when the id is absent and ClassCastException
            // on the wrong view type.
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.evolutionTextView
            val evolutionTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            viewId = com.pelnenex.androlinxo.featurebase.R.id.fixTitleTextView
            val fixTitleTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            viewId = com.pelnenex.androlinxo.featurebase.R.id.gainTextView
            val gainTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            // The history layout must exist as a ConstraintLayout, or construction throws, but the
            // binding does not take it.
            viewId = com.pelnenex.androlinxo.featurebase.R.id.historyLayout
            (ViewBindings.findChildViewById<View>(this, viewId) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            // The chart view must be this LineChart class; a view of another class makes the cast
            // throw.
            viewId = com.pelnenex.androlinxo.featurebase.R.id.lineChart
            val lineChartView =
                (ViewBindings.findChildViewById<View>(this, viewId) as LineChart?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            viewId = com.pelnenex.androlinxo.featurebase.R.id.progressbar
            val progressbarView =
                (ViewBindings.findChildViewById<View>(this, viewId) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            // A ConstraintLayout Group switches visibility for a set of referenced views at once.
            viewId = com.pelnenex.androlinxo.featurebase.R.id.viewGroup
            val groupView =
                (ViewBindings.findChildViewById<View>(this, viewId) as Group?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            // The order is: evolution, fixed title and gain text views, then chart, progress bar
            // and group.
            ChartBinding(
                    evolutionTextView,
                    fixTitleTextView,
                    gainTextView,
                    lineChartView,
                    progressbarView,
                    groupView
                )
        }

        // The pattern gives a two-digit day, the full month name in French and a four-digit year.
        // Each holder owns its own formatter because SimpleDateFormat is not thread-safe.
        dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE)
    }
}
