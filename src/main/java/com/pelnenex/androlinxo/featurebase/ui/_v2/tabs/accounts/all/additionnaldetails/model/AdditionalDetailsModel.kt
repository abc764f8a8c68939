/*
 * Holds what a details row displays: separator colour, optional left and right icons, a loader
 * flag, and optional main and right texts.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.model

import android.text.SpannableString

import androidx.annotation.ColorRes

data class AdditionalDetailsModel(
    @ColorRes var separatorColorResId: Int,
    var leftIcon: AdditionalDetailsIcon?,
    var rightIcon: AdditionalDetailsIcon?,
    var showLoader: Boolean,
    var mainMessage: SpannableString?,
    var rightMessage: SpannableString?
)
