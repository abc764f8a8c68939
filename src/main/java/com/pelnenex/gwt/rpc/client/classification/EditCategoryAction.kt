package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Rename a category or change its icon.
 */
@GwtAction
@JsonAction
class EditCategoryAction(val categoryId: Long?, val name: String?, val icon: String?) : AbstractSecuredAction<EditCategoryResult>()
