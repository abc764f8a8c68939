/*
 * State that carries the full list of tagged items for the settings screen to show.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings

import analysis.TaggedValue

class DisplaySettings(
    val items: List<TaggedValue>,
) : FinancialAssetsState
