package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro

/**
 * Each value maps to one color resource in getDraviRoColor. A new value needs a branch there.
 */
enum class DraviRoColor {
    RED,
    GREEN,
    BLACK,
    GREY
}
