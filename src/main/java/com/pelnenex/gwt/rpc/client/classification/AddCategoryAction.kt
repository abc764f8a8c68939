package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Add a custom category under the category parentId.
 */
@GwtAction
@JsonAction
class AddCategoryAction(val name: String?, val icon: String?, val color: String?, val parentId: Long?) : AbstractSecuredAction<AddCategoryResult>()
