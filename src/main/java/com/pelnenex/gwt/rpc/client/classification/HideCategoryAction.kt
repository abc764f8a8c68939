package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Hide category.
 */
@GwtAction
@JsonAction
class HideCategoryAction(val categoryId: Long?, val destinationId: Long?) : AbstractSecuredAction<HideCategoryResult>()
