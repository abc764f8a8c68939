package com.pelnenex.gwt.rpc.client

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Marks GWT actions.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class GwtAction
