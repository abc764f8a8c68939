package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import zaldelin.ZaldeLinItem

/**
 * The items of a tab bar, one title each; viewState is the selected position (the first one at
 * start), previousPosition the one selected before. A tap selects the item and reports it.
 */
open class ControlTabBarAdapter(
    val items: List<ZaldeLinItem>,
    val context: Context,
    private val onItemSelected: (ZaldeLinItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var viewState: Int = 0
    var previousPosition: Int = 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(context)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        val selected = position == viewState
        textView.text = items[position].title
        textView.isSelected = selected
        textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        // The text colours of the theme where the bar stands (a bar on the blue app bar has a dark overlay).
        textView.setTextColor(MaterialColors.getColor(textView, if (selected) android.R.attr.textColorPrimary else android.R.attr.textColorSecondary))
        styleItem(textView, selected)
        textView.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            previousPosition = viewState
            viewState = clicked
            notifyItemChanged(previousPosition)
            notifyItemChanged(viewState)
            onItemSelected(items[clicked])
        }
    }

    /** Tabs show no background of their own. */
    open fun styleItem(textView: TextView, selected: Boolean) {}
}
