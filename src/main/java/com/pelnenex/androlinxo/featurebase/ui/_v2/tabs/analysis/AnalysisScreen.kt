package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowSingleScreen
import analysis.EmptySpaceReason
import analysis.AnalysisItem
import io.reactivex.Observable

/**
 * Registered under KEY, which the view factory uses to pick the layout and component.
 */
class AnalysisScreen(
	screenData: Observable<AnalysisScreenData>,
	eventHandler: AnalysisWorkflow
) : WorkflowSingleScreen<AnalysisScreen.AnalysisScreenData, AnalysisScreen.Events>(KEY, screenData, eventHandler) {
	companion object {
		/**
		 * Must match the key bound in AnalysisViewFactory, otherwise no view is created for this
		 * screen.
		 */
		const val KEY = "ANALYSIS"
	}

	/**
	 * Events sent to the workflow manager
	 */
	interface Events {

		/**
		 * To call when the user clicks on the noaccount button
		 */
		fun onNoAccountClicked()

		/**
		 * To call when the view is attached
		 */
		fun onViewAttached()

		fun pause()

		/**
		 * To call when the user clicks on the budget analysis item
		 */
		fun onBudgetDetailsClicked()

		/**
		 * To call when the user clicks on the spending goals item
		 */
		fun onSpendingGoalsClicked()

		/**
		 * To call when the user clicks on the empty budget monitoring item
		 */
		fun onEmptyBudgetClicked(error: EmptySpaceReason)

		/**
		 * To call when the assets amounts are in stealth mode (or not)
		 */
		fun onStealthModeActivationStateChanged()

		/**
		 * To call when the user clicks on the empty financial assets item
		 */
		fun onFinancialAssetsEmptyClicked()

		/**
		 * To call when the user clicks the financial assets item
		 */
		fun onFinancialAssetsClicked()

		/**
		 * To call when the user clicks on the empty savings capacity analysis item
		 */
		fun onEmptySavingsCapacityClicked(error: EmptySpaceReason)

		/**
		 * To call when the user clicks on the empty spending goals item
		 */
		fun onEmptySpendingGoalsClicked()

		/**
		 * To call when the user clicks the savings capacity details item
		 */
		fun onSavingsCapacityDetailsClicked()

		/**
		 * To call when a bank connection has been updated
		 */
		fun onBankConnectionUpdated()

		/**
		 * To call when we receive a broadcast message
		 */
		fun onReceiveBroadcastMessage(intentAction: String)

		fun attach()
	}

	/**
	 * The different states of the screen
	 */
	sealed class State {
		/**
		 * Shown when there is no account to analyse. The view swaps the list for an empty state
		 * with a connect button.
		 */
		object NoAccountInAnalysisScreen : State()

		/**
		 * The item list is visible and the loader and empty state are hidden.
		 */
		object Loaded : State()

	}

	/**
	 * Screen data sent to the view
	 */
	data class AnalysisScreenData(
		val state: State? = null,
		val analysisItems: List<AnalysisItem>? = null
	)
}
