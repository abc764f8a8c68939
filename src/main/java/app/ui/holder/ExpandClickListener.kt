/*
 * Toggles a category group row between collapsed and expanded. Collapsing removes the group's
 * children from the presenter's item list and notifies the adapter of the removed range just after
 * the row; expanding inserts them back at that spot. In both cases it swaps the arrow, refreshes
 * the row, flips the group's expanded flag and stores the state with the presenter by category id.
 */
package app.ui.holder

import app.text.CommonUtils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.catalog.CategoryGroup
import app.category.picker.CategoryPickerAdapter
import app.category.picker.CategoryPickerPresenter
import app.category.picker.DraviRoDialogHost
import com.pelnenex.androlinxo.featurebase.R

class ExpandClickListener(private val categoryModel: CategoryGroup, private val holder: CategoryViewHolder, private val presenter: DraviRoDialogHost, private val adapter: CategoryPickerAdapter) : View.OnClickListener {

    /**
     * Built through CommonUtils rather than taken from the holder, with the same colour and blend
     * mode as the holder's filter.
     */
    private val colorFilter: PorterDuffColorFilter = PorterDuffColorFilter(CommonUtils.getColorCompat(R.color.tertiaryBordersSystem), PorterDuff.Mode.SRC_ATOP)

    override fun onClick(view: View) {
 val catInfo = categoryModel.catInfo
						
                                    // The children must sit directly after the row in items,
                                    // because the removal is reported as a range starting at
                                    // position + 1.
                                    if (categoryModel.expanded) {
                                        val index = holder.adapterPosition
                                        (presenter as CategoryPickerPresenter).items.removeAll(categoryModel.children)
                                        // E.g. a group at position 4 with 3 children reports
                                        // positions 5 to 7 as removed.
                                        adapter.notifyItemRangeRemoved(index + 1, categoryModel.children.size)
                                        holder.binding.groupIndicator.setImageResource(R.drawable.ic_arrow_down)
						
                                        holder.binding.groupIndicator.setColorFilter(colorFilter)
						
                                        adapter.notifyItemChanged(index)
						
                                        categoryModel.expanded = false
                                        // A null category id keeps the expanded state only on the
                                        // model.
                                        val idx = catInfo.id
						 idx?.let {
                                            id -> presenter.setCategoryExpanded(id, false)
							 }
					} else {
                                        val index = holder.adapterPosition
                                        val presenter = presenter as CategoryPickerPresenter
                                        presenter.items.addAll(index + 1, categoryModel.children)
                                        adapter.notifyItemRangeInserted(index + 1, categoryModel.children.size)
                                        holder.binding.groupIndicator.setImageResource(R.drawable.ic_arrow_up)
                                        holder.binding.groupIndicator.setColorFilter(colorFilter)
                                        adapter.notifyItemChanged(index)
                                        categoryModel.expanded = true
                                        val idx = catInfo.id

						idx?.let { id ->
                                            presenter.setCategoryExpanded(id, true)
							}
                                        // Only expanding is tracked.
                                        presenter.tracker.track(R.array.CategoriesSubCategoriesListScreenDisplayed)
					}
    }
}
