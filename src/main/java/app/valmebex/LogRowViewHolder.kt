package app.valmebex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.roundimage.RoundImageView

/**
 * A login attempt row of the connection logs: its status icon and its text. The adapter assigns
 * both views before binding.
 */
class LogRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var statusIcon: RoundImageView
    lateinit var logLabelTextView: TextView
}
