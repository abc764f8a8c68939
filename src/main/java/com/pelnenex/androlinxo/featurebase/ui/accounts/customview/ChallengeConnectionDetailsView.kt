/*
 * Shows a challenge connection as a logo next to a text line built from a
 * ChallengeConnectionDetails. The constructor inflates the layout, finds both required children
 * and wraps them in an IconTextBinding, so show can always write through binding. If either child
 * is missing from the layout, construction fails with a NullPointerException.
 */
package com.pelnenex.androlinxo.featurebase.ui.accounts.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconTextBinding
import app.challenge.ChallengeConnectionDetails
import com.squareup.picasso.Picasso
import com.pelnenex.androlinxo.featurebase.R
import androidx.viewbinding.ViewBindings

class ChallengeConnectionDetailsView(
	context: Context,
	attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

	var binding: IconTextBinding

	init {
		// attachToRoot is false, so the inflated root is added explicitly as this layout's only
		// child, while passing this as the parent still lets the root's layout params resolve.
		val view = LayoutInflater.from(context).inflate(R.layout.challenge_connection_details_layout, this, false)
		addView(view)

		// Every required child view must be present in the inflated layout
		val detailsTextView = ViewBindings.findChildViewById<TextView>(view, R.id.challengeConnectionDetailsDetailsTextView)
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(R.id.challengeConnectionDetailsDetailsTextView)
			)
		val providerLogoImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.challengeConnectionDetailsProviderLogoImageView)
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(R.id.challengeConnectionDetailsProviderLogoImageView)
			)
		// Assigned inside init, which is why the non-null var needs no initializer; the logo goes
		// first and the text second.
		binding = IconTextBinding(providerLogoImageView, detailsTextView)
	}

	/** Shows the connection's name over its owner's, and the provider's logo when it has one. */
	fun show(details: ChallengeConnectionDetails) {
		// listOfNotNull drops a missing name or owner, so name "Savings" with a null owner shows
		// just "Savings", and both null leaves the text empty.
		binding.textView.text = listOfNotNull(details.name, details.ownerName).joinToString("\n")
		if (!details.providerLogo.isNullOrEmpty()) {
			// The same default drawable as the else branch is passed as the placeholder.
			app.image.ImageLoader.get().load(details.providerLogo).placeholder(R.drawable.ic_default_bank).into(binding.imageView)
		} else {
			// Setting the default explicitly also replaces a logo left over from an earlier show
			// call.
			binding.imageView.setImageResource(R.drawable.ic_default_bank)
		}
	}
}
