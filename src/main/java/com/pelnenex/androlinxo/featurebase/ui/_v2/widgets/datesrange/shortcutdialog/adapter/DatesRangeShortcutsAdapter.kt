/*
 * Shows date-range shortcuts and a footer banner in a RecyclerView by passing every adapter call
 * to an AdapterDelegatesManager. For each position the manager asks the registered delegates which
 * one accepts that item. It then creates and binds the holder through that delegate.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.footer.DatesRangeShortcutFooterAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.adapter.shortcut.DatesRangeShortcutAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

internal class DatesRangeShortcutsAdapter(
    var shortcuts: List<DatesRangeItem>,
    private val onDatesClick: View.OnClickListener,
    private val onFooterClick: View.OnClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the two delegates. No fallback delegate is set, so every item in shortcuts must be
     * accepted by one of them.
     */
    private var delegatesManager: AdapterDelegatesManager<List<DatesRangeItem>> = AdapterDelegatesManager()

    init {
        delegatesManager.addDelegate(DatesRangeShortcutAdapter(onDatesClick))
        delegatesManager.addDelegate(DatesRangeShortcutFooterAdapter(onFooterClick))
    }

    // The delegates always receive a copy of the current shortcuts
    override fun getItemViewType(position: Int): Int  = delegatesManager.getItemViewType(shortcuts.toList(), position)

    /**
     * The count, type and binding calls all read shortcuts each time they run, so all three see
     * whichever list the property holds at that moment.
     */
    override fun getItemCount(): Int = shortcuts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(shortcuts.toList(), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
