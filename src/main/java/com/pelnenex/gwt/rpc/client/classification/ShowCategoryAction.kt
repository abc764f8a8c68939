package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Show category.
 */
@GwtAction
@JsonAction
class ShowCategoryAction(val categoryId: Long?) : AbstractSecuredAction<ShowCategoryResult>()
