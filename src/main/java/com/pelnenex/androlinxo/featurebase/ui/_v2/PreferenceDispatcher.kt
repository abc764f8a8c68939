package com.pelnenex.androlinxo.featurebase.ui._v2

import app.sync.ParamsBase
import auth.AuthJwtInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.BaseDialogBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.ObserveSyncBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.AccountsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.FindRecurringTransactionsAndComputeForecast
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.usecases.RefreshUpcomingTransaction
import com.pelnenex.api.v2.Api
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import io.reactivex.ObservableSource
import functions2.case_
import functions2.final_

/**
 *  Contains lambdas instances as SAM constructors
 */
class PreferenceDispatcher(@JvmField
                           val kind: Int,
                           @JvmField
                           val f: (Any?) -> Any?)
       : case_<Any>, final_<Any, Any?> {

    /**
     * kind picks the static target: 0 to 28 map to the listed entries, and any other value,
     * negatives included, goes to invokeModelStateConsumer.
     */
    override fun accept(t: Any) {
        when (kind) {
            // Nothing here ties kind to the types of t or f; the chosen handler receives them as
            // given.
            0 -> MainPelnenexActivity.acceptAccountsEvent(t, f)
            1 -> MainPelnenexActivity.acceptAnalysisResult(t, f)
            2 -> MainPelnenexActivity.acceptWorkflowValue(t, f)
            3 -> MainPelnenexActivity.acceptScreenValue(t, f)
            4 -> MainPelnenexViewModel.applyCallback(t, f)
            5 -> MainPelnenexViewModel.applyFunction(t, f)
            6 -> BaseDialogBehaviour.invokeProgressDialogConsumer(t, f)
            7 -> BaseDialogBehaviour.invokeProgressDialogAction(t, f)
            8 -> BaseDialogBehaviour.invokeRatingDialogAction(t, f)
            9 -> BaseDialogBehaviour.invokeRatingDialogConsumer(t, f)
            10 -> BaseDialogBehaviour.invokePremiumDialogAction(t, f)
            11 -> BaseDialogBehaviour.invokePremiumDialogConsumer(t, f)
            12 -> BaseDialogBehaviour.invokeMessageDialogConsumer(t, f)
            13 -> BaseDialogBehaviour.invokeMessageDialogAction(t, f)
            14 -> BaseDialogBehaviour.invokeExpirationDealConsumer(t, f)
            15 -> BaseDialogBehaviour.invokeExpirationDealAction(t, f)
            16 -> ObserveSyncBehaviour.invokeChallengeCallback(t, f)
            17 -> ObserveSyncBehaviour.invokeChallengeConsumer(t, f)
            18 -> ViewFactory.invokeFactoryConsumer(t, f)
            19 -> ViewFactory.invokeFactoryAction(t, f)
            20 -> AccountsWorkflow.invokeViewAttachedRefreshConsumer(t, f)
            21 -> AccountsWorkflow.invokeViewAttachedConsumer(t, f)
            22 -> AccountsWorkflow.invokeLoanOfferUrlConsumer(t, f)
            23 -> AccountsWorkflow.invokeLoanOfferSessionConsumer(t, f)
            24 -> AccountsWorkflow.invokeLoanJwtConsumer(t, f)
            25 -> AccountsWorkflow.invokeLoanConsumer(t, f)
            26 -> AccountsWorkflow.invokeUserPropertiesConsumer(t, f)
            27 -> AccountsWorkflow.invokeBankConsumer(t, f)
            28 -> AccountsWorkflow.invokeAddObservablesConsumer(t, f)
            else -> AccountsWorkflow.invokeModelStateConsumer(t, f)
        }
    }

    /**
     * Numbering here is separate from accept. Kind 0 casts to AuthJwtInfo here but routes accounts
     * events there. Values past 28 go to invokeSessionSingleMapper.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            // Each cast is to a nullable type, so a null result passes through, while a value of
            // another type throws ClassCastException.
            0 -> f.invoke(t) as AuthJwtInfo?
            1 -> f.invoke(t) as ParamsBase?
            2 -> f.invoke(t) as ParamsBase?
            3 -> f.invoke(t) as ObservableSource<*>?
            4 -> f.invoke(t) as List<*>?
            5 -> f.invoke(t) as Boolean?
            6 -> f.invoke(t) as Boolean?
            7 -> MainWorkflow.mapMainWorkflowOutput(t, f)
            8 -> MainWorkflow.mapMainWorkflowState(t, f)
            9 -> AccountsWorkflow.mapWorkflowScreen(t, f)
            10 -> AccountsWorkflow.mapFsmOutput(t, f)
            11 -> FindRecurringTransactionsAndComputeForecast.applyMapFunction(t, f)
            // Written fully qualified because a class with the same simple name is already
            // imported from the forecast package.
            12 -> com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.FindRecurringTransactionsAndComputeForecast.invokeMapper(t, f)
            13 -> AnalysisWorkflow.mapAnalysisScreen(t, f)
            14 -> AnalysisWorkflow.invokeScreenFunction(t, f)
            15 -> BudgetWorkflow.mapBudgetScreen(t, f)
            16 -> BudgetWorkflow.mapBudgetState(t, f)
            17 -> SavingsCapacityWorkflow.applyResultFunction(t, f)
            18 -> SavingsCapacityWorkflow.applyScreenFunction(t, f)
            19 -> SettingsWorkflow.mapWorkflowScreen(t, f)
            20 -> SettingsWorkflow.mapFsmOutput(t, f)
            21 -> RefreshUpcomingTransaction.mapUpcomingTransactions(t, f)
            22 -> f.invoke(t) as ObservableSource<*>?
            23 -> f.invoke(t) as ArrayList<*>?
            24 -> {
                // The result carries no value; only the cast is checked
                f.invoke(t) as Void?
                null
            }
            25 -> f.invoke(t) as SyncEvent?
            26 -> f.invoke(t) as String?
            27 -> f.invoke(t) as TransactionInfo?
            28 -> Api.invokeSignInSingleMapper(t, f)
            else -> Api.invokeSessionSingleMapper(t, f)
        }
    }
}
