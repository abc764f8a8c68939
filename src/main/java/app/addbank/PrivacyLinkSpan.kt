package app.addbank

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import app.launch.AppUtils

/**
 * A clickable text span that opens the fixed data privacy page through AppUtils and draws the link
 * underlined in the primary system colour.
 */
class PrivacyLinkSpan(val owner: BankFragment) : ClickableSpan() {
  override fun onClick(textView: View) {
    AppUtils.launchUrl(owner.requireActivity(), emptyMap(), "https://legal.example/legal/fr/data.html", null)
  }

  override fun updateDrawState(textPaint: TextPaint) {
    // The base styling is applied first, so the colour and underline set below override it.
    super.updateDrawState(textPaint)
    ColorResolver.getColor(owner.res.context, R.color.primarySystem).also {
      textPaint.color = it
      textPaint.isUnderlineText = true
    }

  }
}
