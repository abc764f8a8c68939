/*
 * Callbacks for the shortcuts dialog: one receives the chosen shortcut, and the other runs
 * whenever the dialog is dismissed.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeShortcutItem

interface DatesRangeShortcutsDialogInterface {
    fun onDatesRangeShortcutsDialogClosed()
    fun onDatesRangeShortcutsDialogSelected(item: DatesRangeShortcutItem)
}
