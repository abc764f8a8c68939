/*
 * The sheet's rows are built only in onCreateView, from the four properties below, so they must be
 * set before the sheet is shown; setting them later does not redraw an open sheet. Each
 * BottomSheetMenuItem in the menu becomes one inflated text row added to the items layout in list
 * order, and tapping an enabled row runs that item's listener.
 */
package app.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnenex.androlinxo.featurebase.R

/**
 * A bottom sheet that lists a menu: a title, an optional subtitle and one row per
 * BottomSheetMenuItem. Choosing an available row runs its listener (and closes the sheet when
 * dismissOnSelect is set).
 */
class BottomSheetMenuFragment : BottomSheetDialogFragment() {

    var title: String? = null
    var subtitle: String? = null
    /**
     * Typed as Any?, so any list fits, but only the BottomSheetMenuItem entries become rows; nulls
     * and other values are skipped.
     */
    var menu: List<Any?> = emptyList()
    var dismissOnSelect: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_menu, container, false)
        view.findViewById<TextView>(R.id.bottomSheetMenuTitle).text = title
        view.findViewById<TextView>(R.id.bottomSheetMenuSubtitle).apply {
            text = subtitle
            // A null subtitle removes its line from the layout; any other value is shown.
            visibility = if (subtitle == null) View.GONE else View.VISIBLE
        }
        val rows = view.findViewById<LinearLayout>(R.id.bottomSheetMenuItems)
        for (item in menu.filterIsInstance<BottomSheetMenuItem>()) {
            val row = inflater.inflate(R.layout.bottom_sheet_menu_item, rows, false) as TextView
            // An Int title is read as a string resource id; any other title shows its toString(),
            // so a String appears as written.
            row.text = (item.title as? Int)?.let { getString(it) } ?: item.title.toString()
            // The icon goes on the start side at its own size; the zeros leave the other three
            // sides without a drawable.
            item.icon?.let { row.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
            val unavailable = item.data?.message
            if (unavailable != null) {
                // The unavailable label is built from the title text set above plus the message,
                // and it replaces that title.
                row.text = getString(R.string.bottom_sheet_menu_unavailable_item, row.text, unavailable)
                row.setTextColor(ContextCompat.getColor(requireContext(), item.data!!.textColor))
                // An unavailable row gets no click listener and is disabled, so choosing it does
                // nothing.
                row.isEnabled = false
            } else {
                row.setOnClickListener {
                    item.listener?.onClick(it)
                    // The sheet closes only after the listener has run.
                    if (dismissOnSelect) dismiss()
                }
            }
            rows.addView(row)
        }
        return view
    }
}
