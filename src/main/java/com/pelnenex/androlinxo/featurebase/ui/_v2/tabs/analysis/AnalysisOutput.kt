/*
 * Declares the two outputs the analysis workflow can emit: open budget details, or open savings
 * capacity details.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import com.pelnenex.androlinxo.featurebase.ui._v2.core.FSMOutput

open class AnalysisOutput : FSMOutput {
	object OpenBudgetDetails : AnalysisOutput()

	object OpenSavingsCapacityDetails : AnalysisOutput()
}
