/*
 * Screen identified by KEY that has one data stream of type D and an event handler of type E.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

import io.reactivex.Observable

abstract class WorkflowSingleScreen<D, E>(override val KEY: String,
                                          val screenData: Observable<D>,
                                          val eventHandler: E) : WorkflowScreen<Any, Any>
