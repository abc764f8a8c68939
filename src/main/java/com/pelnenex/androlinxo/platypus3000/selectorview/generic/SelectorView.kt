/*
 * Shows the selected item's text and, on tap, opens a bottom sheet listing the current items.
 * setItems replaces the items and rebuilds the sheet so the list and the label stay in step. A
 * choice in the sheet is turned back into an index into items.
 */
package com.pelnenex.androlinxo.platypus3000.selectorview.generic

import app.picker.ItemSelectHandler
import app.picker.SelectorBottomSheet
import app.layout.bindings.SelectorviewDefaultLayoutBinding
import app.ui.selector.SelectorItem
import com.pelnenex.androlinxo.platypus3000.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class SelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField
    val binding: SelectorviewDefaultLayoutBinding
    /**
     * Built empty in init and rebuilt by setItems, because each sheet is given the array that was
     * current when it was made.
     */
    var adapter: SelectorBottomSheet
    var items: Array<SelectorItem> = arrayOf<SelectorItem>()
    var onItemSelected: ((position: Int) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so the binding below can
        // bind to the inflated root.
        val selectorViewLayout = inflater.inflate(R.layout.selectorview_default_layout, this, false)
        addView(selectorViewLayout)

        // Binding
        binding = SelectorviewDefaultLayoutBinding.bind(selectorViewLayout)

        // Init adapter
        adapter = newSheet()

        // Listener
        binding.root.setOnClickListener {
            // Requires the view's context to be an AppCompatActivity, since the sheet needs its
            // support fragment manager.
            adapter.show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    /** The bottom sheet over the current items; it hands back the chosen item (null when cancelled). */
    private fun newSheet() = SelectorBottomSheet(items, null, null) { selected ->
        selected?.let { ItemSelectHandler(this, 0).invoke(items.indexOf(it)) }
    }

    /** Shows these items, the one at selectedPosition as the selected text. */
    fun setItems(items: Array<SelectorItem>, selectedPosition: Int) {
        this.items = items
        // Without this rebuild the sheet would still list the old array.
        adapter = newSheet()
        // getOrNull turns an out-of-range position into empty text: with 3 items, position 5 sets
        // null rather than throwing.
        binding.selectedText.text = items.getOrNull(selectedPosition)?.text
    }
}
