/*
 * Renders connection rows in a delegate-based list and claims only the items whose ListItem tag is
 * 0. Binding fills in the name and owner and loads the logo with Picasso, falling back to a
 * default bank icon. It shows a status badge for failed, partial or closed synchronisation,
 * attaches the single shared click listener and sets the root's tag to the connection id. Every
 * visible property is set on each bind, so recycled rows carry nothing over from earlier items.
 */
package raltevex

import views.setClickAction
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.build.Marker
import app.connections.ConnectionItem
import app.connections.ListItem
import app.dashboard.ChipSelectListener
import app.tracking.data.BaseEncoder.Companion.getColorCompat
import app.tracking.data.BaseEncoder.Companion.getDrawableCompat
import app.text.CommonUtils
import app.text.getNotNullElement
import dispatch.Functions
import com.pelnenex.androlinxo.featurebase.R
import com.squareup.picasso.Picasso

class AttachToConnectionAdapter(
        onConnectionClick: ChipSelectListener,
        buildConfigInterface: Marker
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<Any>() {
    /**
     * One listener instance, stored as a View.OnClickListener, is shared by all rows.
     */
    private val onConnectionClick: View.OnClickListener? = onConnectionClick
    private  val buildConfig: Marker = buildConfigInterface

    /**
     * items must be a List whose element at position is a ListItem, otherwise the casts throw.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        // Tag 0 marks a connection row
        return ((items as List<*>)[position] as ListItem).tag == 0
    }


    override fun onBindViewHolder(items: Any, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        // The element at position is cast to ConnectionItem, and isForViewType has already checked
        // that its tag is 0.
        val connectionItem: ConnectionItem =
                payloads.getNotNullElement("payloads", items as MutableList<Any?>,
                        position, "null cannot be cast to non-null type com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.attachtoconnection.adapter.LoginProcessAttachToConnectionItem") as ConnectionItem
        val holder: AttachToConnectionViewHolder = viewHolder as AttachToConnectionViewHolder
        with(holder.binding) {
            this.title.text = connectionItem.name
            subtitle.let {
                it.text = connectionItem.owner
                // An owner that is null or empty hides the subtitle and any other value shows it,
                // so both cases reset a recycled row.
                val isBlank: Boolean = connectionItem.owner.isNullOrEmpty()
                if (isBlank) {
                    it.visibility = View.GONE
                }
                else it.visibility = View.VISIBLE
            }

            val logoUrl: String? = connectionItem.logoUrl
            // Only a non-empty logoUrl is loaded, and the default bank icon serves both as the
            // placeholder during loading and as the image when there is no URL.
            if (logoUrl != null && logoUrl.length > 0) {
                val request = Picasso.get().load(logoUrl)
                request.placeholder(R.drawable.ic_default_bank)
                request.into(icon, null)
            } else {
                icon.setImageDrawable(getDrawableCompat(R.drawable.ic_default_bank))
            }

            // FAILED and PARTIAL_SUCCESS share the negative alert badge, CLOSED gets an archive
            // badge on a transparent background, and any other status, null included, hides the
            // badge.
            when (connectionItem.synchroStatus) {
                "FAILED",
                "PARTIAL_SUCCESS" -> {
                    actionIcon.visibility = View.VISIBLE
                    actionIcon.apply {
                        imageTintColor = getColorCompat(R.color.primaryNegative)
                        image = getDrawableCompat(R.drawable.ic_alert_point)
                        canvasColor = getColorCompat(R.color.secondaryNegative)
                    }
            }
            "CLOSED" -> {
                actionIcon.visibility = View.VISIBLE
                actionIcon.apply {
                    image = getDrawableCompat(R.drawable.ic_archive)
                    imageTintColor = getColorCompat(R.color.primarySystem)
                    canvasColor = Color.TRANSPARENT
                }
            }
            else -> {
                actionIcon.visibility = View.GONE
            }
        }

            onConnectionClick?.let {
                root.setClickAction(it)
            }
            // The connection id is written on every bind, replacing the tag left by whatever item
            // this recycled view showed before.
            root.tag = connectionItem.id
        }
    }




    /**
     * The Marker given to the adapter is passed on to each new holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return AttachToConnectionViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(com.pelnenex.androlinxo.featurebase.R.layout.loginprocess_attach_to_connection_item, parent, false
                        ),
                buildConfig
        )
    }



}
