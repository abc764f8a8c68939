/*
 * Common type for workflow screens, identified only by a string KEY.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.core

interface WorkflowScreen<T: Any, U: Any> {
    val KEY: String
}
