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
            0 -> layout.binding.firstText
            1 -> layout.binding.secondText
            2 -> layout.binding.thirdText
            else -> layout.binding.fourthText
        }
        layout.onTagClicked(textView)
    }
}
