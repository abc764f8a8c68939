package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import basemodels.Tagged

/**
 * All items that can be added to the list of the DatesRanges Shortcuts Dialog/Months Dialog.
 */
interface DatesRangeItem : Tagged {

    /**
     * Tag values that implementations return to tell row kinds apart; they must stay distinct.
     */
    companion object {
        const val SHORTCUT_DIALOG_ROW: Int = 1
        const val SHORTCUT_DIALOG_FOOTER: Int = 2
        const val SHORTCUT_DIALOG_MONTH_ROW: Int = 3
    }
}
