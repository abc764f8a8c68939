/*
 * Holds the row enter animation's 300 ms duration and 40 ms per-position delay, plus two alpha
 * levels.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.constant

open class Constant {
    companion object {
        val ANIMATION_DURATION_IN_MS = 300L
        val ANIMATION_OFFSET_FACTOR: Long = 40L
        val ACTIVATED_ALPHA = 1.0f
        val DEACTIVATED_ALPHA = 0.4f
    }
}
