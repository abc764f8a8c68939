/*
 * Two toolbar tinting functions that differ only in color, accounts_icon_tint or icon_tint, each
 * applied to every menu icon and to the navigation icon. JvmName lets Java callers reach them as
 * static methods of ToolbarIconTinter.
 */
@file:JvmName("ToolbarIconTinter")

package app.account.label

import android.content.Context
import androidx.appcompat.widget.Toolbar
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
/**
 * Tints the toolbar menu icons and navigation icon with the accounts icon tint.
 */
fun Toolbar.tintToolbarAccounts(context: Context) {
    // menu items
    for (i in 0 until menu.size()) {
        // The icon is mutated before tinting so shared instances elsewhere keep their color, then
        // set back on the same item.
        menu.getItem(i)?.icon?.mutate()?.let { drawable ->
            drawable.setTint(ColorResolver.getColor(context, R.color.accounts_icon_tint))
            menu.getItem(i).icon = drawable
        }
    }
    // navigation icon
    navigationIcon?.mutate()?.let { drawable ->
        drawable.setTint(ColorResolver.getColor(context, R.color.accounts_icon_tint))
        // Reassigning the tinted drawable makes the toolbar show the updated navigation icon.
        navigationIcon = drawable
    }
}


/**
 * Same steps as tintToolbarAccounts, but with the general icon_tint color.
 */
fun Toolbar.tintToolbar(context: Context) {
    // menu items
    for (i in 0 until menu.size()) {
        menu.getItem(i)?.icon?.mutate()?.let { drawable ->
            drawable.setTint(ColorResolver.getColor(context, R.color.icon_tint))
            menu.getItem(i).icon = drawable
        }
    }
    // navigation icon
    navigationIcon?.mutate()?.let { drawable ->
        drawable.setTint(ColorResolver.getColor(context, R.color.icon_tint))
        navigationIcon = drawable
    }
}
