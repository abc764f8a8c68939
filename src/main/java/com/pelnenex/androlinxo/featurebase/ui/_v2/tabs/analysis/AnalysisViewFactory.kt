/*
 * Binds the analysis layout to AnalysisScreen.KEY and builds an AnalysisComponent for it. The cast
 * throws if a screen of another type uses that key.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory
import com.pelnenex.androlinxo.featurebase.ui._v2.core.WorkflowScreen

class AnalysisViewFactory : ViewFactory(
	bindings = listOf(
		bindLayout(
			AnalysisScreen.KEY,
			R.layout.v2_analysis_layout,
			{ screen: WorkflowScreen<*, *> ->
				AnalysisComponent(
					screen as AnalysisScreen
				)
			}
		)
	)
)
