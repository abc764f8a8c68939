/*
 * Shows categories in a RecyclerView and passes user actions to a CategoryPickerPresenter, which
 * is created once per fragment instance and kept when the view is recreated. onViewCreated reads
 * the launch arguments, builds the presenter if there is none, gives it the rearrange flag, sort
 * field and source category id, starts loading with getData, and then attaches the adapter. The
 * public methods redraw the list, ask for confirmation, launch the custom category editor, or
 * finish the host activity with the picked category. Subscriptions are cleared when the view goes
 * away and disposed when the fragment is destroyed.
 */
package app.category.picker

import com.google.android.material.snackbar.BaseTransientBottomBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding2
import app.build.Marker
import app.ui.DialogButton
import app.ui.DialogHelper
import app.helpers2.IntentUtils
import app.account4.FragmentInjector
import app.premium.PremiumDialog
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import tracking.Tracker2
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.DraviRoDialog
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfoType
import sentinels.PremiumDialogType

class CategoryPickerFragment : MvpFragment<DraviRoDialogHost>(), DialogCallbackHolder {
    var hasChanges = false

    /**
     * When true, refreshList also updates the action bar title through the shared pickerActivity.
     */
    var notifyActivity = false

    var binding: RecyclerBinding2? = null

    var layoutManager: ExtendedLinearLayoutManager? = null

    lateinit var buildConfigInterface: Marker

    lateinit var tracker: Tracker2

    /**
     * Flipped only by onToggleClicked, which then reloads the whole list.
     */
    var showMaskedCategories: Boolean = false

    var reorderingInProgress = false

    /**
     * Stays Default unless the arguments hold a CategoryPickerMode, and it reaches the presenter
     * only when the presenter is built.
     */
    var contextType: CategoryPickerMode = CategoryPickerMode.Default

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit tracker and buildConfigInterface
        // are set before onResume or onToggleClicked use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.category_picker_fragment, container, false)
        // If the layout has no rvCategories child, this throws at once with the resource name in
        // the message.
        val rvCategories = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvCategories)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources()
                    .getResourceName(R.id.rvCategories)
            )

        // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
        val layout = root as LinearLayout
        val binding = RecyclerBinding2(layout, rvCategories)
        this.binding = binding
        // The root is registered with the base class, and the value returned is the base
        // onCreateView result rather than root itself.
        setRootView(layout)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        val pickerPresenter = presenter as CategoryPickerPresenter
        // Clears pending subscriptions only; the retained presenter keeps its composite for the
        // next view.
        pickerPresenter._disposables.clear()
        super.onDestroyView()
        // Binding is null from here on, so refreshList and onViewCreated, which use binding!!,
        // must not run without a view.
        binding = null
    }

    override fun onDestroy() {
        val pickerPresenter = presenter as? CategoryPickerPresenter
        // Disposes only if not already disposed, once the fragment itself is destroyed.
        if (pickerPresenter != null && !pickerPresenter._disposables.isDisposed) {
            pickerPresenter._disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        this.tracker.track(R.array.CategoriesListScreenDisplayed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults used when a key is missing: no rearranging, an empty sort field and source
        // category id 0.
        var fRearrange = false
        var orderField = ""
        var srcTransCategoryId = 0L

        val args = this.getArguments()
        if (args != null) {
            if (args.containsKey("searchQuery")) {
                fRearrange = args.getBoolean("searchQuery", false)
            }

            if (args.containsKey("sorting")) {
                // The empty default is also returned when the key is present but maps to null.
                orderField = args.getString("sorting", "")
            }

            if (args.containsKey("PARAM_TRANSACTION_SOURCE_CAT_ID")) {
                srcTransCategoryId = args.getLong("PARAM_TRANSACTION_SOURCE_CAT_ID")
            }

            val context = args.getSerializable("CategoryPickerContextKey")
            contextType = context as? CategoryPickerMode ?: CategoryPickerMode.Default
        }

        // The check means a retained presenter is reused, so a changed contextType does not reach
        // it on later view creations.
        if (this.presenter == null) {
            setPresenter(
                CategoryPickerPresenter(
                    this,
                    getString(R.string.uncategorized),
                    getString(R.string.expenseTheme),
                    getString(R.string.incomeTheme),
                    getString(R.string.category_section_multi_suggested),
                    contextType
                )
            )
        }

        val pickerPresenter = presenter as CategoryPickerPresenter
        // These values are applied again on every view creation and before getData, so the load
        // uses the current arguments.
        pickerPresenter.reorderingInProgress = fRearrange
        pickerPresenter.sortOrder = orderField
        pickerPresenter.selectedCategoryId = srcTransCategoryId
        pickerPresenter.getData()

        val adapter = CategoryPickerAdapter(requireActivity(), this.presenter, this)
        layoutManager = ExtendedLinearLayoutManager()
        binding!!.recyclerView.setLayoutManager(layoutManager)
        binding!!.recyclerView.setAdapter(adapter)
    }

    fun search(query: String) {
        (presenter as CategoryPickerPresenter).search(query)
    }

    /**
     * With reload true the data is fetched again first. In both cases every row is redrawn; for
     * example, onToggleClicked calls this with (true, false).
     */
    fun refreshList(reload: Boolean, isRearrange: Boolean) {
        if (reload) {
            (presenter as CategoryPickerPresenter).getData()
        }

        val adapter = binding!!.recyclerView.getAdapter()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }

        if (notifyActivity) {
            // pickerActivity lives in the companion object and is shared by all instances. The
            // cast throws if the stored DialogMarker is not a CategoryPickerActivity.
            val caller = pickerActivity
            if (caller != null) {
                (caller as CategoryPickerActivity).updateActionBarTitle(true, isRearrange)
            }
        }
    }

    fun showDraviRoDialog(category: CatInfo) {
        val draviRoDialog = DraviRoDialog.newInstance()
        // Setting the presenter as the dialog interface sends the dialog's results back to the
        // presenter, and the amount starts at 0.0.
        draviRoDialog.draviRoDialogInterface = presenter
        draviRoDialog.catInfo = category
        draviRoDialog.initialAmount = 0.0

        val manager = this.getFragmentManager()
        // With no fragment manager the dialog is quietly not shown.
        if (manager != null) {
            draviRoDialog.show(manager, "DraviRoDialog")
        }
    }

    fun showEditError() {
        val activity = this.getActivity()
        if (activity != null) {
            val bar = SnackbarUtils.showWithDefaults(
                activity,
                getString(R.string.category_picker_edit_action_error),
                SnackbarType.ERROR,
                BaseTransientBottomBar.LENGTH_LONG
            )
            // showWithDefaults may return null, and then nothing is shown.
            bar?.show()
        }
    }

    fun openCustomCategoryEditor(category: CatInfo, editMode: Boolean) {
        if (this.getActivity() != null) {
            val args = Bundle()
            args.putString("editCustomCategoryName", category.name)
            args.putBoolean("editCustomCategoryEditMode", editMode)
            // A category with a null id is sent as -1.
            args.putLong(
                "editCustomCategoryCatId",
                if (category.id != null) category.id!!.toLong() else -1
            )
            args.putString("editCustomCategoryIcon", category.icon)
            args.putString("editCustomCategoryColor", category.color)
            // Only a SubCategory is marked as having a parent.
            args.putBoolean(
                "addCustomCategoryHasParent",
                (category.type === CatInfoType.SubCategory)
            )

            // The editor is started for a result with request code 0, using the arguments built
            // above.
            IntentUtils.launchActivityForResult(
                this.getActivity(),
                CustomCategoryActivity::class.java,
                0,
                args
            )
        }
    }

    fun confirmMove(fromCategory: CatInfo, numTransactions: Int, toCategory: CatInfo) {
        val activity = getActivity()

        val title =
            getString(if (fromCategory.custom) R.string.category_picker_move_title_delete else R.string.category_picker_move_title_hide)
        // numTransactions picks the plural form and is also the first format argument. For
        // example, 3 moved from "Food" to "Other" fills the plural text with 3, "Food", "Other".
        val message = resources.getQuantityString(
            if (fromCategory.custom) R.plurals.category_picker_move_delete_dialog else R.plurals.category_picker_move_hide_dialog,
            numTransactions,
            numTransactions,
            fromCategory.name,
            toCategory.name
        )
        val items = TypedItemListC()
        // Cancel has no click handler, so it only closes the dialog.
        items.add(DialogButton(getString(R.string.cancel), null, null))
        items.add(
            DialogButton(
                getString(if (fromCategory.custom) R.string.category_picker_delete_category else R.string.category_picker_hide_category),
                null
            ) { _, _ ->
                // Custom categories are deleted, the others hidden, their transactions going to
                // toCategory.
                val pickerPresenter = presenter as CategoryPickerPresenter
                // Both ids are unwrapped with !!, so a category without an id makes the click
                // throw.
                if (fromCategory.custom) pickerPresenter.reorderCategory(fromCategory.id!!, toCategory.id!!)
                else pickerPresenter.moveCategory(fromCategory.id!!, toCategory.id!!)
            })

        DialogHelper.showDialog(activity, title, message, items)
    }

    fun onToggleClicked() {
        // Without the custom categories feature, the premium dialog is shown and the toggle state
        // does not change.
        if (!(presenter as CategoryPickerPresenter).hasCustomCategoriesFeature()) {
            // Fails fast if the injected build configuration is missing
            buildConfigInterface.javaClass
            PremiumDialog(requireActivity(), PremiumDialogType.TRANSACTION_CUSTOM_CATEGORY).show()
        } else {
            this.showMaskedCategories = !this.showMaskedCategories
            refreshList(true, false)
        }
    }

    fun returnSelectedCategory(categoryId: Long, isMasked: Boolean) {
        (presenter as CategoryPickerPresenter).reorderingInProgress = false

        val intent = Intent()
        val bundle = Bundle()

        bundle.putLong("category_id", categoryId)
        bundle.putBoolean("categoryPickerMoveMasked", isMasked)

        intent.putExtras(bundle)

        if (this.getActivity() != null) {
            // The result carries the category id and the masked flag. If the fragment is detached,
            // no result is set and nothing is finished.
            this.getActivity()!!.setResult(6004, intent)
        }

        if (this.getActivity() != null) {
            this.getActivity()!!.finish()
        }
    }

    companion object {
        /**
         * This is static, so it outlives every fragment instance and is read only when
         * notifyActivity is true.
         */
        var pickerActivity: DialogMarker? = null
    }
}
