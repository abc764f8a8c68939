package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R

/**
 * View binding of the dates_range_shortcuts_row layout: a shortcut's name, its period and its icon.
 */
class DatesRangeShortcutsRowBindingHolder(
    val root: View,
    val name: TextView,
    val period: TextView,
    val iconImage: ImageView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = DatesRangeShortcutsRowBindingHolder(
            root,
            root.findViewById(R.id.name),
            root.findViewById(R.id.period),
            root.findViewById(R.id.iconImage),
        )
    }
}
