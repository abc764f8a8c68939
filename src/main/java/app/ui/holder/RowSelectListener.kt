package app.ui.holder

import android.view.View
import app.catalog.CategoryEntry
import app.catalog.CategoryGroup
import app.category.picker.CategoryPickerFragment
import app.category.picker.CategoryPickerPresenter
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

/**
 * A tap on a selectable category row of the picker. kind 0: while a category is being moved the
 * row is the target, and the move is confirmed first; otherwise the holder's handleSelect decides
 * (spending goal, direct return, or the options dialog). kind 1 always returns the row to the caller.
 */
class RowSelectListener(private val holder: CategoryViewHolder, private val model: CategoryGroup, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        selectCategory(holder, model.catInfo, kind)
    }
}

/** The same tap on a subcategory row. */
class SubCategoryRowListener(private val holder: CategoryViewHolder, private val model: CategoryEntry, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        selectCategory(holder, model.catInfo, kind)
    }
}

private fun selectCategory(holder: CategoryViewHolder, catInfo: CatInfo, kind: Int) {
    val fragment = holder.fragView as CategoryPickerFragment
    val presenter = holder.presenter as CategoryPickerPresenter
    val moved = presenter.selectedCategory
    if (kind == 0 && fragment.reorderingInProgress && moved != null) {
        fragment.confirmMove(moved, presenter.selectedPosition, catInfo)
    } else if (kind == 0) {
        holder.handleSelect(catInfo)
    } else {
        catInfo.id?.let { fragment.returnSelectedCategory(it, catInfo.masked) }
    }
}
