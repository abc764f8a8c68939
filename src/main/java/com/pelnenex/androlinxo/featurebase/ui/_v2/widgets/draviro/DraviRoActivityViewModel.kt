package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget.BudgetTargetViewModel
import app.draviro.GetSpendingGoalsUseCase
import app.goals.SpendingGoalsCallback
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list.DraviRoActivityAdapterMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoActivityDialogUIModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoActivityUIModel
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spending.DraviRo
import java.util.Calendar
import kotlin.math.abs

/**
 * The spending-goals screen: the goals with this month's amounts of their categories, in sections
 * (expenses, incomes, uncategorized) and an add row; a tapped goal opens its dialog to modify it,
 * the add row the category picker for a new one. A goal saved or deleted in the dialog reloads the
 * list.
 */
class DraviRoActivityViewModel : ViewModel(), Injector, DraviRoDialogInterface, SpendingGoalsCallback {

    lateinit var getSpendingGoals: GetSpendingGoalsUseCase
    lateinit var targets: BudgetTargetViewModel

    private val uiModel = MutableLiveData<DraviRoActivityUIModel>()
    private val dialogUiModel = MutableLiveData<DraviRoActivityDialogUIModel>()

    fun uIModel(): LiveData<DraviRoActivityUIModel> = uiModel

    fun dialogUIModel(): LiveData<DraviRoActivityDialogUIModel> = dialogUiModel

    override fun inject(appComponent: AppComponent) {
        getSpendingGoals = (appComponent as FeatureComponent).provideGetSpendingGoalsUseCase()
        targets = appComponent.budgetTargetProvider.get() as BudgetTargetViewModel
    }

    /**
     * Through the use case's load, which first asks the targets repository for targets fetched
     * since the sign-in: while they are fetched it answers dataAreReady (or dataAreUnavailable)
     * here, and the goals are loaded again. An empty list, or a failed load, shows the empty state
     * with its add button.
     */
    fun loadSpendingGoals() {
        uiModel.value = DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Loading)
        targets.listener = this
        // Dispatched, not run at once: dataAreReady is told while the repository still enters Cached.
        viewModelScope.launch(Dispatchers.Main) {
            getSpendingGoals.loadSpendingGoals(this@DraviRoActivityViewModel, null, thisMonthTotals())
        }
    }

    override fun getSpendingGoals(goals: List<DraviRo>) {
        uiModel.value = if (goals.isEmpty()) {
            DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Empty)
        } else {
            DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Ready, DraviRoActivityAdapterMapper().map(goals))
        }
    }

    override fun getDraviRo(goal: DraviRo?) {
    }

    /** Told from the fetch's thread. */
    override fun dataAreUnavailable() {
        uiModel.postValue(DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Empty))
    }

    override fun dataAreReady() {
        loadSpendingGoals()
    }

    fun onClickItem(item: DraviRoAdapterItem) {
        when (item.type) {
            DraviRoAdapterItem.Type.Row -> dialogUiModel.value = DraviRoActivityDialogUIModel(
                DraviRoActivityDialogUIModel.UIState.Modify,
                item.catInfo ?: CatInfo(0L),
                abs(item.draviRoModel.draviRoAmount?.value ?: 0.0)
            )
            DraviRoAdapterItem.Type.Add -> dialogUiModel.value =
                DraviRoActivityDialogUIModel(DraviRoActivityDialogUIModel.UIState.New)
            DraviRoAdapterItem.Type.Header -> Unit
        }
    }

    override fun onDraviRoClosed() {
    }

    override fun onDraviRoRefreshed() {
        loadSpendingGoals()
    }

    override fun onDraviRoClicked() {
    }

    /** The category totals of the current month, which the goals are measured against. */
    private fun thisMonthTotals() = GetTotalsAndCountsAction().apply {
        val today = PelnenexDate.today()
        val calendar = Calendar.getInstance().apply { set(today.year, today.month - 1, 1) }
        per = GetTotalsAndCountsPer.Category
        startPelnenexDate = PelnenexDate(today.year, today.month, 1)
        endPelnenexDate = PelnenexDate(today.year, today.month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }
}
