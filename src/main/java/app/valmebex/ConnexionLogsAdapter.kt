/*
 * Shows connection-attempt records in a RecyclerView, where each item's tag picks both its layout
 * and the type it is cast to when bound. Tag 0 is a login row with a coloured status icon and a
 * two-colour text of outcome label and IP address. Tag 1 is a date header, and any other tag is a
 * counter line with a pluralised attempt count. The adapter works directly on the list it was
 * given and does nothing when a header is attached or detached.
 */
package app.valmebex

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.braze.DateFormatter
import app.adapter.AdapterDataProvider
import compat.ColorResolver
import app.roundimage.RoundImageView
import app.tracking.data.BaseEncoder
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.auth.BlockedReason
import java.text.SimpleDateFormat
import java.util.Locale
import tagged.AccountStatus2
import tagged.DateTaggedItem
import tagged.IntTaggedItem
import app.text.CommonUtils

internal class ConnexionLogsAdapter(
    private val items: ArrayList<Tagged>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterDataProvider {
    override fun getItemCount(): Int = items.size

    /**
     * The tag doubles as the view type, so onCreateViewHolder and onBindViewHolder must agree on
     * the same tag values.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].tag
    }

    /**
     * Returns the backing list itself, so changes made through it show up once the adapter is
     * notified.
     */
    override fun getAdapterData(): MutableList<Tagged> = items

    override fun headerAttached(header: RecyclerView.ViewHolder?) {

    }

    override fun headerDetached() {

    }

    /**
     * Each holder's views are looked up once here and stored on it, so binding only sets content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.connexion_logs_row, parent, false)
                return LogRowViewHolder(item).apply {
                    statusIcon = item.findViewById(R.id.statusIconView)
                    logLabelTextView = item.findViewById(R.id.tv_log)
                }
            }
            1 -> {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.connexion_logs_section, parent, false)
                return HeaderViewHolder2(item).apply {
                    textView = item.findViewById(R.id.tv_date)
                }
            }
            else -> {
                // Any tag other than 0 or 1 gets the counter layout.
                val item = LayoutInflater.from(parent.context).inflate(R.layout.connexion_logs_counter, parent, false)
                return ItemViewHolder(item).apply {
                    textView = item.findViewById(R.id.tv_connexion)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item by its tag; an item whose class does not match its tag throws
        // ClassCastException.
        if (items[position].tag == 0) {
            val log = items[position] as AccountStatus2
            val hold = holder as LogRowViewHolder
            // The checks run in order, so a web login shows the web origin even when its device is
            // unknown.
            val device: String = when {
                log.fromWeb -> {
                    CommonUtils.getStringRes(R.string.connexion_logs_origin_web)
                }
                log.unknownDevice -> {
                    CommonUtils.getStringRes(R.string.connexion_logs_origin_deleted_device)
                }
                else -> {
                    // For a known device, the text is built from the device name and family.
                    String.format(Locale.getDefault(), CommonUtils.getStringRes(R.string.connexion_logs_origin_device), log.deviceName, log.deviceFamily)
                }
            }

            var logLabel = ""
            if (log.success) {
                // All three icon properties are set in both branches, so a recycled holder never
                // keeps the previous row's colours or image.
                hold.statusIcon.canvasColor = (CommonUtils.getColorCompat(R.color.secondaryPositive))
                hold.statusIcon.imageTintColor = (CommonUtils.getColorCompat(R.color.primaryPositive))
                hold.statusIcon.image = (BaseEncoder.getDrawableCompat(R.drawable.ic_check))
                // The time is formatted as HH:mm in the French locale, or left empty when there is
                // no timestamp; the device text is the second argument.
                logLabel = String.format(
                    Locale.getDefault(),
                    CommonUtils.getStringRes(R.string.connexion_logs_success),
                    log.timestamp?.let { lDate ->
                        SimpleDateFormat("HH:mm", Locale.FRENCH).format(lDate)
                    } ?: "", device
                )
            } else {
                hold.statusIcon.canvasColor = (CommonUtils.getColorCompat(android.R.color.transparent))
                hold.statusIcon.imageTintColor = (CommonUtils.getColorCompat(R.color.primaryNegative))
                hold.statusIcon.image = (BaseEncoder.getDrawableCompat(R.drawable.ic_alert))
                var labelError = CommonUtils.getStringRes(R.string.connexion_logs_failed)
                // Without a blocked reason the generic failure text is kept, and reasons not
                // listed fall back to the same text.
                log.blockedReason?.let {
                    labelError = when (log.blockedReason) {
                        BlockedReason.InvalidPassword -> {
                            CommonUtils.getStringRes(R.string.connexion_logs_failed_invalid_password)
                        }
                        BlockedReason.InvalidIdentifier -> {
                            CommonUtils.getStringRes(R.string.connexion_logs_failed_invalid_identifier)
                        }
                        BlockedReason.InvalidDeviceToken -> {
                            CommonUtils.getStringRes(R.string.connexion_logs_failed_invalid_token)
                        }
                        else -> {
                            CommonUtils.getStringRes(R.string.connexion_logs_failed)
                        }
                    }
                }
                logLabel = labelError
            }

            // Fills the time and device into a failure label; the success label is already filled.
            // The same empty-time rule applies when the creation date is missing.
            if (!log.success) logLabel = String.format(
                Locale.getDefault(), logLabel, log.timestamp?.let {
                    SimpleDateFormat("HH:mm", Locale.FRENCH).format(
                        it
                    )
                } ?: "", device
            )
            val spannableStringBuilder = SpannableStringBuilder()
            val logTxt = logLabel
            spannableStringBuilder.append(logTxt)
            // The first span colours only the label; the second runs from the label's end to the
            // end of the builder, covering the newline and the IP line.
            spannableStringBuilder.setSpan(ForegroundColorSpan(ColorResolver.getColor(hold.itemView.context, R.color.primarySystem)), 0, logTxt.length, 0)
            spannableStringBuilder.append("\n")
            spannableStringBuilder.append(String.format(Locale.getDefault(), CommonUtils.getStringRes(R.string.connexion_logs_ip), log.ipAddress))
            spannableStringBuilder.setSpan(ForegroundColorSpan(ColorResolver.getColor(hold.itemView.context, R.color.secondarySystem)), logTxt.length, spannableStringBuilder.length, 0)
            hold.logLabelTextView.text = spannableStringBuilder
        } else if (items[position].tag == 1) {
            items[position].let {
                val dateItem = it as DateTaggedItem
                val hold = holder as HeaderViewHolder2
                // The header text comes from DateFormatter.formatRelativeDate given the item's
                // date and this pattern.
                hold.textView.text = DateFormatter.formatRelativeDate(dateItem.date, "EEE d MMMM yyyy HH:mm")
            }
        } else {
            items[position].let {
                val intItem = it as IntTaggedItem
                val hold = holder as ItemViewHolder
                // The item's count selects the plural form of the attempts string.
                hold.textView.text = BaseEncoder.getQuantityStringRes(R.plurals.connexion_logs_nunber_attemps, intItem.count)
            }
        }
    }
}
