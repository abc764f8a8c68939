/*
 * Draws one selected-group row. bind() fills a label that is pluralised by the number of expanded
 * entries. It then rebuilds a strip of small coloured bullets, one per expanded entry, or a single
 * neutral bullet when everything is filtered. Last, it attaches the optional click listener to the
 * row's root view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.selectedgroup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.account.view.CytaVoEntry
import android.graphics.Color
import app.binding.ConstraintTextBinding
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.AppContext
import views.setClickAction

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountSelectedGroupItem

import logging.AppLogger

class AccountSelectedGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ConstraintTextBinding = ConstraintTextBinding.bind(itemView)

    fun bind(accountSelectedGroupItem: AccountSelectedGroupItem, onClickOnSelectedGroup: View.OnClickListener?) {
        bulletViews(accountSelectedGroupItem.views, accountSelectedGroupItem.isAllFiltered)

        // When the listener is null, this bind sets no click action.
        onClickOnSelectedGroup?.let { binding.rootView.setClickAction(it) }
    }

    private fun bulletViews(views: List<CytaVoEntry>, isAllFiltered: Boolean) {
        val visibleViews = views.filter { it.expanded }
        val size = visibleViews.size
        val ctx = AppContext.getResources()
        // The plural form follows the expanded count only: with 5 entries of which 3 are expanded,
        // the quantity passed is 3.
        binding.groupLabel.text = ctx.getQuantityString(R.plurals.account_selectedgroup_item_label, size)

        // Holders are recycled, so the bullets left by an earlier bind must be cleared, or they
        // would pile up.
        binding.bullets.removeAllViews()
        // This check counts all entries, expanded or not. With isAllFiltered set and 2 or more
        // entries, exactly one bullet in secondarySystem is drawn instead of per-entry colours.
        if (isAllFiltered && views.size >= 2) {
            AppLogger.info("we don't want to show this item when views isAllFiltered")
            binding.bullets.addView(getColoredBullet(CommonUtils.getColorCompat(R.color.secondarySystem)))
        } else {
            for (view in views.filter { it.expanded }) {
                // Entries with no colour or no code are skipped, so there can be fewer bullets
                // than the label's count.
                val accountColor = view.cytaVo.color ?: continue
                val code = accountColor.code ?: continue
                // The code comes without '#': "FF0000" is opaque red; an invalid code gives no colour.
                val colorResId = runCatching { Color.parseColor("#$code") }.getOrDefault(Color.TRANSPARENT)
                binding.bullets.addView(getColoredBullet(colorResId))
            }
        }
    }

    private fun getColoredBullet(idResColor: Int): ImageView {

        val context = binding.root.context
        // Each bullet is a 10dp square followed by a 6dp gap on its right.
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(CommonUtils.dpToPx(10), CommonUtils.dpToPx(10))
        layoutParams.setMargins(0, 0, CommonUtils.dpToPx(6), 0)
        val img = ImageView(context)
        img.layoutParams = layoutParams

        // The argument is a colour value, not a resource id. Color.TRANSPARENT is 0, so an
        // unparsable code lands here and shows the blank bullet rather than a tinted one.
        if (idResColor == 0) {
            img.setImageResource(R.drawable.bullet_blank)
        } else {
            img.setImageResource(R.drawable.bullet_white)
            img.setColorFilter(idResColor)
        }

        return img
    }


}
