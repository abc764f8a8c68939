/*
 * Shared abstract holder type for the offer rows in this package.
 */
package app.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseOfferViewHolder(viewType: Int, rootView: View) : RecyclerView.ViewHolder(rootView) {

}
