package app.analytics

import android.view.View

/**
 * One row of a bottom-sheet menu: a title (a string resource or a text), an optional icon, and
 * the action run when it is chosen. With an unavailability message the row shows that message and
 * can't be chosen.
 */
class BottomSheetMenuItem(
    val title: Any,
    val icon: Int? = null,
    val data: UnavailableData? = null,
    val listener: View.OnClickListener? = null,
)
