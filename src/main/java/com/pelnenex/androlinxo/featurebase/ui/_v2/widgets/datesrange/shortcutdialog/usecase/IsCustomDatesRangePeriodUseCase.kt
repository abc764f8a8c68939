/*
 * Tells whether a name equals the localized custom period label; res must be set before perform,
 * or the lateinit access throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R

class IsCustomDatesRangePeriodUseCase {
    lateinit var res: ResourceProvider

    fun perform(name: String): Boolean {
        return name == res.getString(R.string.spending_goals_custom_period)
    }
}
