/*
 * Base holder that exposes its item view as rootView; variant is ignored.
 */
package alertlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAlertViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    constructor(view: View, variant: Int) : this(view)
}
