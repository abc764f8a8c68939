/*
 * Holds one category row of the picker: it binds ten views from the row layout, takes a resource
 * provider from the app component, and routes selection and mask changes to the picker fragment
 * and presenter. The click actions in this package read a holder's binding, res, presenter and
 * fragView to drive its loading and delete states. Selecting a category shows the fragment's
 * dialog, returns the id to the fragment, or opens a three-button choice dialog, depending on the
 * picker mode and fragment arguments.
 */
package app.ui.holder

import androidx.viewbinding.ViewBindings

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CategoryRowBinding
import app.category.CategoryPresenter
import app.category.picker.CategoryPickerFragment
import app.category.picker.CategoryPickerMode
import app.category.picker.CategoryPickerPresenter
import app.category.picker.DialogCallbackHolder
import app.category.picker.SaveClickListener
import app.category.picker.BrabeRenClickListener
import app.category.picker.DraviRoDialogHost
import app.category.picker.TypedItemListB
import compat.ColorResolver
import app.dialog.ResourceProvider
import app.injection.AppComponent
import app.launch.AppUtils
import app.ui.DialogButton
import app.ui.DialogHelper
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import kotlin.jvm.internal.Ref

class CategoryViewHolder(view: View, val presenter: DraviRoDialogHost, val fragView: DialogCallbackHolder) : ClickableViewHolder(view) {
    /**
     * Set in init after the views are bound; ItemClickAction and CategoryGroupClickAction read its
     * context for the button colour.
     */
    lateinit var res: ResourceProvider
    val binding: CategoryRowBinding
    /**
     * SRC_ATOP filter in the tertiaryBordersSystem colour, built once per holder.
     */
    val colorFilter: PorterDuffColorFilter

    init {
        // Each lookup first records its id in missingId, so the thrown message names the first id
        // that failed; the nesting stops at that id.
        var missingId = R.id.category_picker_edit_action_button
        var found: CategoryRowBinding? = null
        val editButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
        if (editButton != null) {
            missingId = R.id.category_picker_edit_action_delete
            val deleteButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
            if (deleteButton != null) {
                missingId = R.id.category_picker_edit_loading
                val loadingBar = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?
                if (loadingBar != null) {
                    missingId = R.id.category_picker_layout
                    val categoryLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
                    if (categoryLayout != null) {
                        missingId = R.id.category_picker_remove_loading
                        // The remove-loading bar here and the premium icon further down are only
                        // checked for presence and are not kept in the binding.
                        if ((ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?) != null) {
                            missingId = R.id.category_picker_remove_loading_layout
                            val removeLoadingLayout = ViewBindings.findChildViewById<View>(view, missingId) as RelativeLayout?
                            if (removeLoadingLayout != null) {
                                missingId = R.id.category_picker_row_category_view
                                val categoryView = ViewBindings.findChildViewById<View>(view, missingId) as CategoryView?
                                if (categoryView != null) {
                                    missingId = R.id.category_picker_row_group_indicator
                                    val groupIndicator = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                                    if (groupIndicator != null) {
                                        // The row root must be a ConstraintLayout or the cast
                                        // throws.
                                        val root = view as ConstraintLayout
                                        missingId = R.id.category_picker_row_name
                                        val name = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                                        if (name != null) {
                                            missingId = R.id.category_picker_row_premium
                                            if ((ViewBindings.findChildViewById<View>(view, missingId) as ImageView?) != null) {
                                                missingId = R.id.category_picker_subtitle
                                                val subtitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                                                if (subtitle != null) {
                                                    found = CategoryRowBinding(root, editButton, deleteButton, loadingBar, categoryLayout,
                                                        removeLoadingLayout, categoryView, groupIndicator, name, subtitle)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view surfaces as a NullPointerException carrying the resource name of
        // missingId.
        binding = found ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // res is assigned before the colour filter because the filter reads res.context for its
        // colour.
        val appComponent = AppUtils.getAppComponent() as AppComponent
        res = appComponent.resourceProvider.get()
        colorFilter = PorterDuffColorFilter(ColorResolver.getColor(res.context, R.color.tertiaryBordersSystem), PorterDuff.Mode.SRC_ATOP)
    }

    fun handleSelect(info: CatInfo) {
        // SelectOnly mode skips the argument checks and hands the category straight to the
        // fragment's dialog.
        if ((presenter as CategoryPickerPresenter).mode == CategoryPickerMode.SelectOnly) {
            (fragView as CategoryPickerFragment).showDraviRoDialog(info)
        } else {
            val frag = fragView as CategoryPickerFragment
            // When catPickerFromUpcoming is present it alone decides; otherwise a true fromSearch
            // flag does. E.g. arguments {catPickerFromUpcoming=false, fromSearch=true} give false,
            // because fromSearch is then never read.
            val isFromUpcoming = if (frag.arguments?.containsKey("catPickerFromUpcoming") == true) {
                frag.arguments?.getBoolean("catPickerFromUpcoming", false) == true
            } else {
                frag.arguments?.containsKey("fromSearch") == true && frag.arguments?.getBoolean("fromSearch", false) == true
            }

            // Here the id goes straight back to the fragment with false, and a null id does
            // nothing.
            if (isFromUpcoming == true) {
                info.id?.let {
                 id ->
                    frag.returnSelectedCategory(id, false)
                }
            } else {
                // A null id skips the dialog entirely.
                val idx = info.id
                if (idx != null) {
                    idx?.let { categoryId ->
                        val activity = frag.activity
                        // Ref holders carry the source category id (default -1) and the optional
                        // transaction into BrabeRenClickListener.
                        val mSourceId = Ref.LongRef()
                        mSourceId.element = -1L
                        val mTransaction = Ref.ObjectRef<TransactionInfo?>()
                        val arguments = frag.arguments
                        if (arguments != null) {
                            if (arguments.containsKey("PARAM_TRANSACTION_SOURCE_CAT_ID")) {
                                mSourceId.element = arguments.getLong("PARAM_TRANSACTION_SOURCE_CAT_ID", -1L)
                            }
                            if (arguments.containsKey("PARAM_TRANSACTION")) {
                                // A stored value that is not a TransactionInfo leaves the
                                // transaction null rather than throwing.
                                mTransaction.element = arguments.getSerializable("PARAM_TRANSACTION") as? TransactionInfo
                            }
                        }

                        // The dialog needs an attached activity; when the fragment has none, the
                        // tap is ignored.
                        if (activity != null) {
                            // The buttons are added in order: the only-one option through
                            // SaveClickListener, the search option through BrabeRenClickListener,
                            // then cancel with no listener.
                            val buttons = TypedItemListB()
                            buttons.add(DialogButton(frag.getString(R.string.categorization_option_popup_onlyone_message), null,
                                SaveClickListener(frag, categoryId)))
                            buttons.add(DialogButton(frag.getString(R.string.categorization_option_popup_search_message), null,
                                BrabeRenClickListener(activity, mSourceId, categoryId, mTransaction)))
                            buttons.add(DialogButton(frag.getString(R.string.cancel), null, null))
                            DialogHelper.showDialog(activity, frag.getString(R.string.categorization_option_popup_title), frag.getString(R.string.categorization_option_popup_subtitle), buttons)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides every optional part of the row and restores full opacity, so the row starts blank
     * before it is bound again.
     */
    fun resetViews() {
        binding.deleteButton.visibility = View.GONE
        binding.editButton.visibility = View.GONE
        binding.loadingBar.visibility = View.GONE
        binding.groupIndicator.visibility = View.GONE
        binding.removeLoadingLayout.visibility = View.GONE
        binding.categoryLayout.visibility = View.GONE
        binding.root.alpha = 1f
    }

    /**
     * A masked category is shown again through the CategoryPresenter, and an unmasked one is
     * passed to the picker presenter's deleteCategory. A null info or null id does nothing.
     */
    fun updateMaskState(info: CatInfo?) {
        if (info?.masked == true) {
            info.id?.let { mId ->
                val categoryPresenter = (presenter as CategoryPickerPresenter).categoriesRepository as CategoryPresenter
                categoryPresenter.showCategory(mId)
            }
        } else {
            info?.id?.let { mId ->
                (presenter as CategoryPickerPresenter).deleteCategory(mId)
            }
        }
    }
}
