/*
 * Reply to DeleteBudgetTargetAction, a single shared instance that carries no data.
 */
package com.pelnenex.gwt.rpc.client.pfm.budget

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

object DeleteBudgetTargetResult : AbstractSecuredResult()
