/*
 * Shows a bottom sheet with a NumberPicker over the text of the given items and reports the chosen
 * item through onSelected. The picker starts on the middle item, and scrolling keeps pickerIndex
 * in step. Validate passes the item at pickerIndex, or null if the index is out of range. Cancel
 * passes null.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.ui.selector.SelectorItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnenex.androlinxo.platypus3000.R
import com.pelnenex.androlinxo.platypus3000.databinding.SelectorviewModalDefaultLayoutBinding
import kotlin.math.roundToInt

class SelectorBottomSheet(
    val items: Array<SelectorItem>,
    private val cancelText: String?,
    private val validateText: String?,
    val onSelected: ((selected: SelectorItem?) -> Unit)?
) : BottomSheetDialogFragment() {

    private lateinit var binding: SelectorviewModalDefaultLayoutBinding
    private lateinit var values: Array<String?>
    /**
     * Set to the picker's starting value, then changed by the value-change listener when the user scrolls.
     */
    var pickerIndex = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.selectorview_modal_default_layout, container, false)
        binding = SelectorviewModalDefaultLayoutBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The labels are kept in item order, so each picker value is also an index into items.
        values = items.map { it.text }.toTypedArray()

        binding.cancelBtn.setOnClickListener {
            dismiss()
            onSelected?.invoke(null)
        }

        binding.validateBtn.setOnClickListener {
            // Cancel dismisses first and then invokes the callback, while validate invokes the
            // callback first and then dismisses.
            onSelected?.invoke(if (values.size > pickerIndex) items[pickerIndex] else null)
            dismiss()
        }

        binding.selectorViewPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            pickerIndex = newVal
        }
        binding.selectorViewPicker.apply {
            minValue = 0
            maxValue = items.size - 1
            // Chooses the middle index. With 5 items, 4 / 2.0 = 2.0 gives 2. With 4 items, 1.5
            // rounds up to 2.
            value = ((values.size - 1) / 2.0).roundToInt()
            // NumberPicker does not call the value-change listener when value is set from code, so
            // the starting index has to be copied here by hand.
            pickerIndex = value
            displayedValues = values
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        binding.cancelBtn.text = cancelText ?: getString(R.string.cancel)
        binding.validateBtn.text = validateText ?: getString(R.string.validate)
    }
}
