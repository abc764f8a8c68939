/*
 * Secured request, marked for GWT and JSON dispatch, for the item counts of one category;
 * categoryId is settable only through the constructor and stays 0 otherwise.
 */
package com.pelnenex.gwt.rpc.client.classification

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class CountItemsForCategoryAction : AbstractSecuredAction<CountItemsForCategoryResult> {
    var categoryId: Long = 0
        private set

    constructor() {}
    constructor(categoryId: Long) {
        this.categoryId = categoryId
    }
}
