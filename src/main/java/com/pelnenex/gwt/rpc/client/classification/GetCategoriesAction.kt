/*
 * Secured request for the categories, with no parameters of its own, answered by a
 * GetCategoriesResult.
 */
package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class GetCategoriesAction : AbstractSecuredAction<GetCategoriesResult>() {

}
