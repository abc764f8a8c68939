/*
 * Checks on construction that the loan offer layout holds every expected child, keeps the root and
 * two text views in a DetailBinding, and fills res from the application component. bind writes two
 * HTML string resources into those text views and attaches the listener to the root when one is
 * given. res is set in init, so bind can use it at once.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.loanoffer

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import androidx.viewbinding.ViewBindings
import app.account4.FragmentInjector
import javax.inject.Inject
import app.dialog.ResourceProvider
import views.setClickAction

class LoanOfferViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

  @Inject lateinit var res: ResourceProvider

  private val binding: DetailBinding

  init {
    // Looks the views up in layout order and fails on the first missing one.
    fun requireView(id: Int): View =
        ViewBindings.findChildViewById<View>(itemView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(id))
            )

    // Each cast also throws ClassCastException when the view exists but has another type.
    requireView(R.id.loanOfferCard) as CardContainerView
    val details = requireView(R.id.loanOfferDetails) as TextView
    requireView(R.id.loanOfferHeader) as TextView
    requireView(R.id.loanOfferIcon) as ImageView
    requireView(R.id.loanOfferLaw) as TextView
    val subtitle = requireView(R.id.loanOfferSubtitle) as TextView
    requireView(R.id.loanOfferTitle) as TextView
    requireView(R.id.separator1)
    requireView(R.id.separator2)

    binding = DetailBinding(
        itemView as ConstraintLayout,
        details,
        subtitle
        )
    // Injection happens by hand in init, so appComponent must already be set when a holder is
    // built, or the !! throws.
    LoanOfferViewHolder_MembersInjector.injectRes(
        this,
        FragmentInjector.appComponent!!.resourceProvider.get()
    )
  }

  fun bind(
      clickOnLoanOffer: View.OnClickListener?,
  ) {
    val item = binding
    // Markup in the string resource becomes styled text; this overload of fromHtml requires API
    // 24.
    item.valueText.text = Html.fromHtml(res.getString(R.string.loan_offer_subtitle), Html.FROM_HTML_MODE_LEGACY)!!
    item.titleText.text = Html.fromHtml(res.getString(R.string.loan_offer_details), Html.FROM_HTML_MODE_LEGACY)!!

    clickOnLoanOffer?.let {
      item.rootLayout.setClickAction(it)
    }
  }
}
