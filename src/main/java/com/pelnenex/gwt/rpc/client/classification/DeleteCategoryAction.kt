package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Delete a custom category; its transactions move to targetId.
 */
@GwtAction
@JsonAction
class DeleteCategoryAction(val categoryId: Long?, val targetId: Long?) : AbstractSecuredAction<DeleteCategoryResult>()
