package com.pelnenex.gwt.rpc.client.exception

/**
 * Open so PermissionException can extend it; unchecked through RuntimeException.
 */
open class FunctionalException : RuntimeException {
    constructor() {}

    /**
     * Constructor with reason
     * @param reason : reason of exception
     */
    constructor(reason: String?) : super(reason) {}

    constructor(reason: String?, cause: Throwable?) : super(reason, cause) {}

}
