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

    private val binding: SelectorviewDefaultLayoutBinding
    var adapter: SelectorBottomSheet
    var items: Array<SelectorItem> = arrayOf<SelectorItem>()
    var onItemSelected: ((position: Int) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so inflate returns the inflated root itself, which bind() below
        // needs; addView then attaches it.
        val selectorViewLayout = inflater.inflate(R.layout.selectorview_default_layout, this, false)
        addView(selectorViewLayout)

        // Binding
        binding = SelectorviewDefaultLayoutBinding.bind(selectorViewLayout)

        // Init adapter
        adapter = SelectorBottomSheet(items, null, null, ItemSelectHandler(this, 0))

        // Listener
        binding.root.setOnClickListener {
            // Must be hosted in an AppCompatActivity context; any other context throws
            // ClassCastException on click.
            adapter.show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }
}
