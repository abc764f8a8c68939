/*
 * Declares a private integer duration constant, visible only within this file.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader

private const val RESPONSE_LAUNCHING_DURATION: Int = 125
