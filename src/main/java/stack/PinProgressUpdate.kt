package stack

import app.pin.ui.PinAccessFragment

/**
 * Shows how many PIN digits are entered: the first [count] of the four check boxes are checked.
 * It touches views, so it runs on the UI thread.
 */
class PinProgressUpdate(private val fragment: PinAccessFragment, private val count: Int) : Runnable {
    override fun run() {
        val binding = fragment.binding
        listOf(binding.checkA, binding.checkB, binding.checkC, binding.checkD).forEachIndexed { index, box ->
            box.isChecked = index < count
        }
    }
}
