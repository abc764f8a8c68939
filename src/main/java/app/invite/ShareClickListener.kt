/*
 * Routes the events and view-model updates of the social sharing screen through one callable
 * chosen by an integer index. Each branch casts the payload, then does one of three things: it
 * updates the view-model's live state (offers, logging), it rewrites views in the fragment's
 * binding (premium, header, sponsor and referral sections), or it starts an action (copy, share,
 * submit code, open a web page). Branch 1 builds an OffersSummary, the type branch 0 consumes.
 * Branch 7 posts a SocialToastModel, the type branch 12 turns into a snackbar. Binding access uses
 * !!, so every branch that touches views needs the fragment's binding to be set.
 */
package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.braze.LogInfo
import app.resource.AuthorizeDeviceState
import app.resource.Resource
import app.social.model.OffersSummary
import app.social.model.SharePremiumState
import app.social.model.SocialReferralModel
import app.social.model.SocialShareModel
import app.social.model.SocialSponsorModel
import app.social.model.SocialToastModel
import app.social.model.SponsorCodeResult
import app.social.model.SponsorSectionState
import app.social.model.SponsorshipType
import app.text.CommonUtils
import app.tracking.data.BaseEncoder
import app.user.settings.UserSession
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import logging.AppLogger

/**
 * Each instance handles one UI event chosen by index, and the payload is cast to that event's
 * type, so a payload of another type throws ClassCastException. Any index outside 0–14 falls to
 * the else branch.
 */
class ShareClickListener(val fragment: SocialFragment, val index: Int) : (Any?) -> Unit {
    /**
     * Branches 5, 6, 7, 9, 10 and 11 ignore the payload. Most other branches accept null, but
     * branch 8 casts to a non-null String, so a null payload throws there.
     */
    override fun invoke(payload: Any?) {
        when (index) {
            0 -> { // offersSummary
                // A null summary counts as no offer: all three updates receive 0 instead of
                // skipping the update.
                val offers = payload as OffersSummary?
                fragment.viewModel?.run {
                    if (offers != null) {
                        this.updateSponsorshipItem(offers.monthsWhenSponsored)
                        this.updateDealState(offers.daysWhenShare)
                        // The sponsorship item and the hide block both derive from
                        // monthsWhenSponsored, and only the deal state uses daysWhenShare.
                        this.updateHideBlock(offers.monthsWhenSponsored)
                    } else {
                        this.updateSponsorshipItem(0)
                        this.updateDealState(0)
                        this.updateHideBlock(0)
                    }
                }
            }
            1 -> {
                // The !! assertion sits inside apply, so a null payload throws only when viewModel
                // is non-null. With no view-model the branch does nothing.
                val getOfferResults = payload as Resource<*>?
                fragment.viewModel?.apply {
                    getOfferResults!!
                    // Every response is first logged as a LogInfo of type 100. On success, a
                    // second write replaces it with the offer list. Branch 14 traces LogInfo
                    // payloads.
                    this.sponsorshipCache.value = LogInfo(100, "Resource<GetOffersResult> : $getOfferResults")
                    // The identity check works because the status is an enum constant. A
                    // non-SUCCESS status and a SUCCESS with null data end the same way:
                    // sponsorshipStatus becomes null.
                    if (getOfferResults.status === AuthorizeDeviceState.SUCCESS) {
                        val data = getOfferResults.data
                        if (data != null) {
                            // On SUCCESS the data must be a GetOffersResult, or this cast throws
                            // ClassCastException.
                            val res = data as GetOffersResult
                            this.sponsorshipCache.value = LogInfo(100, "GetOffersResult : ${res.offers}")
                            // Only daysWhenShare and monthsWhenSponsored are copied. The offer
                            // list itself is logged but not kept.
                            this.sponsorshipStatus.value = OffersSummary().let {
                                it.daysWhenShare = res.daysWhenShare
                                it.monthsWhenSponsored = res.monthsWhenSponsored
                                it
                            }
                        } else {
                            this.sponsorshipStatus.value = null
                        }
                    } else {
                        this.sponsorshipStatus.value = null
                    }
                }
            }
            2 -> { // premiumInfo
                val premiumInfo = payload as SocialShareModel?
                if (premiumInfo != null) {
                    // EMPTY shows the section without the label or the days text. DAYS also fills
                    // and shows the days text. HIDDEN, like a null model, hides the whole section.
                    when (premiumInfo.state) {
                        SharePremiumState.EMPTY -> {
                            fragment.binding!!.premiumSection.visibility = View.VISIBLE
                            fragment.binding!!.premiumLabel.visibility = View.GONE
                            fragment.binding!!.premiumDaysText.visibility = View.GONE
                        }
                        SharePremiumState.DAYS -> {
                            fragment.binding!!.premiumSection.visibility = View.VISIBLE
                            fragment.binding!!.premiumLabel.visibility = View.GONE
                            // numberOfPremiumDays is passed as the quantity for the plural
                            // resource share_premium_days, so 1 and 3 can select different forms.
                            fragment.binding!!.premiumDaysText.text = BaseEncoder.getQuantityStringRes(R.plurals.share_premium_days, premiumInfo.numberOfPremiumDays)
                            fragment.binding!!.premiumDaysText.visibility = View.VISIBLE
                        }
                        SharePremiumState.HIDDEN -> {
                            fragment.binding!!.premiumSection.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.binding!!.premiumSection.visibility = View.GONE
                }
            }
            // An empty string is treated like a missing title, so both fall back to the default
            // header resource.
            3 -> {
                // Header
                // Si on ne reçoit pas une info pour le header, on affecte une valeur.
                val headerTitle = payload as String?
                if (headerTitle != null && headerTitle.isNotEmpty()) {
                    fragment.binding!!.headerText.text = headerTitle
                } else {
                    fragment.binding!!.headerText.text = fragment.getString(R.string.share_header_text)
                }
            }
            4 -> { // actionBarTitle
                // A null or empty title leaves the action bar unchanged. A non-null listener must
                // be a SocialActivity, or the cast throws ClassCastException.
                val actionBarTitle = payload as String?
                if (actionBarTitle != null) {
                    fragment.listener?.let {
                        val activity: BaseSlidingPanelActivity = it as SocialActivity
                        if (actionBarTitle.isNotEmpty()) {
                            activity.setActionBarTitle(actionBarTitle)
                        }
                    }
                }
            }

            5 -> { // onOpenInvitesPanel
                fragment.openInvites()
            }

            6 -> { // onCopyCodeClick
                // The user's code is read from the tag on rlReferrals, so nothing is copied until
                // that tag is set and the fragment has an activity. Any exception in the clipboard
                // block is logged and swallowed, and then no snackbar or tracking event follows.
                if (fragment.binding!!.rlReferrals.tag != null && fragment.activity != null) {
                    try {
                        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", fragment.binding!!.rlReferrals.tag.toString())
                        clipboard.setPrimaryClip(clip)
                        fragment.showSnackbar(R.string.share_confirmation_copy_clipboard)
                        fragment.tracker.logBrazeEvent(R.string.click_copy_sponsor_code)
                    } catch (e: Exception) {
                        AppLogger.logTree.error("${e.message ?: ""}\n${e.cause ?: ""}")
                    }

                }
            }
            7 -> { // onSubmitCodeClick
                if (fragment.viewModel != null) {
                    // Three cases show the same error snackbar: a missing view-model, an empty
                    // code, or a code under three characters. For example, "AB" is rejected and
                    // "ABC" goes on.
                    val code = fragment.binding!!.etSponsor.text.toString()
                    if (code.isNotEmpty()) {
                        if (code.length >= 3) {
                            fragment.viewModel?.run {
                                val userSponsorCode = (this.userRepository as UserSession).sponsorCode
                                // Only the stored code is trimmed. The entered code is compared as
                                // typed, so it must match the stored code's trimmed form exactly.
                                if (code == userSponsorCode.trim()) {
                                    this.eventMessage.value = SocialToastModel(SponsorCodeResult.SAME_CODE)
                                } else {
                                    this.socialManager.addSponsorCode(code)
                                }
                            }
                            // The button is disabled after any code of valid length, whether it
                            // was sent or rejected as the user's own. Branch 8 enables it again
                            // when the field text becomes non-empty.
                            fragment.binding!!.btSponsor.isEnabled = false
                        } else {
                            fragment.showSnackbar(R.string.share_error_sponsor_code_error_value)
                        }
                    } else {
                        fragment.showSnackbar(R.string.share_error_sponsor_code_error_value)
                    }
                } else {
                    fragment.showSnackbar(R.string.share_error_sponsor_code_error_value)
                }
            }

            8 -> { // onTextChanged
                // This is a non-null cast, so the text-change payload must always be a String.
                val text = payload as String
                fragment.binding!!.btSponsor.isEnabled = text.isNotEmpty()
            }
            9 -> { // onTwitterButtonClick
                fragment.activity?.let {
                    // The page opens inside the in-app WebViewActivity, with an empty map as its
                    // extra argument.
                    WebViewActivity.start(it, emptyMap(), "https://www.twitter.com/exampleapp")
                }
            }

            10 -> { // onFacebookButtonClick
                fragment.activity?.let {
                    WebViewActivity.start(it, emptyMap(), "https://www.facebook.com/exampleapp")
                }
            }

            11 -> { // onShareTextClick
                // takeIf makes the share depend on both an attached activity and a set referral
                // tag. Otherwise nothing happens. The message resource is formatted with the code
                // held in the tag.
                fragment.activity?.takeIf { fragment.binding!!.rlReferrals.tag != null }?.let {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent
                            .putExtra(Intent.EXTRA_TEXT, it.getString(R.string.share_social_media_message, fragment.binding!!.rlReferrals.tag.toString()))
                    sendIntent.type = "text/plain"
                    // The chooser gets a null title, so the system picks its default.
                    fragment.startActivity(Intent.createChooser(sendIntent, null))
                }
            }
            12 -> { // onAddSponsorCodeUiUpdate
                val socialToast = payload as SocialToastModel?
                if (socialToast != null) {
                    // A null toast model is ignored. ERROR reuses the same string as the input
                    // validation errors in branch 7.
                    when (socialToast.result) {
                        SponsorCodeResult.SUCCESS -> {
                            fragment.showSnackbar(R.string.share_add_sponsor_code_success)
                        }
                        SponsorCodeResult.ERROR -> {
                            fragment.showSnackbar(R.string.share_error_sponsor_code_error_value)
                        }
                        SponsorCodeResult.SAME_CODE -> {
                            fragment.showSnackbar(R.string.share_error_same_sponsor_code)
                        }
                    }
                }
            }
            13 -> {
                // Sponsor
                val sponsorModel = payload as SocialSponsorModel?
                if (sponsorModel != null) {
                    when (sponsorModel.state) {
                        // The two visible states differ in header text and in whether the
                        // description block shows.
                        SponsorSectionState.HEADER_ONLY -> {
                            fragment.binding!!.sponsorSection.visibility = View.VISIBLE
                            fragment.binding!!.sponsorHeader.text = CommonUtils.getStringRes(R.string.share_sponsor_header_2)
                            fragment.binding!!.sponsorDescriptionView.visibility = View.GONE
                        }
                        SponsorSectionState.WITH_DESCRIPTION -> {
                            fragment.binding!!.sponsorSection.visibility = View.VISIBLE
                            fragment.binding!!.sponsorHeader.text = CommonUtils.getStringRes(R.string.share_sponsor_header)
                            fragment.binding!!.sponsorDescriptionView.visibility = View.VISIBLE
                            // In WITH_DESCRIPTION the submit button starts disabled until branch 8
                            // sees non-empty text.
                            fragment.binding!!.btSponsor.isEnabled = false
                            // FROM_HTML_MODE_LEGACY renders the markup in the description resource
                            // as styled text.
                            fragment.binding!!.sponsorDescription.text = Html.fromHtml(CommonUtils.getStringRes(R.string.share_sponsor_header_description), Html.FROM_HTML_MODE_LEGACY)
                        }
                        SponsorSectionState.HIDDEN -> {
                            fragment.binding!!.sponsorSection.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.binding!!.sponsorSection.visibility = View.GONE
                }
            }

            14 -> {
                // A null LogInfo is ignored. Otherwise its type and message are traced between
                // start and end marker lines.
                val logInfo = payload as LogInfo?
                logInfo?.run {
                    AppLogger.logTree.trace(
                            CommonUtils.concat("--Start--------------\n", "$type - $message", "\n--------------End--")
                    )
                }
            }

            else -> { // loadInvitesNumber
                // A null model is ignored. Each SponsorshipType gets its own way of showing the
                // referral count.
                val model = payload as SocialReferralModel?
                model?.run {
                        when (this.type) {
                            SponsorshipType.HIDDEN -> {
                                fragment.binding!!.llReferrals.visibility = View.GONE
                            }
                            SponsorshipType.NULL_REFERRALS -> {
                                // For NULL_REFERRALS the text is built here and not by
                                // showReferralsSummary. Part 1 is coloured with primaryPremium
                                // over its whole length, and part 2 is appended without a span.
                                val invitesNumber = SpannableStringBuilder()
                                // Adding the coloured first part
                                val nullText = fragment.resources.getString(R.string.share_referrals_number_null_part_1)
                                val spanText = SpannableString(nullText)
                                val black = CommonUtils.getColorCompat(R.color.primaryPremium)
                                // The span runs from 0 to spanText.length, so it covers only part
                                // 1. Flag 0 is passed as the span flags.
                                spanText.setSpan(ForegroundColorSpan(black), 0, spanText.length, 0)
                                invitesNumber.append(spanText)
                                // Adding the rest of the text
                                invitesNumber.append(fragment.getString(R.string.share_referrals_number_null_part_2))
                                // BufferType.SPANNABLE keeps the colour span when the text is set
                                // on tvReferrals.
                                fragment.binding!!.tvReferrals.setText(invitesNumber, TextView.BufferType.SPANNABLE)
                                fragment.showReferralInfo(this)
                            }
                            SponsorshipType.SINGULAR -> {
                                // SINGULAR and PLURAL share part 1 and differ only in the
                                // resources for parts 2 and 3.
                                fragment.showReferralsSummary(this, R.string.share_referrals_number_pos_part_1, R.string.share_referrals_number_pos_part_2_sing, R.string.share_referrals_number_pos_part_3_sing)
                            }
                            SponsorshipType.PLURAL -> {
                                fragment.showReferralsSummary(this, R.string.share_referrals_number_pos_part_1, R.string.share_referrals_number_pos_part_2_plural, R.string.share_referrals_number_pos_part_3_plural)
                            }
                        }
                    }
            }
        }
    }
}
