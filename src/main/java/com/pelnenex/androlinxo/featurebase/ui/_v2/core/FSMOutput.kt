/*
 * Marker type for the values a workflow emits on its result stream.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

interface FSMOutput
