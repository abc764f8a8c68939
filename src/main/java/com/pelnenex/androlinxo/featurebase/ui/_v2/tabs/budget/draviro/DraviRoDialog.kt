/*
 * Shows a dialog for setting or removing an amount for one category, and every screen change comes
 * from a ViewModel's observed streams. onCreate gets the ViewModel and dismisses if catInfo was
 * never set. onCreateView inflates the binding, styles the window, injects dependencies and
 * subscribes to seven LiveData streams. onViewCreated wires the clicks and text changes and then
 * calls viewModel.init. User actions go to the ViewModel, which replies with models whose uiState
 * picks a state method that changes views, moves constraints or sends tracking events.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.account.label.categoryColor
import app.account.label.iconResId
import compat.ColorResolver
import app.binding.AmountFormBinding
import app.helpers.MainApplication
import app.tracking3.TrackingParams
import app.text.CommonUtils
import app.tracking2.TrackingRepositoryHolder
import app.injection.FeatureComponent
import app.injection.InjectingViewModelFactory
import androidx.core.widget.doOnTextChanged
import app.dialog.ResourceProvider
import tracking.Tracker2
import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.R.id as ViewIds
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogCloseModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogDeleteModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogHeaderModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogInputModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogMessageModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogTrackerModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogValidateModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoDialogInterface
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

import javax.inject.Inject

class DraviRoDialog : DialogFragment() {

    /**
     * Receives the close and refresh notices; while it is null, those notices are dropped.
     */
    var draviRoDialogInterface: DraviRoDialogInterface? = null
    /**
     * Passed to viewModel.init in onViewCreated; stays 0.0 when the caller sets nothing.
     */
    var initialAmount: Double = 0.0
    /**
     * Must be set by the caller before creation. onCreate dismisses the dialog and onViewCreated
     * skips init when it is not initialized.
     */
    lateinit var catInfo: CatInfo
    /**
     * Built in onCreate from this fragment's own viewModelStore, so its state belongs to this
     * dialog instance.
     */
    lateinit var viewModel: DraviRoDialogViewModel
    /**
     * The injected fields are filled in onCreateView, so nothing may read them earlier, for
     * example from onCreate.
     */
    @Inject
    lateinit var res: ResourceProvider
    @Inject
    lateinit var tracker: Tracker2
    /**
     * Called as a function in stateTrackerValidate, and the result is searched for the last
     * matching screen label.
     */
    @Inject
    lateinit var getLastTrackingHistoryOrigin: TrackingRepositoryHolder

    /**
     * Valid only from onCreateView until onDestroy; reading binding outside that span throws
     * through the !! in the getter.
     */
    private var _binding: AmountFormBinding? = null
    private val binding get() = _binding!!

    /**
     * The Close button passes false. The ViewModel's Perform close state passes true, which
     * additionally sends onDraviRoRefreshed; onDraviRoClosed comes from onDismiss in both cases.
     */
    private fun actionClose(needRefresh: Boolean) {
        dismiss()
        if (needRefresh) {
            draviRoDialogInterface?.onDraviRoRefreshed()
        }
    }

    private fun actionDelete() {
        viewModel.onDeleteClicked()
    }

    /**
     * Both the hint value and the typed value go to the ViewModel. For example, in the
     * hint-suggestion state the hint holds the suggestion while the typed value starts at 0.0.
     */
    private fun actionSave() {
        viewModel.onValidateClicked(
                binding.amountInput.getDoubleRawHintValue(),
                binding.amountInput.getDoubleRawValue()
        )
    }

    /**
     * Clones the current constraints, swaps only the end anchor of labelText and applies the
     * result back, so every other constraint in the root layout is kept.
     */
    private fun changeTitleConstraint(viewIdTarget: Int) {
        ConstraintSet().apply {
            clone(binding.root)
            clear(ViewIds.labelText, ConstraintSet.END)
            connect(
                    ViewIds.labelText, ConstraintSet.END,
                    viewIdTarget, ConstraintSet.START
            )
            applyTo(binding.root)
        }
    }

    /**
     * Only Perform ends the dialog. The other three states only restyle the close button and the
     * loading bar.
     */
    private fun handleCloseModel(model: DraviRoDialogCloseModel) {
        when(model.uiState) {
            DraviRoDialogCloseModel.UIState.Disable -> stateCloseDisable()
            DraviRoDialogCloseModel.UIState.Enable -> stateCloseEnable()
            DraviRoDialogCloseModel.UIState.Loading -> stateCloseLoading()
            DraviRoDialogCloseModel.UIState.Perform -> actionClose(true)
        }
    }

    /**
     * Visibility (Hide/Show) and enablement (Disable/Enable) are set separately, so a hidden
     * button keeps its last enabled flag.
     */
    private fun handleDeleteModel(model: DraviRoDialogDeleteModel) {
        when(model.uiState) {
            DraviRoDialogDeleteModel.UIState.Disable -> stateDeleteDisable()
            DraviRoDialogDeleteModel.UIState.Enable -> stateDeleteEnable()
            DraviRoDialogDeleteModel.UIState.Hide -> stateDeleteHide()
            DraviRoDialogDeleteModel.UIState.Show -> stateDeleteShow()
        }
    }

    private fun handleHeaderModel(model: DraviRoDialogHeaderModel) {
        when(model.uiState) {
            DraviRoDialogHeaderModel.UIState.Display -> stateHeaderDisplay(model)
            DraviRoDialogHeaderModel.UIState.Error -> stateHeaderError()
        }
    }

    /**
     * UpdateAmount only re-enables the field. The two Show states also set the hint and text
     * values and install a touch listener.
     */
    private fun handleInputModel(model: DraviRoDialogInputModel) {
        when (model.uiState) {
            DraviRoDialogInputModel.UIState.Disable -> stateInputDisable()
            DraviRoDialogInputModel.UIState.Enable -> stateInputEnable()
            DraviRoDialogInputModel.UIState.UpdateAmount -> stateInputShowAmount()
            DraviRoDialogInputModel.UIState.ShowHintSuggestion -> stateInputShowHintSuggestion(model)
            DraviRoDialogInputModel.UIState.ShowAlreadyDefinedAmount -> stateInputShowAlreadyDefinedAmount(model)
        }
    }


    private fun handleMessageModel(model: DraviRoDialogMessageModel) {
        when(model.uiState) {
            DraviRoDialogMessageModel.UIState.DisplaySuggestionMessage -> stateMessageDisplaySuggestion(model)
            DraviRoDialogMessageModel.UIState.Error -> stateMessageError()
            DraviRoDialogMessageModel.UIState.Hide -> stateMessageHide()
            DraviRoDialogMessageModel.UIState.Loading -> stateMessageLoading()
        }
    }

    private fun handleTrackerModel(model: DraviRoDialogTrackerModel) {
        when(model.uiState) {
            DraviRoDialogTrackerModel.UIState.Delete -> stateTrackerDelete(model)
            DraviRoDialogTrackerModel.UIState.Validate -> stateTrackerValidate(model)
        }
    }

    private fun handleValidateModel(model: DraviRoDialogValidateModel) {
        when(model.uiState) {
            DraviRoDialogValidateModel.UIState.Disable -> stateValidateDisable()
            DraviRoDialogValidateModel.UIState.Enable -> stateValidateEnable()
        }
    }

    /**
     * Pins the top of errorText below the given view. The top margin is
     * CommonUtils.scaleByDensity(30f), truncated by toInt, and is set on the cloned constraint
     * before it is applied.
     */
    private fun moveErrorMessage(viewIdTarget: Int) {
        ConstraintSet().apply {
            clone(binding.root)
            clear(ViewIds.errorText, ConstraintSet.TOP)
            connect(
                    ViewIds.errorText, ConstraintSet.TOP,
                    viewIdTarget, ConstraintSet.BOTTOM
            )
            val marginTop = CommonUtils.scaleByDensity(30f)
                .toInt()
            getConstraint(ViewIds.errorText).layout.topMargin = marginTop
            applyTo(binding.root)
        }
    }

    /**
     * Observers use the fragment, not its view, as lifecycle owner, and null emissions are ignored
     * by every observer here.
     */
    private fun observeClose() {
        viewModel.close().observe(this) { model -> if (model != null) handleCloseModel(model) }
    }

    private fun observeDelete() {
        viewModel.delete().observe(this) { model -> if (model != null) handleDeleteModel(model) }
    }

    private fun observeHeader() {
        viewModel.header().observe(this) { model -> if (model != null) handleHeaderModel(model) }
    }

    private fun observeInput() {
        viewModel.input().observe(this) { model -> if (model != null) handleInputModel(model) }
    }

    private fun observeMessage() {
        viewModel.message().observe(this) { model -> if (model != null) handleMessageModel(model) }
    }

    private fun observeTracker() {
        viewModel.tracker().observe(this) { model -> if (model != null) handleTrackerModel(model) }
    }

    private fun observeValidate() {
        viewModel.validate().observe(this) { model -> if (model != null) handleValidateModel(model) }
    }

    /**
     * Called from onCreateView, after injection, so handlers that use res or tracker find them
     * set.
     */
    private fun prepareObservers() {
        observeHeader()
        observeInput()
        observeMessage()
        observeClose()
        observeValidate()
        observeDelete()
        observeTracker()
    }

    /**
     * Every text change sends the current raw value, so the ViewModel can update the other models
     * as the user types.
     */
    private fun prepareUIActions() {
        binding.amountInput.doOnTextChanged { _, _, _, _ ->
            viewModel.onTextChanged(binding.amountInput.getDoubleRawValue())
        }
        binding.save.setClickAction { actionSave() }
        binding.delete.setClickAction { actionDelete() }
        // Closing by hand never asks the listener to refresh.
        binding.close.setClickAction { actionClose(false) }
    }

    /**
     * The close button stays visible but cannot be tapped, and the title end follows it again.
     */
    private fun stateCloseDisable() {
        binding.close.apply {
            visibility = View.VISIBLE
            isEnabled = false
        }
        binding.loadingBar.visibility = View.GONE
        changeTitleConstraint(ViewIds.close)
    }

    private fun stateCloseEnable() {
        binding.close.apply {
            visibility = View.VISIBLE
            isEnabled = true
        }
        binding.loadingBar.visibility = View.GONE
        changeTitleConstraint(ViewIds.close)
    }

    /**
     * The close button is GONE, so the title end is re-anchored to the loading bar that takes its
     * place.
     */
    private fun stateCloseLoading() {
        binding.close.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
        changeTitleConstraint(ViewIds.loadingBar)
    }

    private fun stateDeleteDisable() {
        binding.delete.isEnabled = false
    }

    private fun stateDeleteEnable() {
        binding.delete.isEnabled = true
    }

    private fun stateDeleteHide() {
        binding.delete.visibility = View.GONE
    }

    private fun stateDeleteShow() {
        binding.delete.visibility = View.VISIBLE
    }

    /**
     * A null catInfo leaves the header as it was. Otherwise the color, icon and name all come from
     * the model's catInfo, not from the dialog's field.
     */
    private fun stateHeaderDisplay(model: DraviRoDialogHeaderModel) {
        model.catInfo?.let { catInfo ->
            binding.categoryView.apply {
                color = catInfo.categoryColor()
                image = ColorResolver.getDrawable(
                        context,
                        catInfo.iconResId(context)
                )
            }
            binding.labelText.text = catInfo.name
        }
    }

    private fun stateHeaderError() {

    }

    private fun stateInputDisable() {
        binding.amountInput.isEnabled = false
    }

    private fun stateInputEnable() {
        binding.amountInput.isEnabled = true
    }

    /**
     * Not focusable at first, so a tap does not start editing the suggestion as text. The first
     * touch enables focus, resets the typed value to 0.0 and removes the listener. Returning false
     * lets the touch still reach the field's normal handling.
     */
    private fun stateInputShowHintSuggestion(model: DraviRoDialogInputModel) {
        binding.amountInput.isFocusable = false
        // The first touch makes the field focusable and starts from an empty amount
        binding.amountInput.setOnTouchListener { _, _ ->
            binding.amountInput.isFocusableInTouchMode = true
            binding.amountInput.setRawValueForText(0.0)
            binding.amountInput.setOnTouchListener(null)
            false
        }
        // A missing suggestion shows a hint of 0.0.
        binding.amountInput.setRawValueForHint(model.suggestion?.value?:0.0)
        binding.amountInput.isEnabled =true
    }

    /**
     * Here the listener stays attached and only enables touch focus. The hint is 0.0 and the text
     * holds the existing amount, or 0.0 when the suggestion is missing.
     */
    private fun stateInputShowAlreadyDefinedAmount(model: DraviRoDialogInputModel) {
        binding.amountInput.isFocusable = false
        binding.amountInput.setOnTouchListener { _, _ ->
            binding.amountInput.isFocusableInTouchMode = true
            false
        }
        binding.amountInput.setRawValueForHint(0.0)
        binding.amountInput.setRawValueForText(model.suggestion?.value?:0.0)
        binding.amountInput.isEnabled =true
    }

    private fun stateInputShowAmount() {
        binding.amountInput.isEnabled = true
    }

    /**
     * Fills the suggestion title format with the suggestion colorized in tertiarySystem. A null
     * suggestion fills it with an empty string. errorText is then placed under noteText.
     */
    private fun stateMessageDisplaySuggestion(model: DraviRoDialogMessageModel) {
        binding.errorText.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.noteText.visibility = View.VISIBLE
        binding.dateText.visibility = View.VISIBLE
        binding.noteText.text = String.format(
                getString(R.string.spending_goal_dialog_suggestion_title),
                model.suggestion?.colorize(ColorResolver.getColor(res.context, R.color.tertiarySystem))?:""
        )
        moveErrorMessage(ViewIds.noteText)
    }

    /**
     * Only errorText changes; the other message views keep their current visibility.
     */
    private fun stateMessageError() {
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Hides every message view, and errorText falls back to sitting under the separator.
     */
    private fun stateMessageHide() {
        binding.errorText.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.noteText.visibility = View.GONE
        binding.dateText.visibility = View.GONE
        moveErrorMessage(ViewIds.separator)
    }

    /**
     * Shows the progress bar with hintText, and errorText moves below hintText so that the two do
     * not overlap.
     */
    private fun stateMessageLoading() {
        binding.errorText.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE
        binding.noteText.visibility = View.GONE
        binding.dateText.visibility = View.GONE
        moveErrorMessage(ViewIds.hintText)
    }

    /**
     * Sends the delete event with the subcategory name and the server result under their property
     * keys.
     */
    private fun stateTrackerDelete(model: DraviRoDialogTrackerModel) {
        tracker.trackWithOptions(
                R.array.DeleteSubcategoryGoal,
                StrictStringMap<Any?>().apply {
                    putAll(
                            hashMapOf<String, Any>(
                                    CommonUtils.keyOf(PropertyKeys.subcategoryKey) to model.subcategoryName,
                                    CommonUtils.keyOf(PropertyKeys.serverSuccessKey) to model.serverSuccess
                            )
                    )
                }
        )
    }

    /**
     * Builds the validate event map, then looks through the tracking history for the last
     * ViewListOfGoals or ViewBudgetSubcategoryTransaction label. For example, history
     * [ViewListOfGoals, other, ViewBudgetSubcategoryTransaction] gives the screen name of
     * ViewBudgetSubcategoryTransaction under originKey. With no match, no origin key is added. The
     * map is converted to a StrictStringMap.
     */
    private fun stateTrackerValidate(model: DraviRoDialogTrackerModel) {
        tracker.trackWithOptions(
                R.array.SetupSubcategoryGoal,
                getLastTrackingHistoryOrigin()
                        .run {
                            hashMapOf<String, Any>(
                                    CommonUtils.keyOf(PropertyKeys.subcategoryKey) to model.subcategoryName,
                                    CommonUtils.keyOf(PropertyKeys.newKey) to model.isCreationMode,
                                    CommonUtils.keyOf(PropertyKeys.usedSuggestionKey) to model.hasUsedSuggestion,
                                    CommonUtils.keyOf(PropertyKeys.serverSuccessKey) to model.serverSuccess
                            ).apply {
                                // this@run is the tracking history; the apply receiver is the map
                                // being filled.
                                this@run.let {
                                    it.findLast { label ->
                                        label == R.array.ViewListOfGoals || label == R.array.ViewBudgetSubcategoryTransaction
                                    }?.also { label ->
                                        put(
                                                CommonUtils.keyOf(PropertyKeys.originKey),
                                                TrackingParams.getScreenName(label)
                                        )
                                    }
                                }
                            }
                        }
                        .let { CommonUtils.toStrictStringMap(it) }
        )
    }

    private fun stateValidateDisable() {
        binding.save.isEnabled = false
    }

    private fun stateValidateEnable() {
        binding.save.isEnabled = true
    }

    /**
     * The ViewModel is created even when catInfo is missing. dismiss() then closes the dialog, but
     * the view lifecycle may still run, which is why onViewCreated checks again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = InjectingViewModelFactory()
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DraviRoDialogViewModel::class.java]
        if (!this::catInfo.isInitialized) {
            dismiss()
        }
    }

    /**
     * The window gets a transparent ColorDrawable(0) background and no title. The title request is
     * made before the content view is attached, as Window.requestFeature requires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AmountFormBinding.inflate(inflater, container, false)

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            requestFeature(Window.FEATURE_NO_TITLE)
            attributes.windowAnimations = R.style.Dialog_Animation
        }
        (MainApplication.appComponent() as FeatureComponent).inject(this)
        prepareObservers()
        return binding.root
    }

    /**
     * The binding is released in onDestroy, so it lives across the whole fragment lifetime and not
     * just the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The listener is told before the superclass finishes the dismissal, whether the close came
     * from a button, the ViewModel or outside the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        draviRoDialogInterface?.onDraviRoClosed()
        super.onDismiss(dialog)
    }

    /**
     * Rounding is turned off and the actions are wired even without catInfo. Only init and the
     * screen-view event depend on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amountInput.roundingMode = false
        prepareUIActions()
        if (!this::catInfo.isInitialized) return
        viewModel.init(catInfo, initialAmount)
        tracker.track(R.array.ViewSettingSubcategoryGoal)
    }

    companion object {
        const val TAG = "DraviRoDialog"
        
        /**
         * This takes no arguments. Set catInfo, and optionally initialAmount and
         * draviRoDialogInterface, before the dialog is shown.
         */
        fun newInstance() = DraviRoDialog()
    }


}
