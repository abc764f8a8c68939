package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget

/**
 * Each public constructor sets at most one selector (budgetTarget, accountId or accountReference)
 * and leaves the others null; the count-only one sets none. The three selector overloads all take
 * nullable types, so a bare null argument is ambiguous and must be given a type.
 */
@GwtAction
@JsonAction
class GetBudgetHistoryAction: AbstractSecuredAction<GetBudgetHistoryResult> {

    var accountId: Long? = null
        private set
    var budgetTarget: BudgetTarget? = null
        private set
    @AssertStringSize
    var accountReference: String? = null
        private set
    /**
     * Number of periods to fetch; stays 0 only through the private constructor, and nothing here
     * bounds it.
     */
    var historyCount = 0
        private set

    private constructor() {
    }

    /**
     * @param historyCount the length of the history period to retrieve
     */
    constructor(historyCount: Int) {
        this.historyCount = historyCount
    }

    /**
     * @param budgetTarget the BudgetTarget to retrieve history for
     * @param historyCount number of budget period to retrieve
     */
    constructor(budgetTarget: BudgetTarget?, historyCount: Int) {
        this.budgetTarget = budgetTarget
        this.historyCount = historyCount
    }

    /**
     * @param accountId the accountId to retrieve history for
     * @param historyCount number of budget period to retrieve
     */
    constructor(accountId: Long?, historyCount: Int) {
        this.accountId = accountId
        this.historyCount = historyCount
    }

    /**
     * @param accountReference the accountReference to retrieve history for
     * @param historyCount number of budget period to retrieve
     */
    constructor(accountReference: String?, historyCount: Int) {
        this.accountReference = accountReference
        this.historyCount = historyCount
    }

    override fun toString(): String {
        return "GetBudgetHistoryAction{" +
                "super=" + super.toString() +
                ", accountId=" + accountId +
                ", budgetTarget=" + budgetTarget +
                ", accountReference='" + accountReference + '\''.toString() +
                ", historyCount=" + historyCount +
                '}'.toString()
    }

}
