/*
 * View holder for header rows, tagged "HEADER_ITEM", whose root view must be a TextView.
 */
package app.list.holder

import android.view.View
import android.widget.TextView
import app.binding.TitleHolder

class HeaderViewHolder2(itemView: View) :
    ItemViewHolder("HEADER_ITEM", itemView) {

    val binding = TitleHolder(itemView as TextView)

}
