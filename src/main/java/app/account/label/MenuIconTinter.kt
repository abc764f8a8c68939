/*
 * Tints each menu item's icon with icon_tint; mutate() gives the item its own drawable state so
 * other users of that drawable keep their color.
 */
package app.account.label

import android.content.Context
import android.view.Menu
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
fun Menu.tintMenuIcons(context: Context) {
    for (i in 0 until size()) {
        val item = getItem(i)
        item?.icon?.mutate()?.let { drawable ->
            drawable.setTint(ColorResolver.getColor(context, R.color.icon_tint))
            item.icon = drawable
        }
    }
}
