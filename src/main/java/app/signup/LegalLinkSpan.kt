/*
 * Clickable span for legal links on the sign-up password screen, where id 0 opens the first fixed
 * URL and any other id opens the second.
 */
package app.signup

import android.text.style.ClickableSpan
import android.view.View

import app.launch.CommonHelpers

class LegalLinkSpan(
    val owner: SignUpPasswordFragment,
    private val id: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        when (this.id) {
            0 -> {
                val fragment = this.owner
                // Requires the injected build config wrapper
                fragment.buildConfigWrapper
                // Both links use request code 901, so the result alone cannot tell them apart.
                CommonHelpers.openUrlForResult(901, fragment, "https://legal.example/terms/cgu.html", false)
            }
            else -> {
                this.owner.buildConfigWrapper
                CommonHelpers.openUrlForResult(901, this.owner, "https://legal.example/terms/politique-de-confidentialite.html", false)
            }
        }
    }
}
