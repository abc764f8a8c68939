/*
 * Binds a header row holder by looking up its two text headers and a separator, and fails at
 * construction when any of them is absent.
 */
package app.ui.holder

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.HeaderRowBinding
import com.pelnenex.androlinxo.featurebase.R

class CategoryMoveHolder(view: View) : ClickableViewHolder(view) {
    val binding: HeaderRowBinding

    init {
        // missingId is updated before each lookup, so the exception names the first id that was
        // not found.
        var missingId = R.id.category_picker_move_header
        var found: HeaderRowBinding? = null
        val header = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
        if (header != null) {
            missingId = R.id.category_picker_move_list_header
            val listHeader = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (listHeader != null) {
                // The root is cast to LinearLayout; a root of another type throws
                // ClassCastException. The separator is only checked, not stored.
                view as LinearLayout
                missingId = R.id.v_separator
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    found = HeaderRowBinding(header, listHeader)
                }
            }
        }
        binding = found ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
