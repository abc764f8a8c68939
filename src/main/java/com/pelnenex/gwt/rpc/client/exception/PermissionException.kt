package com.pelnenex.gwt.rpc.client.exception

/**
 * Classe reservee pour les exceptions de securite
 *
 */
class PermissionException : FunctionalException {

    /**
     * There is no reason-only constructor; pass a null cause to give just a reason.
     */
    constructor() {}

    /**
     *
     * @param reason of exception
     * @param cause of exception
     */
    constructor(reason: String?, cause: Throwable?) : super(reason, cause) {}
}
