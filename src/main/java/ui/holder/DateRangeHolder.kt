/*
 * Binds a row that shows a date range through two text views, and keeps a date formatter for
 * filling them. Both views must exist in a ConstraintLayout root, or construction throws.
 */
package ui.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings

class DateRangeHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val binding: TwoTextBinding
    val dateFormat: SimpleDateFormat

    init {
        binding = itemView.run {
            // One viewId variable is reused for each lookup, so each error message names the id
            // that failed.
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.endText
            val endTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))

            viewId = com.pelnenex.androlinxo.featurebase.R.id.startText
            val startTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            // The end view is passed first and the start view second.
            TwoTextBinding(endTextView, startTextView)
        }

        // The pattern gives a two-digit day, the full month name and a four-digit year, with month
        // names in French. SimpleDateFormat is not thread-safe, and each holder owns its own
        // instance.
        dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE)
    }
}
