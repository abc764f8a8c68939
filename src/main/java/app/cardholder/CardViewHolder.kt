/*
 * Wraps a list item view in a CardCellHolder; the view must be a CardCell, or construction throws
 * ClassCastException.
 */
package app.cardholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardCellHolder
import com.pelnenex.androlinxo.platypus3000.cards.CardCell

class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val cardCellHolder = CardCellHolder(itemView as CardCell)
}
