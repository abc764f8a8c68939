/*
 * Gives each snackbar kind its ten colour and drawable resources, read as properties by the code
 * that draws the snackbar. All four entries follow one pattern. One accent colour fills the
 * background, both icon backgrounds and the progress track. The background colour is used for the
 * text, both icon tints and the progress tint. Only the start icon differs between kinds, and each
 * end icon is ic_close_round.
 */
package app.snackbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelnenex.androlinxo.featurebase.R

/**
 * The kind of a snackbar message, which sets its colours and icons (SnackbarUtils.showWithDefaults).
 */
enum class SnackbarType(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val startIcon: Int,
    @ColorRes val startIconTint: Int,
    @ColorRes val startIconBackground: Int,
    @DrawableRes val endIcon: Int,
    @ColorRes val endIconTint: Int,
    @ColorRes val endIconBackground: Int,
    @ColorRes val progressTint: Int,
    @ColorRes val progressBackgroundTint: Int,
) {
    /**
     * Arguments must follow the constructor's order. Every one is an Int, so swapping two colours
     * still compiles and only shows up on screen.
     */
    DEFAULT(R.color.default_text_color, R.color.background, R.drawable.ic_alert_point, R.color.background, R.color.default_text_color,
        R.drawable.ic_close_round, R.color.background, R.color.default_text_color, R.color.background, R.color.default_text_color),
    INFO(R.color.primarySystem, R.color.background, R.drawable.ic_alert, R.color.background, R.color.primarySystem,
        R.drawable.ic_close_round, R.color.background, R.color.primarySystem, R.color.background, R.color.primarySystem),
    SUCCESS(R.color.primaryPositive, R.color.background, R.drawable.ic_check, R.color.background, R.color.primaryPositive,
        R.drawable.ic_close_round, R.color.background, R.color.primaryPositive, R.color.background, R.color.primaryPositive),
    ERROR(R.color.primaryNegative, R.color.background, R.drawable.ic_warning, R.color.background, R.color.primaryNegative,
        R.drawable.ic_close_round, R.color.background, R.color.primaryNegative, R.color.background, R.color.primaryNegative)
}
