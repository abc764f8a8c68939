/*
 * Derives a transaction category's display color and its drawable resource id.
 */
package app.account.label

import android.content.Context
import android.graphics.Color
import app.text.CommonUtils
import app.util.Strings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo

fun CatInfo.categoryColor(): Int {
    // Prepends "#" to the stored color, e.g. "FF0000" becomes "#FF0000"; Color.parseColor throws
    // on a malformed value.
    return Color.parseColor("#$color")
}

fun CatInfo.iconResId(context: Context): Int {
    // A custom icon containing "custom" maps "custom-x" to "ic_custom_x", other custom icons get
    // the drawable prefix, and built-in categories use the prefix plus their id; getIdentifier
    // returns 0 when no drawable matches.
    val drawableResName: String? = if (custom) {
        if (icon?.contains("custom") == true) {
            icon?.replace("custom-", "ic_custom_")
        } else {
            Strings.concatStrings(CommonUtils.getStringRes(R.string.prefix_drawable), icon.toString())
        }
    } else {
        CommonUtils.getStringRes(R.string.prefix_drawable) + id
    }
    return context.resources.getIdentifier(
        drawableResName,
        "drawable",
        context.packageName
    )
}
