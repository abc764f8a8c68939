package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.budget.BudgetTargetApi
import app.budget.BudgetTargetViewModel
import app.dialog.FinancialValue
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogCloseModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogDeleteModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogHeaderModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogInputModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogMessageModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogTrackerModel
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.draviro.model.DraviRoDialogValidateModel
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import kotlinx.coroutines.launch
import kotlin.math.abs
import logging.AppLogger

/**
 * The spending-goal dialog of one category: shows the goal already set, or else the amount the
 * server suggests, and saves (adds or edits) or deletes the goal. Each part of the form has its
 * own model; the dialog only renders them.
 */
class DraviRoDialogViewModel : ViewModel(), Injector {

    lateinit var budgetTargetApi: BudgetTargetApi
    lateinit var draviRoRepository: BudgetTargetViewModel

    private val close = MutableLiveData<DraviRoDialogCloseModel>()
    private val delete = MutableLiveData<DraviRoDialogDeleteModel>()
    private val header = MutableLiveData<DraviRoDialogHeaderModel>()
    private val input = MutableLiveData<DraviRoDialogInputModel>()
    private val message = MutableLiveData<DraviRoDialogMessageModel>()
    private val tracker = MutableLiveData<DraviRoDialogTrackerModel>()
    private val validate = MutableLiveData<DraviRoDialogValidateModel>()

    private lateinit var catInfo: CatInfo
    /** The goal set for the category, or null when the dialog creates one. */
    private var target: BudgetTarget? = null
    private var suggestion: Double? = null

    fun close(): LiveData<DraviRoDialogCloseModel> = close
    fun delete(): LiveData<DraviRoDialogDeleteModel> = delete
    fun header(): LiveData<DraviRoDialogHeaderModel> = header
    fun input(): LiveData<DraviRoDialogInputModel> = input
    fun message(): LiveData<DraviRoDialogMessageModel> = message
    fun tracker(): LiveData<DraviRoDialogTrackerModel> = tracker
    fun validate(): LiveData<DraviRoDialogValidateModel> = validate

    override fun inject(appComponent: AppComponent) {
        val component = appComponent as FeatureComponent
        budgetTargetApi = BudgetTargetApi(component.api())
        draviRoRepository = component.budgetTargetProvider.get() as BudgetTargetViewModel
    }

    /**
     * Looks the category's goal up. An initial amount above 0 (the caller's current goal) is shown
     * as it is; without a goal the server's suggestion is shown as the hint.
     */
    fun init(catInfo: CatInfo, initialAmount: Double) {
        this.catInfo = catInfo
        header.value = DraviRoDialogHeaderModel(DraviRoDialogHeaderModel.UIState.Display, catInfo)
        close.value = DraviRoDialogCloseModel(DraviRoDialogCloseModel.UIState.Enable)
        input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.Disable)
        validate.value = DraviRoDialogValidateModel(DraviRoDialogValidateModel.UIState.Disable)
        delete.value = DraviRoDialogDeleteModel(DraviRoDialogDeleteModel.UIState.Hide)
        message.value = DraviRoDialogMessageModel(DraviRoDialogMessageModel.UIState.Loading)
        viewModelScope.launch {
            try {
                target = budgetTargetApi.fetchBudgetTargets().lastOrNull { it.categoryId == catInfo.id }
                val amount = target?.amount ?: initialAmount
                if (target != null || initialAmount > 0) {
                    showDefinedAmount(amount)
                } else {
                    suggestion = budgetTargetApi.suggestBudgetTarget(BudgetTarget().also { it.categoryId = catInfo.id }).suggestedAmount?.let { abs(it) }
                    val suggested = FinancialValue(suggestion ?: 0.0)
                    input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.ShowHintSuggestion, suggested)
                    message.value = DraviRoDialogMessageModel(DraviRoDialogMessageModel.UIState.DisplaySuggestionMessage, suggested)
                    validate.value = DraviRoDialogValidateModel(
                        if ((suggestion ?: 0.0) > 0) DraviRoDialogValidateModel.UIState.Enable else DraviRoDialogValidateModel.UIState.Disable
                    )
                }
            } catch (e: Throwable) {
                AppLogger.error(e, "Failed to load the spending goal")
                input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.Enable)
                message.value = DraviRoDialogMessageModel(DraviRoDialogMessageModel.UIState.Error)
            }
        }
    }

    private fun showDefinedAmount(amount: Double) {
        input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.ShowAlreadyDefinedAmount, FinancialValue(amount))
        message.value = DraviRoDialogMessageModel(DraviRoDialogMessageModel.UIState.Hide)
        validate.value = DraviRoDialogValidateModel(DraviRoDialogValidateModel.UIState.Enable)
        if (target != null) {
            delete.value = DraviRoDialogDeleteModel(DraviRoDialogDeleteModel.UIState.Show)
            delete.value = DraviRoDialogDeleteModel(DraviRoDialogDeleteModel.UIState.Enable)
        }
    }

    /** Save is possible with a typed amount above 0, or with a suggestion to keep. */
    fun onTextChanged(amount: Double) {
        val enabled = amount > 0 || (amount == 0.0 && (suggestion ?: 0.0) > 0 && target == null)
        validate.value = DraviRoDialogValidateModel(
            if (enabled) DraviRoDialogValidateModel.UIState.Enable else DraviRoDialogValidateModel.UIState.Disable
        )
    }

    /**
     * The typed amount wins; an empty field keeps the hint (the suggestion). The goal is edited
     * when the category has one, added otherwise; the dialog closes once the server agreed.
     */
    fun onValidateClicked(hintAmount: Double, amount: Double) {
        val usedSuggestion = amount <= 0 && hintAmount > 0
        val value = if (usedSuggestion) hintAmount else amount
        val existing = target
        setBusy()
        viewModelScope.launch {
            val success = try {
                if (existing != null) {
                    // The list and the dialog show the goal unsigned; the target keeps its sign (expenses < 0).
                    draviRoRepository.updateTarget(existing.also { it.amount = if (it.amount < 0) -abs(value) else abs(value) })
                    true
                } else {
                    draviRoRepository.addTarget(BudgetTarget().also {
                        it.categoryId = catInfo.id
                        // A spending goal is a limit on expenses: stored negative, as the server's targets are.
                        it.amount = -abs(value)
                    })
                }
            } catch (e: Throwable) {
                AppLogger.error(e, "Failed to save the spending goal")
                false
            }
            tracker.value = DraviRoDialogTrackerModel(
                DraviRoDialogTrackerModel.UIState.Validate,
                catInfo.name ?: "",
                existing == null,
                usedSuggestion.toString(),
                success,
            )
            finish(success)
        }
    }

    fun onDeleteClicked() {
        val id = target?.id ?: return
        setBusy()
        viewModelScope.launch {
            val success = draviRoRepository.removeTarget(id)
            tracker.value = DraviRoDialogTrackerModel(DraviRoDialogTrackerModel.UIState.Delete, catInfo.name ?: "", serverSuccess = success)
            finish(success)
        }
    }

    private fun setBusy() {
        close.value = DraviRoDialogCloseModel(DraviRoDialogCloseModel.UIState.Loading)
        input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.Disable)
        validate.value = DraviRoDialogValidateModel(DraviRoDialogValidateModel.UIState.Disable)
        if (target != null) delete.value = DraviRoDialogDeleteModel(DraviRoDialogDeleteModel.UIState.Disable)
    }

    /** Success closes the dialog (and asks its host to refresh); a failure shows the error and lets the user retry. */
    private fun finish(success: Boolean) {
        if (success) {
            close.value = DraviRoDialogCloseModel(DraviRoDialogCloseModel.UIState.Perform)
        } else {
            message.value = DraviRoDialogMessageModel(DraviRoDialogMessageModel.UIState.Error)
            close.value = DraviRoDialogCloseModel(DraviRoDialogCloseModel.UIState.Enable)
            input.value = DraviRoDialogInputModel(DraviRoDialogInputModel.UIState.Enable)
            validate.value = DraviRoDialogValidateModel(DraviRoDialogValidateModel.UIState.Enable)
            if (target != null) delete.value = DraviRoDialogDeleteModel(DraviRoDialogDeleteModel.UIState.Enable)
        }
    }
}
