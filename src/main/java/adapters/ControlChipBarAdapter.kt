package adapters

import android.content.Context
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R
import zaldelin.ZaldeLinItem

/** The items of a chip bar: a tab bar whose selected item stands on a filled chip. */
class ControlChipBarAdapter(
    items: List<ZaldeLinItem>,
    context: Context,
    onItemSelected: (ZaldeLinItem) -> Unit
) : ControlTabBarAdapter(items, context, onItemSelected) {

    override fun styleItem(textView: TextView, selected: Boolean) {
        textView.setBackgroundResource(if (selected) R.drawable.button_grey_background else 0)
    }
}
