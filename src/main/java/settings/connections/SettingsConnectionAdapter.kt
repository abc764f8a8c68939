/*
 * Binds one settings row per connection in an adapter-delegates RecyclerView list. It claims items
 * whose tag is 0, inflates the connection card and fills in name, owner, logo and a sync-status
 * indicator. Clicks go to one shared listener, which tells rows apart by the connection id set as
 * the card's tag.
 */
package settings.connections

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import views.setClickAction
import app.build.Marker
import app.settings2.SettingsConnectionItem
import app.settings2.TagProvider
import app.text.CommonUtils
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
import app.image.ImageLoader
import app.settings.connections.ConnectionClickListener

class SettingsConnectionAdapter(
    connectionClickListener: ConnectionClickListener?,
    private val buildConfigInterface: Marker
) : AdapterDelegate<List<*>>() {

    private val clickListener: View.OnClickListener? = connectionClickListener

    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean {
        // Every item must be a TagProvider or this cast throws; a tag other than 0 leaves the item
        // to another delegate.
        return (items[position] as TagProvider).tag == 0
    }

    override fun onBindViewHolder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as SettingsConnectionItem
        val viewHolder = holder as SettingsConnectionViewHolder
        val binding = viewHolder.binding
        binding.titleText.text = item.name

        // A null or empty owner hides the subtitle instead of showing a blank line.
        var displayTxt: String? = item.owner
        if (displayTxt.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = displayTxt
        }
        displayTxt = item.logoUrl
        // With a logo url, the placeholder shows until BitmapLoadCallback receives the image.
        // Without one, the default icon is set directly, replacing what a recycled row showed
        // before.
        if (!displayTxt.isNullOrEmpty()) {
            // Picasso fades the logo in by default.
            ImageLoader.get().load(displayTxt).apply {
                placeholder(R.drawable.ic_default_bank)
            }.into(BitmapLoadCallback(viewHolder))
        } else {
            binding.iconImage.setImageDrawable(ColorResolver.getDrawable(binding.iconImage.context, R.drawable.ic_default_bank))
        }

        // The title colour is reset on every bind because rows are recycled.
        val primarySystemColor = ColorResolver.getColor(binding.cardContainer.context, R.color.primarySystem)
        binding.titleText.setTextColor(primarySystemColor)
        val icon = binding.statusIcon
        binding.progressBar.apply {

            // Every branch sets both the progress bar's and the icon's visibility, so a recycled
            // row shows at most one indicator. RUNNING shows the spinner and FAILED or
            // PARTIAL_SUCCESS an alert icon. CLOSED shows an archive icon, and any other status,
            // null included, shows neither.
            when (item.synchroStatus) {
                "RUNNING" -> {
                    visibility = View.VISIBLE
                    icon.visibility = View.GONE
                }
                "FAILED",
                "PARTIAL_SUCCESS" -> {
                    visibility = View.GONE
                    icon.visibility = View.VISIBLE
                    icon.imageTintColor = CommonUtils.getColorCompat(R.color.primaryNegative)
                    icon.image = ColorResolver.getDrawable(icon.context, R.drawable.ic_alert_point)
                    icon.canvasColor = CommonUtils.getColorCompat(R.color.secondaryNegative)
                }
                "CLOSED" -> {
                    visibility = View.GONE
                    binding.titleText.setTextColor(ColorResolver.getColor(binding.cardContainer.context, R.color.primarySystem))
                    icon.visibility = View.VISIBLE
                    icon.imageTintColor = CommonUtils.getColorCompat(R.color.primarySystem)
                    icon.image = ColorResolver.getDrawable(icon.context, R.drawable.ic_archive)
                    icon.canvasColor = Color.TRANSPARENT
                }
                else -> {
                    visibility = View.GONE
                    icon.visibility = View.GONE
                }
            }

        }

        if (clickListener != null) {
            binding.cardContainer.setClickAction(clickListener)
        }
        // The id lets the shared listener know which connection was clicked.
        binding.cardContainer.tag = item.id
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.settings_connection_item, parent, false)
        return SettingsConnectionViewHolder(view, buildConfigInterface)
    }
}
