/*
 * Configures a RecyclerView with its own adapter, a vertical LinearLayoutManager and a
 * bottom-offset decoration at construction, then forwards each click listener and item list set on
 * it to that adapter.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analysis.AnalysisItem
import com.pelnenex.androlinxo.featurebase.R

internal class AnalysisRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet) {

    var onItemClickListener : ((AnalysisItem) -> Unit)? = null
        set(value) {
            field = value
            // The value is passed on at each set, so setting null also clears the adapter's
            // listener.
            analysisRecyclerViewAdapter.onItemClickListener = value
        }

    private val analysisRecyclerViewAdapter = AnalysisRecyclerViewAdapter()

    var analysisItems: List<AnalysisItem> = emptyList()
        set(value) {
            field = value
            analysisRecyclerViewAdapter.analysisItems = value
            // The whole list is swapped at once, so every row is rebound.
            analysisRecyclerViewAdapter.notifyDataSetChanged()
        }

    init {
        layoutManager = LinearLayoutManager(context)

        addItemDecoration(BottomOffsetDecoration(context.resources.getDimension(R.dimen.analysis_recyclerview_bottom_offset).toInt()))
        adapter = this.analysisRecyclerViewAdapter
    }
}
