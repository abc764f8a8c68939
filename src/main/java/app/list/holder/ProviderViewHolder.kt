/*
 * Binds a ProviderModel into a provider list row: the name text, a chevron for rows with children,
 * a logo, and the enabled or disabled state. The row's views come from InstitutionBinding, created
 * once when the holder is built and reused on every bind. Holders are recycled, so each bind sets
 * visibility and enabled state explicitly on every path. Unavailable providers get a two-line
 * styled name and are disabled. Available ones are enabled and given the click listener.
 */
package app.list.holder

import views.setClickAction
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import app.provider.ProviderModel
import app.binding.InstitutionBinding
import compat.ColorResolver
import app.image.ImageLoader

class ProviderViewHolder(type: String, itemView: View) :
    ItemViewHolder(type, itemView) {

    val binding = InstitutionBinding.bind(itemView)


    fun bindProvider(
        providerItemInterface: ProviderModel,
        onProviderClick: View.OnClickListener
    ) {
        // Text is chosen by the model's type, not the holder's tag: "FI_ITEM" shows name,
        // "FI_BRANCH_ITEM" shows branchName, and any other type shows empty text; the unavailable
        // branch below overwrites it.
        binding.nameText.run {
            text = when (providerItemInterface.type) {
                "FI_ITEM" -> providerItemInterface.name
                "FI_BRANCH_ITEM" -> providerItemInterface.branchName
                else -> ""
            }
        }

        binding.nextImage.visibility =
            if (providerItemInterface.hasChildren) View.VISIBLE else View.GONE

        if (providerItemInterface.hideLogo) {
            binding.logoImage.visibility = View.GONE
        } else {
            // A nonempty URL is loaded with the default bank icon as placeholder; an empty URL
            // shows that icon directly without a request.
            val logoUrl = providerItemInterface.logoUrl
            if (logoUrl.isNotEmpty()) {
                binding.logoImage.visibility = View.VISIBLE
                val request = ImageLoader.getInstance().load(logoUrl)
                request.placeholder(R.drawable.ic_default_bank)
                request.into(binding.logoImage, null)
            } else {
                // Visibility is set again because a recycled row may have had its logo hidden by
                // an earlier hideLogo bind.
                binding.logoImage.visibility = View.VISIBLE
                binding.logoImage.setImageDrawable(
                    ColorResolver.getDrawable(
                        binding.logoImage.context,
                        R.drawable.ic_default_bank
                    )
                )
            }
        }

        if (providerItemInterface.unavailable) {
            binding.root.isEnabled = false
            binding.nameText.apply {
                val fullText = "${providerItemInterface.name}\n${context.resources.getString(R.string.provider_unavailable)}"
                // indexOf finds the first occurrence, so a name containing the unavailable text
                // moves the split there. Example: for the name "Bank A" and an 11-character
                // unavailable string, fullText has 18 characters, index is 7, and the spans cover
                // 0 to 7 and 7 to 18.
                val index = fullText.indexOf(context.resources.getString(R.string.provider_unavailable))
                val spannableString = SpannableString(fullText).apply {

                    // Both halves get the same appearance and color, applied as separate span
                    // pairs split at index.
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                        0,
                        index,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ColorResolver.getColor(
                                context,
                                R.color.secondarySystem
                            )
                        ),
                        0,
                        index,
                        0
                    )
                    setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody),
                        index,
                        fullText.length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ColorResolver.getColor(
                                context,
                                R.color.secondarySystem
                            )
                        ),
                        index,
                        fullText.length,
                        0
                    )
                }

                text = spannableString
            }
        } else {
            // Re-enabled explicitly because a recycled row may have been disabled by an
            // unavailable provider.
            binding.root.isEnabled = true
            binding.root.setClickAction(onProviderClick)
        }
    }
}
