/*
 * Shows a list of spending goals, driven by a view model. onCreate wires the lifecycle behaviours,
 * toolbar, list and two LiveData observers, and only then asks the view model to load. The main UI
 * model switches between empty, loading and ready by toggling which of the list, loader and empty
 * view is visible. The dialog UI model either starts the category picker or opens an edit dialog
 * that reports back to the view model. Creating a goal always goes through the category picker,
 * and a matching picker result reloads the list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListWithHeaderBinding
import buttons.ButtonStyle
import app.category.picker.CategoryPickerMode
import compat.ColorResolver
import app.error.ApiErrorHandler
import app.injection.InjectingViewModelFactory
import app.stealth.StealthModeController
import app.text.CommonUtils
import app.account.label.AppTheme
import app.account.label.tintToolbar
import tracking.Tracker2
import app.ui.InjectingActivity
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.DraviRoDialog
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.DraviRoActivityAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.DraviRoDividerItemDecoration
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoActivityDialogUIModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoActivityUIModel
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity
import java.lang.ref.WeakReference
import javax.inject.Inject

class DraviRoActivity : InjectingActivity() {

    /**
     * Assigned in onCreate. It is also handed to the edit dialog as its callback interface, so
     * dialog actions go straight to this view model.
     */
    lateinit var viewModel: DraviRoActivityViewModel

    @Inject
    lateinit var tracker: Tracker2

    private lateinit var binding: ListWithHeaderBinding
    /**
     * Nullable because the item click lambda is built before this field is assigned and reads it
     * only when a click happens.
     */
    private var adapter: DraviRoActivityAdapter? = null

    // Behaviours
    private lateinit var baseDiscretModeBehaviour: StealthModeController
    private lateinit var baseAPIErrorPopupBehaviour: ApiErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one instance per activity scope, so a configuration change
        // reuses the same view model and its LiveData.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[DraviRoActivityViewModel::class.java]
        binding = ListWithHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppTheme.apply(this)

        // Setup runs before the first load so observers are attached before loadSpendingGoals
        // starts emitting.
        setBehaviours()
        setToolBar()
        setRecyclerView()
        prepareObservers()

        tracker.track(R.array.ViewListOfGoals)
        viewModel.loadSpendingGoals()
    }

    private fun setBehaviours() {
        // Both behaviours hold the activity only through a WeakReference and react as lifecycle
        // observers once they are registered below.
        baseDiscretModeBehaviour = StealthModeController(WeakReference(this), stealthBar = binding.stealthBar.root)
        baseAPIErrorPopupBehaviour = ApiErrorHandler(WeakReference(this))
        lifecycle.addObserver(baseDiscretModeBehaviour)
        lifecycle.addObserver(baseAPIErrorPopupBehaviour)
    }

    private fun setRecyclerView() {
        // The position comes from a view tag rather than the adapter position. A missing or
        // non-Int tag ignores the click, and tag 2 selects the third adapter item.
        adapter = DraviRoActivityAdapter { view ->
            (view.getTag(R.id.spending_goal_item_position) as? Int)?.let { position ->
                adapter?.let { currentAdapter ->
                    viewModel.onClickItem(currentAdapter.items[position])
                }
            }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.spendingGoals.layoutManager = layoutManager
        // The divider is added only if the drawable resolves. It follows the layout manager's
        // vertical orientation.
        getDrawable(R.drawable.divider_standard)?.let { d ->
            binding.spendingGoals.addItemDecoration(
                    DraviRoDividerItemDecoration(this, layoutManager.orientation).apply { setDrawable(d) }
            )
        }
        binding.spendingGoals.adapter = adapter
    }

    private fun setToolBar() {
        binding.toolbar.apply {
            setTitleAndSubTitle(this)
            setNavigationOnClickListener { finish() }
            inflateMenu(R.menu.v2_budget_spending_goal_menu)
            this.tintToolbar(context)
            // Returns true for every menu item, so the toolbar consumes the click even for ids
            // other than the new-goal item.
            setOnMenuItemClickListener { item ->
                if (item?.itemId == R.id.budget_new_spending_goal) createDraviRo()
                true
            }
        }
        // Ties the toolbar's elevation to scrolling of the goal list.
        binding.toolbar.elevateOnScroll(binding.spendingGoals)
    }

    private fun setTitleAndSubTitle(toolbar: Toolbar) {
        val title = SpannableStringBuilder()
                .append(getString(R.string.spending_goals_settings_title))
        // The span covers the whole string, from 0 to its length, with no flags, so the entire
        // title uses the small toolbar text style.
        title.setSpan(
                TextAppearanceSpan(toolbar.context, R.style.ToolbarTextAppearanceLittleSize),
                0,
                title.length,
                0
        )
        toolbar.title = title

        val subTitle = SpannableStringBuilder().append(getString(R.string.spending_goals_settings_subtitle))
        // Same whole-string span as the title, using the inversed subtitle style.
        subTitle.setSpan(
                TextAppearanceSpan(toolbar.context, R.style.SubtitleToolbarAppearanceInversed),
                0,
                subTitle.length,
                0
        )
        toolbar.subtitle = subTitle
    }

    private fun prepareObservers() {
        observeUIModel()
        observeDialogUIModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when both the request code and the picker's own result code match. Any
        // other result, such as a cancelled picker, leaves the list as it is.
        if (requestCode == REQUEST_CODE_CATEGORY_PICKER && resultCode == CATEGORY_PICKER_OK) viewModel.loadSpendingGoals()
    }

    // ///////////
    // STATES METHODS
    // ///////////

    private fun stateEmpty() {
        // Each state method sets all three views, so exactly one of list, loader and empty view is
        // visible afterwards.
        binding.spendingGoals.visibility = View.GONE
        binding.loader.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE

        binding.emptyStateView.apply {
            image = ColorResolver.getDrawable(
                    CommonUtils.setEmptyTitle(context,
                            R.string.spending_goals_settings_empty_message, this),
                    R.drawable.ic_empty_space_objectifs
            )
            // The empty view's button starts the same creation flow as the toolbar menu item.
            buttonTitle = context.getString(R.string.spending_goals_settings_create_objective)
            buttonStyle = ButtonStyle.POSITIVE
            onButtonTap = {
                createDraviRo()
            }
        }
    }

    private fun stateReady(uiModel: DraviRoActivityUIModel) {
        binding.emptyStateView.visibility = View.GONE
        binding.loader.visibility = View.GONE
        binding.spendingGoals.visibility = View.VISIBLE

        // The whole data set is replaced and fully redrawn. If the adapter was never created, both
        // calls do nothing.
        adapter?.loadData(uiModel.spendingGoalsAdapterModel)
        adapter?.notifyDataSetChanged()
    }

    private fun stateLoading() {
        binding.spendingGoals.visibility = View.GONE
        binding.emptyStateView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    private fun stateNew() {
        createDraviRo()
    }

    private fun stateModify(dialogUIModel: DraviRoActivityDialogUIModel) {
        // The dialog receives the category info and starting amount from the UI model, and it is
        // shown under a fixed fragment tag.
        DraviRoDialog.newInstance().apply {
            draviRoDialogInterface = this@DraviRoActivity.viewModel
            catInfo = dialogUIModel.catInfo
            initialAmount = dialogUIModel.initialAmount
            show(supportFragmentManager, "DraviRoDialog")
        }
    }

    // ///////////
    // UI MODEL FOR VIEW
    // ///////////

    private fun observeDialogUIModel() {
        // Null emissions are skipped, so the screen keeps its current dialog state.
        viewModel.dialogUIModel().observe(this) { model ->
            model?.let { handleDialogUIModel(it) }
        }
    }

    /**
     * The when is used as the function's value, so it must cover every UIState. A new state needs
     * a branch here.
     */
    private fun handleDialogUIModel(model: DraviRoActivityDialogUIModel) = when (model.uiState) {
        DraviRoActivityDialogUIModel.UIState.New -> stateNew()
        DraviRoActivityDialogUIModel.UIState.Modify -> stateModify(model)
    }

    private fun observeUIModel() {
        // Null emissions are skipped, leaving the previous view state visible.
        viewModel.uIModel().observe(this) { model ->
            model?.let { handleUIModel(it) }
        }
    }

    /**
     * Each UI state maps to exactly one state method. Only Ready passes its model on, because it
     * carries the adapter data.
     */
    private fun handleUIModel(uiModel: DraviRoActivityUIModel) = when (uiModel.uiState) {
        DraviRoActivityUIModel.UIState.Empty -> stateEmpty()
        DraviRoActivityUIModel.UIState.Loading -> stateLoading()
        DraviRoActivityUIModel.UIState.Ready -> stateReady(uiModel)
    }

    private fun createDraviRo() {
        // The picker is opened in SelectOnly mode, passed under the shared extra key.
        val modePicker = CategoryPickerMode.SelectOnly
        val intent = Intent(this, CategoryPickerActivity::class.java)
                .apply { putExtra(EXTRA_CATEGORY_PICKER_CONTEXT, modePicker) }
        startActivityForResult(intent, REQUEST_CODE_CATEGORY_PICKER)
    }

    companion object {
        /**
         * These codes match the request code sent in createDraviRo and the result code
         * onActivityResult accepts.
         */
        private const val REQUEST_CODE_CATEGORY_PICKER = 5222
        private const val CATEGORY_PICKER_OK = 6300
        private const val EXTRA_CATEGORY_PICKER_CONTEXT = "CategoryPickerContextKey"
    }
}
