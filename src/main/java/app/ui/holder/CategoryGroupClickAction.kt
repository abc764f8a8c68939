/*
 * Runs one of three actions on a category group row, chosen by kind: 0 calls updateMaskState and
 * shows a loading indicator, 1 opens the custom category editor, and any other value starts
 * deletion of the group's category.
 */
package app.ui.holder

import android.view.View
import app.catalog.CategoryGroup
import app.category.picker.CategoryPickerFragment
import app.category.picker.CategoryPickerPresenter
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R

class CategoryGroupClickAction(private val holder: CategoryViewHolder, private val model: CategoryGroup, private val kind: Int) : (View) -> Unit {

    /**
     * The two-argument constructor fixes kind to 1, the editor action.
     */
    constructor(model: CategoryGroup, holder: CategoryViewHolder) : this(holder, model, 1)

    override fun invoke(it: View) {
 when(kind) {
0 -> {
                                // The icon is cleared and the button greyed so the loading bar
                                // shows in its place while the mask state changes.
                                holder.binding.editButton.setImageResource(0)
                                holder.binding.editButton.setBackgroundColor(ColorResolver.getColor(holder.res.context, R.color.quaternarySystem))
                                holder.binding.loadingBar.visibility = View.VISIBLE
                                holder.updateMaskState(model.catInfo)
                            }
1 -> {
                            (holder.fragView as CategoryPickerFragment).openCustomCategoryEditor(model.catInfo, (holder.fragView as CategoryPickerFragment).showMaskedCategories)                            }
else -> {
                        // It shows the removal spinner while the delete runs.
                        holder.binding.removeLoadingLayout.visibility = View.VISIBLE
                        (holder.presenter as CategoryPickerPresenter).deleteCategory(model.catInfo.id)
                    }
 }
    }
}
