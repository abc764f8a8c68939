package com.pelnenex.gwt.rpc.client.exception

/**
 * class reserved for technical exception
 *
 */
class TechnicalException(reason: String?) : RuntimeException(reason)
