/*
 * Builds the AdditionalDetailsModel for two kinds of details row, both with a tertiarySystem
 * separator. The information row carries a message and, on request, a right-hand next icon, and it
 * never shows a loader. The forecast row carries a state icon on the left, a loading flag and
 * separate date and amount texts.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.mapper

import android.text.SpannableString

import androidx.annotation.DrawableRes

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.model.AdditionalDetailsIcon
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.model.AdditionalDetailsModel

class AdditionalDetailsMapper {

    companion object {

        /**
         * With showAction true, the right icon is ic_next in primaryNegative on a
         * secondaryNegative background. With false, there is no right icon. There is never a left
         * icon or a right message.
         */
        fun mapToAdditionalInformationDetails(
            message: SpannableString,
            showAction: Boolean
        ): AdditionalDetailsModel {

            return AdditionalDetailsModel(
                separatorColorResId = R.color.tertiarySystem,
                leftIcon = null,
                rightIcon = if (showAction) {
                    val (iconColorResId, iconBackgroundColorResId) =
                        R.color.primaryNegative to R.color.secondaryNegative
                    AdditionalDetailsIcon(
                        R.drawable.ic_next,
                        iconColorResId,
                        iconBackgroundColorResId
                    )
                } else null,
                showLoader = false,
                mainMessage = message,
                rightMessage = null,
            )
        }

        /**
         * A left icon object is always built, even when forecastStateIconResId is null. Its tint
         * and background are left null.
         */
        fun mapToForecastDetails(
            isLoading: Boolean,
            @DrawableRes forecastStateIconResId: Int?,
            balanceDateMessage: SpannableString?,
            balanceAmountMessage: SpannableString?
        ): AdditionalDetailsModel {

            return AdditionalDetailsModel(
                separatorColorResId = R.color.tertiarySystem,
                leftIcon = AdditionalDetailsIcon(
                    iconResId = forecastStateIconResId,
                    iconColorResId = null,
                    iconBackgroundColorResId = null
                ),
                rightIcon = null,
                showLoader = isLoading,
                mainMessage = balanceDateMessage,
                rightMessage = balanceAmountMessage,
            )
        }
    }
}
