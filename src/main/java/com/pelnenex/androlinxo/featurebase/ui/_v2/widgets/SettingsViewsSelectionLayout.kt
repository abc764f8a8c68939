/*
 * Shows a row of colored bullets and a subtitle naming the entries that are expanded. The
 * constructor inflates the inner layout and requires the bullets container, label and subtitle
 * views. Each refresh call rebuilds the bullets and text from a SettingsScreen info object.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.view.CytaVoEntry
import app.binding.LinearTextBinding2
import app.tracking.data.BaseEncoder.Companion.parseHexColor
import app.text.CommonUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.SettingsScreen

class SettingsViewsSelectionLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var binding:LinearTextBinding2




    init {
        val view = LayoutInflater.from(context).inflate(R.layout.settings_views_inner_layout, this, false)
        addView(view)
        // The bullets container, the label and the subtitle are all required by the layout
        var missingId = R.id.bullets
        val bullets = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
        var groupSubtitle: TextView? = null
        if (bullets != null) {
            missingId = R.id.groupLabel
            if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                missingId = R.id.groupSubtitle
                groupSubtitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            }
        }
        // missingId holds the ID of the first absent view, because each lookup runs only when the
        // previous one succeeded.
        if (bullets == null || groupSubtitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = LinearTextBinding2(bullets, groupSubtitle)

    }

    fun refresh(it: SettingsScreen.SettingsViewsSelectionInfo) {
        bulletViews(it.views, it.isAllFiltered)
    }




    private fun bulletViews(views: List<CytaVoEntry>, isAllFiltered: Boolean) {
        // Bullets are cleared first so repeated refresh calls do not stack up old views.
        binding.bullets.removeAllViews()
        // With the all-filtered flag and at least two entries, one bullet in the secondary color
        // and a fixed title stand for the whole set; with one entry or none the per-entry branch
        // runs instead.
        if (isAllFiltered && views.size >= 2) {
            binding.bullets.addView(
                getColoredBullet(CommonUtils.getColorCompat(R.color.secondarySystem))
            )
            binding.text.text = CommonUtils.getStringRes(R.string.panel_views_fake_view_title)
        } else {
            // Shadows the parameter: only expanded entries get bullets and names, and the plural
            // lookup below counts this filtered list.
            val views = views.filter { it.expanded }

            val accountsNames = buildString {
                views.forEach {
                    // An entry with no color code still adds its name but gets no bullet, so the
                    // bullet and name counts can differ.
                    it.cytaVo.color?.code?.let { colorString ->
                        val bullet = getColoredBullet(colorString.parseHexColor())
                        binding.bullets.addView(bullet)
                    }
                    append(it.cytaVo.name)
                    append(SEPARATOR_VIEWS_NAME)
                }
            }

            // When no entry is expanded the subtitle keeps its previous text.
            if (accountsNames.isNotEmpty()) {
                // Drops the trailing separator: names A and B build "A - B - ", which is trimmed
                // to "A - B".
                val name = accountsNames.substring(startIndex = 0, endIndex = accountsNames.length - SEPARATOR_VIEWS_NAME.length)

                val viewInformation = String.format(
                    resources.getQuantityString(R.plurals.overview_title_subtitle_views, views.size),
                    name,
                )

                binding.text.text = viewInformation
            }
        }
    }

    private fun getColoredBullet(idResColor: Int): ImageView {

        val imageView = ImageView(context)
        val layoutParam = LinearLayout.LayoutParams(CommonUtils.dpToPx(10), CommonUtils.dpToPx(10))
        layoutParam.setMargins(0, CommonUtils.dpToPx(6), CommonUtils.dpToPx(6), 0)
        imageView.layoutParams = layoutParam
        // A color of 0 shows the blank bullet drawable untinted; any other value tints the white
        // bullet with that color.
        if (idResColor == 0) {
            imageView.setImageResource(R.drawable.bullet_blank)
        } else {
            imageView.setImageResource(R.drawable.bullet_white)
            imageView.setColorFilter(idResColor)
        }
        return imageView
    }

    companion object {
        const val SEPARATOR_VIEWS_NAME = " - "
    }
}
