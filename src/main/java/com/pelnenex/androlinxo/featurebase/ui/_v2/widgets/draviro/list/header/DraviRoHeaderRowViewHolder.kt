/*
 * Shows a section caption, so the header layout's root view must itself be a TextView. bind picks
 * the caption string for the Income, Expense or Uncategorized section from the ResourceProvider,
 * which is taken from the application component at construction.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.header

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.helpers.MainApplication

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem

import app.dialog.ResourceProvider

import app.binding.CaptionHolder

import app.injection.FeatureComponent

import app.launch.AppUtils

import javax.inject.Inject

class DraviRoHeaderRowViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var res: ResourceProvider

    /**
     * The cast throws ClassCastException at construction if the layout root is not a TextView.
     */
    private val binding = CaptionHolder(itemView as TextView)

    init {
        // reading the instance makes sure the application class is initialised before the component is read
        val application = MainApplication.instance
        res = (AppUtils.getAppComponent() as FeatureComponent).resourceProvider.get() as ResourceProvider
    }

    fun bind(
        section: DraviRoAdapterItem.Section
    ) {
        // Each branch replaces the caption outright, so a recycled holder always shows the new
        // section's label and nothing from the one before.
        when (section){
            DraviRoAdapterItem.Section.Income -> binding.caption.text = res.getString(R.string.spending_goals_settings_list_income)
            DraviRoAdapterItem.Section.Expense -> binding.caption.text = res.getString(R.string.spending_goals_settings_list_expense)
            DraviRoAdapterItem.Section.Uncategorized -> binding.caption.text = res.getString(R.string.spending_goals_settings_list_uncategorized)
        }
    }
}
