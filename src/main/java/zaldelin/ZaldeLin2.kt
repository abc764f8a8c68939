/*
 * Shows a horizontal list of items through one of two adapters, picked by the mode ordinal, and
 * tracks which item is selected. Setting items or mode rebuilds the adapter for the current mode,
 * but the list shows it only after showAdapter attaches it to the RecyclerView. setSelectedItem,
 * getSelectedItem and scrollToSelected all treat the adapter's viewState as the selected index. A
 * selection made inside an adapter scrolls to that item and passes it to onSelectedItemChanged.
 */
package zaldelin

import adapters.ControlChipBarAdapter
import adapters.ControlTabBarAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout.bindings.ListBinding
import kotlin.math.max

abstract class ZaldeLin2(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Both are lateinit, and rebuildAdapters creates only the one for the current mode, so the
     * other may be unset or hold an adapter built from older items.
     */
    private lateinit var zaldeLinAdapter: ControlTabBarAdapter
    private lateinit var controlChipBarAdapter: ControlChipBarAdapter

    open var items: List<ZaldeLinItem> = listOf()
        set(value) {
            field = value
            // This swaps in a new adapter and drops the old one's selection, but the list keeps
            // showing the old adapter until showAdapter runs.
            rebuildAdapters()
        }

    open var mode: ControlBarMode = ControlBarMode.TAB
        set(value) {
            field = value
            rebuildAdapters()
        }

    /**
     * Inflated with attachToParent true, so the list layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding: ListBinding =
        ListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The list is horizontal and not reversed, so position 0 sits at the start edge.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun scrollToSelected() {
        // Mode ordinal 0 uses the chip bar, ordinal 1 the tab bar
        val selectedIndex = when (mode.ordinal) {
            0 -> controlChipBarAdapter.viewState
            1 -> zaldeLinAdapter.viewState
            else -> throw NoWhenBranchMatchedException()
        }
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        lm.findViewByPosition(selectedIndex)?.let { view ->
            val x = (binding.recyclerView.width / 2) - (view.width / 2)
            lm.scrollToPositionWithOffset(selectedIndex, x)
        } ?: run {
            lm.scrollToPosition(selectedIndex)
        }
    }

    open var onSelectedItemChanged: ((ZaldeLinItem) -> Unit)? = null

    fun rebuildAdapters() {
        when (mode.ordinal) {
            0 -> {
                // The adapter calls this lambda with the tapped item; it scrolls first and then
                // notifies the listener.
                controlChipBarAdapter = ControlChipBarAdapter(items, context) {
                    scrollToSelected()
                    onSelectedItemChanged?.invoke(it)
                }
            }
            1 -> {
                zaldeLinAdapter = ControlTabBarAdapter(items, context) {
                    scrollToSelected()
                    onSelectedItemChanged?.invoke(it)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setSelectedItem(
        selectedItem: ZaldeLinItem?,
        updatedSelectedItem: ZaldeLinItem?
    ) {
        when (mode.ordinal) {
            0 -> {
                if (::controlChipBarAdapter.isInitialized) {
                    val newSelectedIndex =
                        controlChipBarAdapter.items.indexOfFirst { it.id == selectedItem?.id }
                    controlChipBarAdapter.viewState = max(newSelectedIndex, 0)
                    controlChipBarAdapter.notifyItemChanged(controlChipBarAdapter.viewState)
                    // Rebinding both the new and the previous position lets both rows redraw their
                    // selected state.
                    controlChipBarAdapter.notifyItemChanged(controlChipBarAdapter.previousPosition)
                    updatedSelectedItem?.let {
                        // The title is changed in place on the matching item object; if no id
                        // matches, firstOrNull gives null and no title changes.
                        controlChipBarAdapter.items.firstOrNull { i -> i.id == updatedSelectedItem.id }?.title =
                            updatedSelectedItem.title
                        controlChipBarAdapter.items.indexOfFirst { it.id == updatedSelectedItem.id }.let {
                            controlChipBarAdapter.notifyItemChanged(it)
                        }
                    }
                } else {
                    // The adapter for this mode is built first and the call is retried; the retry
                    // takes the initialised branch because rebuildAdapters sets the field for the
                    // same ordinal.
                    rebuildAdapters()
                    setSelectedItem(selectedItem, updatedSelectedItem)
                }
            }
            1 -> {
                if (::zaldeLinAdapter.isInitialized) {
                    val newSelectedIndex =
                        zaldeLinAdapter.items.indexOfFirst { it.id == selectedItem?.id }
                    zaldeLinAdapter.viewState = max(newSelectedIndex, 0)
                    zaldeLinAdapter.notifyItemChanged(zaldeLinAdapter.viewState)
                    zaldeLinAdapter.notifyItemChanged(zaldeLinAdapter.previousPosition)
                    updatedSelectedItem?.let {
                        zaldeLinAdapter.items.firstOrNull { i -> i.id == updatedSelectedItem.id }?.title =
                            updatedSelectedItem.title
                        zaldeLinAdapter.items.indexOfFirst { it.id == updatedSelectedItem.id }.let {
                            zaldeLinAdapter.notifyItemChanged(it)
                        }
                    }
                } else {
                    rebuildAdapters()
                    setSelectedItem(selectedItem, updatedSelectedItem)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }


        // Scrolling happens only when a selection was given; after a rebuild it runs once in the
        // retry and again here.
        selectedItem?.let {
            scrollToSelected()
        }
    }

    fun showAdapter() {
        when (mode.ordinal) {
            0 -> {
                binding.emptyView.visibility = View.INVISIBLE
                binding.recyclerView.adapter = controlChipBarAdapter
            }
            1 -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.adapter = zaldeLinAdapter
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The RecyclerView becomes visible in both modes.
        binding.recyclerView.visibility = View.VISIBLE
    }

    fun getSelectedItem(): ZaldeLinItem? {
        return when (mode.ordinal) {
            0 -> {
                if (::controlChipBarAdapter.isInitialized) {
                    // Returns null only when this mode's adapter has not been built; otherwise it
                    // indexes items by viewState.
                    controlChipBarAdapter.items[controlChipBarAdapter.viewState]
                } else {
                    null
                }
            }
            1 -> {
                if (::zaldeLinAdapter.isInitialized) {
                    zaldeLinAdapter.items[zaldeLinAdapter.viewState]
                } else {
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


}
