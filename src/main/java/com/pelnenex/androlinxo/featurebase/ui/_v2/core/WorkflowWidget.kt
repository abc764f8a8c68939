/*
 * Pairs a widget's data stream with its event handler under a KEY; it is not a WorkflowScreen.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

import io.reactivex.Observable

abstract class WorkflowWidget<D, E>(val KEY: String, val widgetData: Observable<D>, val eventHandler: E)
