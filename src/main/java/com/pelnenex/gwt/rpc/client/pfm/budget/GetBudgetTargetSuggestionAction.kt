package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.upcoming.IntervalUnit
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Asks the server to suggest a budget target for a category and period.
 */
@GwtAction
@JsonAction
class GetBudgetTargetSuggestionAction(
    val bankAccountId: Long?,
    val categoryId: Long?,
    val includeSubCategories: Boolean,
    val intervalUnit: IntervalUnit?,
    val intervalValue: Int,
    val startDate: PelnenexDate?
) : AbstractSecuredAction<GetBudgetTargetSuggestionResult>()
