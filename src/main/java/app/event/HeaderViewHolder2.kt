/*
 * Holds the two text views of a list header row and sets their text. The constructor looks up
 * tvBank and tvMessage in the row and throws with the missing ID's resource name if either is
 * absent. It then wraps both in a TwoTextRowBinding that bankName and accountSyncMessage write to.
 */
package app.event

import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.TwoTextRowBinding

import com.pelnenex.androlinxo.featurebase.R
import androidx.viewbinding.ViewBindings

class HeaderViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: TwoTextRowBinding

    init {
        val bankNameText = ViewBindings.findChildViewById(itemView, R.id.tvBank) as TextView?
        val messageText = bankNameText?.let { ViewBindings.findChildViewById(itemView, R.id.tvMessage) as TextView? }

        if (bankNameText == null || messageText == null) {
            // When both views are missing, tvBank is reported, because messageText is then null as
            // well.
            val missingId = if (bankNameText == null) R.id.tvBank else R.id.tvMessage
            val resName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // the row's root view must be a LinearLayout
        itemView as LinearLayout
        binding = TwoTextRowBinding(bankNameText, messageText)
    }

    fun bankName(name: String) {
        binding.firstText.text = name
    }

    fun accountSyncMessage(text: Spanned?) {
        binding.secondText.text = text
    }

}
