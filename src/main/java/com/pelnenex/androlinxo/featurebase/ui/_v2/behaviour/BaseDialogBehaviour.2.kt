package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour

/**
 * File-private, so these names cannot be used from other files.
 */
private const val DEFAULT = "DEFAULT"
private const val NONE = "NONE"
