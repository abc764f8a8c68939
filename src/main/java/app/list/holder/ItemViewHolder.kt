/*
 * RecyclerView holder base carrying a string type tag; the one-argument constructor leaves type
 * uninitialized.
 */
package app.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder : RecyclerView.ViewHolder {

    lateinit var type: String

    constructor(type: String, rootView: View) : super(rootView) {
        this.type = type
    }

    constructor(rootView: View) : super(rootView)
}
