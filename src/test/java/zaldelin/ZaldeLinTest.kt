/*
 * Robolectric tests of ZaldeLin's selection. For every ControlBarMode they select an item by id
 * and check that an unknown id falls back to the first item. They also check that a tap on a list
 * row both selects and reports its item.
 */
package zaldelin

import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The period/tab bar: which item is selected after a selection, an unknown one, or a tap. */
@RunWith(RobolectricTestRunner::class)
class ZaldeLinTest {

    private val items = listOf(ZaldeLinItem("ONE_MONTH", "1M"), ZaldeLinItem("ONE_YEAR", "1A"), ZaldeLinItem("ALL", "Max"))

    private fun bar(mode: ControlBarMode) = ZaldeLin(RuntimeEnvironment.getApplication()).apply {
        this.mode = mode
        this.items = this@ZaldeLinTest.items
        showAdapter()
    }

    @Test
    fun selectingAnItemMarksItAndAnUnknownOneFallsBackToTheFirst() {
        for (mode in ControlBarMode.values()) {
            val bar = bar(mode)
            // The second argument carries the updated item: the selection matches ONE_YEAR by id
            // and takes the title "1 an" from it.
            bar.setSelectedItem(ZaldeLinItem("ONE_YEAR", ""), ZaldeLinItem("ONE_YEAR", "1 an"))
            assertEquals("ONE_YEAR", bar.getSelectedItem()?.id)
            // The updated item's new title is taken over.
            assertEquals("1 an", bar.getSelectedItem()?.title)
            // FIVE_YEAR is not among the three items, so the first one, ONE_MONTH, becomes
            // selected.
            bar.setSelectedItem(ZaldeLinItem("FIVE_YEAR", "5A"), null)
            assertEquals("ONE_MONTH", bar.getSelectedItem()?.id)
        }
    }

    @Test
    fun tappingAnItemSelectsItAndReportsIt() {
        val bar = bar(ControlBarMode.CHIP)
        var reported: ZaldeLinItem? = null
        bar.onSelectedItemChanged = { reported = it }
        bar.rebuildAdapters()
        bar.showAdapter()
        val list = bar.findViewById<RecyclerView>(com.pelnenex.androlinxo.featurebase.R.id.recyclerView)
        // The bar is never attached to a window, so nothing lays it out. Without this measure and
        // layout the RecyclerView binds no rows, and the holder lookup below finds none, so the !!
        // throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 100)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("ALL", reported?.id)
        assertEquals("ALL", bar.getSelectedItem()?.id)
    }
}
