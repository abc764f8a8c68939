/*
 * Shows a tappable card with the last synchronization date of a preset looked up by forecastId,
 * and opens a settings screen when tapped. The lifecycle order matters: onAttach injects
 * forecastHelper, onCreateView inflates the layout and binds the views, and onViewCreated then
 * reads both. Every preset read goes through currentPreset, which asks forecastHelper each time.
 * The same preset decides the styled message text and whether a tap opens account settings or
 * connection settings.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.pelnenex.androlinxo.components.utils.DateFormatter
import com.pelnenex.androlinxo.components.utils.views.ViewClickBinder
import com.pelnenex.androlinxo.domain.presets.helpers.ForecastHelper
import com.pelnenex.androlinxo.domain.presets.models.SearchPreset
import com.pelnenex.androlinxo.featurebase.ResourceIds
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.CytaVoActions
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

/**
 * Shows the last synchronization date of the current preset's connection and opens
 * the matching settings screen when clicked.
 */

class ForecastUnsynchronizedAccountFragment : CytaVoActions() {

    /**
     * Filled in by ButterKnife.bind in onCreateView; since it is lateinit, reading it before
     * binding throws.
     */
    @BindView(ResourceIds.ViewIds.message_text_view)
    protected lateinit var messageTextView: TextView

    @BindView(ResourceIds.ViewIds.icon_image_view)
    protected lateinit var iconImageView: ImageView

    /**
     * Set by AndroidSupportInjection in onAttach; currentPreset dereferences it with !!, so
     * reading a preset before injection throws.
     */
    @JvmField
    @Inject
    protected var forecastHelper: ForecastHelper? = null

    /**
     * While this is null, currentPreset returns null, so the message stays unset and taps do
     * nothing.
     */
    private var forecastId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view the base class returns is ignored; the view this fragment inflates itself is
        // used instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(ResourceIds.LayoutIds.forecastUnsynchronizedAccount, container, false) as ViewGroup
        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewClickBinder.bind(view) { this.onRootClicked(it) }

        // Clears any earlier filter, then tints the icon with the accent colour; SRC_ATOP keeps
        // the icon's own alpha, and the tint is skipped when no context is attached.
        iconImageView.clearColorFilter()
        if (context != null) {
            iconImageView.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    ResourceIds.ColorIds.accent
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        if (isAdded) {
            val selectedPreset = currentPreset
            if (selectedPreset != null) {
                val lastSyncDate = selectedPreset.lastSyncDate
                // A missing sync date stays null here and is passed on to the formatter.
                val date = if (lastSyncDate == null) null else DateUtils.getPelnenexDate(lastSyncDate)
                val lastSyncDateString = DateFormatter.format(activity, date, "d MMMM", "le ")
                val lastSyncDateStringLowercase = lastSyncDateString?.lowercase(Locale.getDefault())
                // The lowercased date string fills the template's placeholder; when it is null,
                // the highlight step below is skipped.
                val message = String.format(getString(ResourceIds.StringIds.forecastMessage), lastSyncDateStringLowercase)
                val end = message.length
                val spannedText = SpannableString(message)
                // The base style covers the whole text, from 0 to end; the highlight span added
                // afterwards overrides it on the date part only.
                spannedText.setSpan(TextAppearanceSpan(context, ResourceIds.StyleIds.textStyleDate), 0, end, 0)
                if (lastSyncDateStringLowercase != null) {
                    // Uses the first match, for example "Synced on 5 march" with "5 march" gives
                    // start 10 and end 17; if the template text contains the same words earlier,
                    // the highlight lands there.
                    val start = message.indexOf(lastSyncDateStringLowercase)
                    spannedText
                        .setSpan(
                            TextAppearanceSpan(context, ResourceIds.StyleIds.textStyleHighlight),
                            start,
                            start + lastSyncDateStringLowercase.length,
                            0
                        )
                }
                messageTextView.setText(spannedText)
            }
        }
    }


    /**
     * Returns silently when there is no preset or the fragment is detached; the connection id is
     * always passed on.
     */
    private fun onRootClicked(view: View) {
        val preset = currentPreset

        if (preset == null) {
            return
        }
        val activity = activity ?: return
        val bundle = Bundle()
        bundle.putString("editBankConnectionId", preset.bankConnectionId)
        // For example, PartialSuccess with a Failed account opens account settings, while
        // PartialSuccess with any other account status, or any other synchro status, opens
        // connection settings.
        val isPartiallySynchronized = preset.synchroStatus == SynchroStatus.PartialSuccess
        val isAccountError = preset.accountSynchroStatus == AccountSynchroStatus.FailedSingle || preset.accountSynchroStatus == AccountSynchroStatus.Unavailable || preset.accountSynchroStatus == AccountSynchroStatus.Failed
        // only direct user to account settings in cases where there's an account error
        if (isPartiallySynchronized && isAccountError) {
            bundle.putString("editAccountId", preset.accountId)
            ActivityNavigator.navigate(
                activity,
                AccountSettingsActivity::class.java,
                bundle
            )
        } else {
            ActivityNavigator.navigate(
                activity,
                ConnectionSettingsActivity::class.java,
                bundle
            )
        }
    }


    /**
     * Computed again on every access, so taps see the helper's current data and not a copy cached
     * at view creation.
     */
    private val currentPreset: SearchPreset?
        get() {
            val forecastId = forecastId ?: return null
            return forecastHelper!!.findPreset(forecastId)
        }


    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes forecastHelper ready before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)


    }

}
