/*
 * Feeds a RecyclerView from a flat list of connection settings items. View type lookup, holder
 * creation and binding are all handed to an AdapterDelegatesManager that holds five row delegates.
 * The click handler and action cards interface given to the constructor are passed on to the
 * delegates that use them.
 */
package app.connectionsettings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.daterange2.ViewClickHandler

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface

import connection.settings.adapter.AccountItemsAdapter
import connection.settings.adapter.AdditionalInformationsAdapter
import connection.settings.adapter.HeaderAdapter
import connection.settings.adapter.SeparatorAdapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ConnectionSettingsAdapter(
    viewClickHandler: ViewClickHandler?,
    private val actionCardsLayoutInterface: ActionCardsLayoutInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The manager asks its delegates which one handles the item at a position, so only item kinds
     * covered by a delegate added here can be shown.
     */
    private val delegateAdapter = AdapterDelegatesManager<List<app.connectionsettings.ConnectionSettingsItem>>().apply {
        addDelegate(AdditionalInformationsAdapter(actionCardsLayoutInterface))
        addDelegate(HeaderAdapter())
        addDelegate(AccountItemsAdapter(viewClickHandler))
        addDelegate(SeparatorAdapter())
        addDelegate(connection.settings.adapter.ActionCardsAdapter2(actionCardsLayoutInterface))
    }

    /**
     * Assigning a new list does not notify the RecyclerView. The caller must call a notify method
     * afterwards, or the screen keeps showing the old rows.
     */
    var items: List<app.connectionsettings.ConnectionSettingsItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * toList() hands the manager a fresh copy of the list on each call, taken from the items as
     * they are at that moment.
     */
    override fun getItemViewType(position: Int): Int =
        delegateAdapter.getItemViewType(items.toList(), position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapter.onBindViewHolder(items.toList(), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapter.onCreateViewHolder(parent, viewType)
}
