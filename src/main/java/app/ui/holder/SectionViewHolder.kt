/*
 * Binds a section header row to its action button, root LinearLayout and section name, and exposes
 * the presenter and fragment it was built with.
 */
package app.ui.holder

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ButtonLayoutHolder
import app.category.picker.DialogCallbackHolder
import app.category.picker.DraviRoDialogHost
import com.pelnenex.androlinxo.featurebase.R

class SectionViewHolder(view: View, val presenter: DraviRoDialogHost, val fragView: DialogCallbackHolder) : ClickableViewHolder(view) {
    val binding: ButtonLayoutHolder

    init {
        // missingId tracks the id being looked up, so the failure message names the first absent
        // view.
        var missingId = R.id.category_picker_edit_section_action_button
        var found: ButtonLayoutHolder? = null
        val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
        if (actionButton != null) {
            // The root must be a LinearLayout or the cast throws.
            val layout = view as LinearLayout
            missingId = R.id.category_picker_section_name
            val sectionName = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (sectionName != null) {
                missingId = R.id.premium_badge
                // The premium badge must exist but is not stored in the binding.
                if ((ViewBindings.findChildViewById<View>(view, missingId) as ImageView?) != null) {
                    found = ButtonLayoutHolder(actionButton, layout, sectionName)
                }
            }
        }
        binding = found ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
