package app.tags

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.component.tag.TagLayout

/**
 * Click handler that forwards a click to the TagLayout tag picked by [index].
 */
class TagClickHandler(
    val layout: TagLayout,
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Indexes 0, 1 and 2 pick tags 1 to 3; any other index, negative too, picks tag 4.
        val textView = when (index) {
            0 -> layout.binding.tag1TextView
            1 -> layout.binding.tag2TextView
            2 -> layout.binding.tag3TextView
            else -> layout.binding.tag4TextView
        }
        layout.onTagClicked(textView)
    }
}
