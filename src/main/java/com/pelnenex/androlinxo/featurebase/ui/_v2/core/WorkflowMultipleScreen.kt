/*
 * Screen identified by KEY that carries several data streams, each under a string name, plus one
 * event handler.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

import io.reactivex.Observable

abstract class WorkflowMultipleScreen<E>(override val KEY: String,
                                         val screenDatas: Map<String, Observable<out Any>>,
                                         val eventHandler: E) : WorkflowScreen<Any, Any>
