/*
 * A GWT-serializable dispatch ActionException for secured actions, adding a mutable flag that
 * marks the failure as a permission error.
 */
package com.pelnenex.gwt.dispatch.shared

import com.google.gwt.user.client.rpc.IsSerializable

import net.customware.gwt.dispatch.shared.ActionException

@Suppress("unused")
open class SecuredActionException : ActionException, IsSerializable {
    /**
     * Starts false, and no constructor sets it.
     */
    var isPermissionError = false

    constructor() : super() {}
    constructor(throwable: Throwable?) : super(throwable) {}
    constructor(message: String?) : super(message) {}
    constructor(message: String?, cause: Throwable?) : super(
        message,
        cause
    ) {
    }
}
