/*
 * Fills the empty-state widget with an image and a title based on no_account_message. It also sets
 * a positive-style button labelled with the connect text, whose tap runs the optional callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.empty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateBinding
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import buttons.ButtonStyle
import compat.ColorResolver

internal class AccountEmptyViewHolder(
    itemView: View,
    private val emptyAccountOnClick: (() -> Unit)?,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = EmptyStateBinding.bind(itemView)

    /**
     * The result of CommonUtils.setEmptyTitle, called with this widget, becomes the first argument
     * to ColorResolver.getDrawable, alongside the add-bank icon.
     */
    fun bind() = with(binding.emptyState) {
        setImage(
            ColorResolver.getDrawable(
                CommonUtils.setEmptyTitle(
                    context,
                    R.string.no_account_message,
                    this
                ),
                R.drawable.ic_empty_space_add_bank
            )
        )

        setButtonTitle(context.getString(R.string.loginprocess_overview_connect_text))
        buttonStyle = ButtonStyle.POSITIVE

        // Reassigned on every bind. A null callback is stored as it is.
        onButtonTap = emptyAccountOnClick
    }
}
