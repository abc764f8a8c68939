/*
 * Styles legal text as an underlined link in the primarySystem color. When tapped, it opens the
 * legal data page through AppUtils.launchUrl; requireActivity throws if the fragment is detached
 * at that moment.
 */
package addbank

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnenex.androlinxo.featurebase.R
import app.launch.AppUtils

internal class LegalLinkSpan(private val fragment: AddBankPopularFragment) : ClickableSpan() {

    override fun onClick(textView: View) {
        AppUtils.launchUrl(fragment.requireActivity(), emptyMap(),
                "https://legal.example/legal/fr/data.html",
                null)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = ContextCompat.getColor(fragment.res.context, R.color.primarySystem)
        textPaint.isUnderlineText = true
    }
}
