package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.draviro.GetSpendingGoalsUseCase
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
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Calendar
import kotlin.math.abs

/**
 * The spending-goals screen: the goals with this month's amounts of their categories, in sections
 * (expenses, incomes, uncategorized) and an add row; a tapped goal opens its dialog to modify it,
 * the add row the category picker for a new one. A goal saved or deleted in the dialog reloads the
 * list.
 */
class DraviRoActivityViewModel : ViewModel(), Injector, DraviRoDialogInterface {

    lateinit var getSpendingGoals: GetSpendingGoalsUseCase

    private val uiModel = MutableLiveData<DraviRoActivityUIModel>()
    private val dialogUiModel = MutableLiveData<DraviRoActivityDialogUIModel>()

    fun uIModel(): LiveData<DraviRoActivityUIModel> = uiModel

    fun dialogUIModel(): LiveData<DraviRoActivityDialogUIModel> = dialogUiModel

    override fun inject(appComponent: AppComponent) {
        getSpendingGoals = (appComponent as FeatureComponent).provideGetSpendingGoalsUseCase()
    }

    /** An empty list, or a failed load, shows the empty state with its add button. */
    fun loadSpendingGoals() {
        uiModel.value = DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Loading)
        viewModelScope.launch {
            val goals = try {
                getSpendingGoals.fetchSpendingGoals(thisMonthTotals(), null)
            } catch (e: Throwable) {
                AppLogger.error(e, "Failed to load the spending goals")
                emptyList()
            }
            uiModel.value = if (goals.isEmpty()) {
                DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Empty)
            } else {
                DraviRoActivityUIModel(DraviRoActivityUIModel.UIState.Ready, DraviRoActivityAdapterMapper().map(goals))
            }
        }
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
