package com.pelnenex.androlinxo.featurebase.ui._v2.core

import streams.DataStream

/**
 * Not a WorkflowScreen, so it declares KEY itself.
 */
abstract class WorkflowWidget<D, E>(val KEY: String, val widgetData: DataStream<D>, val eventHandler: E)
