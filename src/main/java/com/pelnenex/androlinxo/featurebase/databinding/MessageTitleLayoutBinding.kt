package com.pelnenex.androlinxo.featurebase.databinding

import android.view.View
import android.widget.TextView
import com.pelnenex.androlinxo.featurebase.R

/** A title and a message (message_title_layout), as a screen includes it. */
class MessageTitleLayoutBinding(val root: View, val titleText: TextView, val messageText: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) =
            MessageTitleLayoutBinding(view, view.findViewById(R.id.tvTitle), view.findViewById(R.id.tvMessage))
    }
}
