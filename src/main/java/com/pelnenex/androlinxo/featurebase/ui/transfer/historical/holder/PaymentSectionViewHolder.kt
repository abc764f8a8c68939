/*
 * Section header row: it binds LinearTextBinding once and shows PaymentDateModel.date, which the
 * presenter fills with either a payment date or its on-going label.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical.holder

import android.view.View
import android.widget.LinearLayout
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentDateModel
import app.binding.LinearTextBinding

internal class PaymentSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val binding: LinearTextBinding = LinearTextBinding.bind(itemView)
    val background: LinearLayout
        get() = binding.root

    fun bind(model: PaymentDateModel) {
        binding.textView.text = model.date
    }
}
