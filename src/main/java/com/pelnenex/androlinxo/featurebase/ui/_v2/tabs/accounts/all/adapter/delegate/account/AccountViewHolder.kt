/*
 * Binds one account to a card row of a RecyclerView. bind writes the balance text (with a styled
 * caption for loans), sets grey or white styling from displayAccountInError, and fills name,
 * connection, loading state and warning icon. It then fills the details panel (an
 * additional-information message or a forecast summary, or hidden) and the credit card panel. The
 * bindAccountDetail overloads reuse bind with ignoreErrors set, hide the credit card panel and
 * make the root non-interactive; they also keep the item so its forecast can be replaced later.
 * Backgrounds, warning icon and panel visibility are set on every branch, while click listeners
 * are only set when a non-null one is given.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.delegate.account

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.additionnaldetails.mapper.AdditionalDetailsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState

import app.binding.AdditionalDetailsBinding
import app.dialog.AmountStyle
import app.dialog.DateFormatter
import app.dialog.FinancialValue

import additionalinfo.messages.CompleteMessage
import additionalinfo.messages.MultipleAction
import additionalinfo.messages.WarningMessage

import compat.ColorResolver

import additionalinfo.model.ActionCardDetails
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.ActionCardDetails.NoIconSource
import additionalinfo.model.UiContext

import forecasticon.FORECAST_ICON_NONE
import forecasticon.forecastIcon
import app.text.CommonUtils
import views.setClickAction

import java.util.Locale

/**
 * The card container is both the RecyclerView item view and the root that AdditionalDetailsBinding
 * is bound to.
 */
class AccountViewHolder(
    val cardContainerView: CardContainerView
) : RecyclerView.ViewHolder(cardContainerView) {

    /**
     * Bound once per holder and reused for every item this holder displays.
     */
    private val binding: AdditionalDetailsBinding = AdditionalDetailsBinding.bind(cardContainerView)

    /**
     * Only bindAccountDetail(AccountItem) assigns this; bind does not, so the other two
     * bindAccountDetail overloads do nothing until that overload has run once on this holder.
     */
    private var accountItem: AccountItem? = null

    /**
     * position defaults to -1, becomes the tag of the item root and is passed to the action
     * callback. A null listener leaves whatever listener the view already had, so a recycled
     * holder keeps its earlier one.
     */
    fun bind(
        accountItem: AccountItem,
        position: Int = -1,
        onAccountItemClick: View.OnClickListener? = null,
        onForecastItemClick: View.OnClickListener? = null,
        onCreditCardItemClick: View.OnClickListener? = null,
        onAdditionalInformationActionClick: ((position: Int, ActionCardDetails) -> Unit)? = null,
        ignoreErrors: Boolean = false
    ) = with(accountItem) {
        // The balance is colored against the low balance threshold when the account uses one.
        val balanceDisplayed = FinancialValue(balance)
            .formatColored(
                AmountStyle.ColoredExpense,
                if (useThreshold && lowBalanceThreshold != null) {
                    lowBalanceThreshold ?: 0.0
                } else 0.0,
                true,
                false
            )
        // The builder starts with the colored balance so that loan spans can be placed by offset
        // right after it.
        val builder = SpannableStringBuilder()
            .append(balanceDisplayed)
        // Loans get " " plus a caption; span offsets skip the space, so with a 9-character balance
        // and an 8-character caption both spans cover 10 to 18.
        if (type == AccountTypeV3.LOAN) {
            val loan =
                CommonUtils.getStringRes(R.string.account_section_pay_back_loan)
            builder.append(" ")
            builder.append(loan)
            builder.setSpan(
                TextAppearanceSpan(binding.root.context, R.style.TextStyle_SmallBody),
                balanceDisplayed.length + 1,
                balanceDisplayed.length + 1 + loan.length,
                0
            )
            // Same range as the text appearance span, so the caption gets both the small body
            // style and the secondary color.
            builder.setSpan(
                ForegroundColorSpan(
                    ColorResolver.getColor(binding.root.context, R.color.secondarySystem)
                ),
                balanceDisplayed.length + 1,
                balanceDisplayed.length + 1 + loan.length,
                0
            )
        }

        with(binding.root) {
            // Appending the account id gives each card its own transition name, so a
            // shared-element transition can find this exact card.
            transitionName = binding.root.context.getString(R.string.transition_card) + accountItem.id
            // Accounts for which isFlow1() is true get a tertiary grey canvas without shadow; all
            // others go back to white with shadow.
            if (displayAccountInError(accountItem)) {
                canvasColor = ColorResolver.getColor(context, R.color.tertiarySystem)
                shadowEnabled = false
            } else {
                canvasColor = Color.WHITE
                shadowEnabled = true
            }
        }

        binding.itemBinding.balanceText.text = builder
        binding.itemBinding.nameText.text = name
        binding.itemBinding.connectionNameText.text = connectionName
        // The tag carries the adapter position so a shared click listener can tell which row was
        // tapped.
        binding.itemBinding.root.tag = position
        binding.itemBinding.loadingIndicator.isVisible = isLoading
        displayWarningIcon(accountItem)

        // Same test as for the canvas, so item block and details panel take the grey or normal
        // background together.
        if (displayAccountInError(accountItem)) {
            binding.itemBinding.root.background =
                ColorResolver.getDrawable(binding.root.context, R.drawable.block_background_grey)
            binding.detailsView.background =
                ColorResolver.getDrawable(binding.root.context, R.drawable.block_background_grey)
        } else {
            binding.itemBinding.root.background =
                ColorResolver.getDrawable(binding.root.context, R.drawable.block_background)
            binding.detailsView.background =
                ColorResolver.getDrawable(binding.root.context, R.drawable.block_background)
        }
        onAccountItemClick?.let {
            binding.itemBinding.root.setClickAction(it)
        }

        // ignoreErrors decides whether style 1 and 3 messages may take over the details panel.
        setAdditionalDetails(
            position,
            accountItem,
            onForecastItemClick,
            onAdditionalInformationActionClick,
            ignoreErrors
        )

        // Runs after the details panel, and hides the credit card layout first, so it never keeps
        // a previous item's cards.
        setCreditCardInfo(position, accountItem, onCreditCardItemClick)
    }

    /**
     * Mutates the stored item's forecastInfo in place, then rebinds it; a null argument clears the
     * forecast.
     */
    fun bindAccountDetail(forecastInfo: AccountForecastInfo?) {
        accountItem?.let {
            it.forecastInfo = forecastInfo
            bindAccountDetail(it)
        }
    }

    fun bindAccountDetail() {
        accountItem?.let {
            bindAccountDetail(it)
        }
    }

    /**
     * Stores the item, then rebinds it with ignoreErrors true, so the forecast path is chosen over
     * style 1 and 3 messages. No listeners are passed, so listeners set by an earlier bind stay.
     * The credit card layout is hidden after bind, because setCreditCardInfo may have just shown
     * it.
     */
    fun bindAccountDetail(it: AccountItem) {
        accountItem = it
        bind(
            it,
            ignoreErrors = true
        )

        binding.creditCardLayout.isVisible = false

        binding.root.isFocusable = false
        binding.root.isClickable = false
    }

    private fun displayAccountInError(accountItem: AccountItem) = accountItem.isFlow1()

    private fun displayWarningIcon(accountItem: AccountItem
                                                                ) {
        // CompleteMessage, WarningMessage and MultipleAction show the icon; any other value,
        // including no entry for ACCOUNTS_LIST, hides it.
        when (val state = accountItem.additionalInformationUIModels[UiContext.ACCOUNTS_LIST]) {
            is CompleteMessage -> setWarningIcon(state.style)
            is WarningMessage -> setWarningIcon(state.style)
            is MultipleAction -> setWarningIcon(state.style)
            else -> binding.itemBinding.warningIcon.isVisible = false
        }
    }

    /**
     * The drawable is set every time; only tint and canvas change with the style, and STYLE_2 uses
     * system greys where the other two use a negative canvas.
     */
    private fun setWarningIcon(style: AdditionalInfoStyle) {
        binding.itemBinding.warningIcon.image = ColorResolver.getDrawable(binding.root.context, R.drawable.ic_alert_point)
        when (style) {
            AdditionalInfoStyle.STYLE_1 -> {
                binding.itemBinding.warningIcon.imageTintColor = (
                    CommonUtils.getColorCompat(R.color.additionalInformationWarningTintStyle1)
                )
                binding.itemBinding.warningIcon.canvasColor = CommonUtils.getColorCompat(R.color.secondaryNegative)
            }
            AdditionalInfoStyle.STYLE_2 -> {
                binding.itemBinding.warningIcon.imageTintColor = CommonUtils.getColorCompat(R.color.primarySystem)
                binding.itemBinding.warningIcon.canvasColor = CommonUtils.getColorCompat(R.color.tertiarySystem)
            }
            AdditionalInfoStyle.STYLE_3 -> {
                binding.itemBinding.warningIcon.imageTintColor = (
                    CommonUtils.getColorCompat(R.color.additionalInformationWarningTintStyle3)
                )
                binding.itemBinding.warningIcon.canvasColor = CommonUtils.getColorCompat(R.color.secondaryNegative)
            }
        }
        binding.itemBinding.warningIcon.isVisible = true
    }

    private fun getForecastDate(forecast: AccountForecastInfo, it: BankAccountForecastNoticeState): String? {
        // Days from today to the forecast date, truncated to Int; only used for the 30-day
        // override below.
        val days = DateFormatter.daysBetween(PelnenexDate.today(), forecast.forecastDate).toInt()
        var forecastDate: String? = null
        // UnSynchronized shows the last sync date with the "since" prefix; every other state shows
        // the forecast date with the "on" prefix. Both are lowercased with Locale.ROOT and are
        // null if formatRelative returns null.
        if (it == BankAccountForecastNoticeState.UnSynchronized) {
            forecastDate = DateFormatter.formatRelative(
                binding.root.context,
                forecast.lastSyncDate,
                "d MMMM",
                binding.root.context.getString(R.string.date_since)
            )?.lowercase(Locale.ROOT)
        } else {
            forecastDate = DateFormatter.formatRelative(
                binding.root.context,
                forecast.forecastDate,
                "d MMMM",
                binding.root.context.getString(R.string.date_on)
            )?.lowercase(Locale.ROOT)
        }
        // Without an alert balance, a gap of 30 days (or -1) is shown as a relative "in 30 days" label
        if ((30 == days || days == -1) && forecast.isAlertBalance == false) {
            forecastDate = String.format(CommonUtils.getStringRes(R.string.date_in_x_days), "30")
        }
        return forecastDate
    }

    private fun setAdditionalDetails(
        position: Int?,
        accountItem: AccountItem,
        onForecastItemClick: View.OnClickListener?,
        onAdditionalInformationActionClick: ((Int, ActionCardDetails) -> Unit)?,
        ignoreErrors: Boolean = false
    ) {
        // These stay null for WarningMessage and any other type, which sends those items to the
        // forecast branch.
        var style: AdditionalInfoStyle? = null
        var additionalInformationAction: ActionCardDetails? = null
        var additionalInformationMessage: SpannedString? = null
        val additionalInformation = accountItem.additionalInformationUIModels[UiContext.ACCOUNTS_LIST]
        when (additionalInformation) {
            is CompleteMessage -> {
                style = additionalInformation.style
                additionalInformationAction = additionalInformation.action
                additionalInformationMessage = additionalInformation.message
            }
            is MultipleAction -> {
                style = additionalInformation.style
                additionalInformationAction = additionalInformation.primaryAction
                additionalInformationMessage = additionalInformation.message
            }
        }

        // The message wins only when present, styled 1 or 3, and errors are not ignored; otherwise
        // a forecast, if any, is shown, else the panel is hidden.
        if (additionalInformation != null &&
            (style == AdditionalInfoStyle.STYLE_1 || style == AdditionalInfoStyle.STYLE_3) &&
            ignoreErrors.not()
        ) {
            showAdditionalDetailsSection()
            binding.detailsView.show(
                AdditionalDetailsMapper.mapToAdditionalInformationDetails(
                    additionalInformationMessage.run {
                        // Caption style and negative color span the whole message, from 0 to its
                        // length.
                        SpannableString(this).apply {
                            setSpan(
                                TextAppearanceSpan(binding.root.context, R.style.TextStyle_MediumCaption),
                                0,
                                length,
                                0
                            )
                            setSpan(
                                ForegroundColorSpan(
                                    ColorResolver.getColor(binding.root.context, R.color.primaryNegative)
                                ),
                                0,
                                length,
                                0
                            )
                        }
                    },
                    additionalInformationAction !is NoIconSource
                ),
                {
                    // The tap is forwarded only when position, action and callback are all
                    // non-null.
                    position?.let {
                        additionalInformationAction?.let {
                            onAdditionalInformationActionClick?.invoke(
                                position,
                                it
                            )
                        }
                    }
                }
            )
        } else if (accountItem.forecastInfo != null) {
            // The panel tag is set here only, so it keeps an old value when this branch is not
            // taken.
            accountItem.forecastInfo?.let { forecastInfo ->
                binding.detailsView.tag = position
                forecastInfo.forecastState?.let { forecastState ->

                    val iconAlertRes = forecastState.forecastIcon

                    // A FORECAST_ICON_NONE state shows the panel in its first mode with no icon,
                    // text or last sync value.
                    if (forecastState.forecastIcon == FORECAST_ICON_NONE) {
                        showAdditionalDetailsSection()
                        binding.detailsView.show(
                            AdditionalDetailsMapper.mapToForecastDetails(
                                true,
                                null,
                                null,
                                null
                            )
                        )
                    } else {
                        // UnSynchronized gets an empty last sync text; other states get the
                        // colored forecast balance, which is null when there is no forecast
                        // balance.
                        val lastSync = if (forecastState == BankAccountForecastNoticeState.UnSynchronized) {
                            SpannableString("")
                        } else {
                            forecastInfo.forecastBalance?.formatWithColorFormatting(AmountStyle.ColoredExpense)
                        }
                        val forecastDateFormatted = getForecastDate(forecastInfo, forecastState)

                        forecastDateFormatted?.let {
                            // The text is "<balance state> <date>": with a 5-character state,
                            // caption style covers 0 to 5, the emphasized style 6 to the end, and
                            // the secondary color spans it all.
                            val builder = SpannableStringBuilder()
                            builder.append(forecastInfo.forecastBalanceState)
                            builder.append(" ")
                            builder.append(forecastDateFormatted)
                            builder.setSpan(
                                TextAppearanceSpan(binding.root.context, R.style.TextStyle_MediumCaption),
                                0,
                                forecastInfo.forecastBalanceState?.length ?: 0,
                                0
                            )
                            builder.setSpan(
                                TextAppearanceSpan(binding.root.context, R.style.TextStyle_MediumCaption_Em),
                                (forecastInfo.forecastBalanceState?.length ?: 0) + 1,
                                builder.length,
                                0
                            )
                            builder.setSpan(
                                ForegroundColorSpan(
                                    ColorResolver.getColor(binding.root.context, R.color.secondarySystem)
                                ),
                                0,
                                builder.length,
                                0
                            )

                            showAdditionalDetailsSection()
                            binding.detailsView.show(
                                AdditionalDetailsMapper.mapToForecastDetails(
                                    false,
                                    iconAlertRes,
                                    SpannableString.valueOf(builder),
                                    lastSync
                                )
                            )
                        } ?: run {
                            // With no date text the whole panel is hidden, not shown without a
                            // date.
                            hideAdditionalDetailsSection()
                        }
                    }
                } ?: run {
                    // A forecast without a state also hides the panel.
                    hideAdditionalDetailsSection()
                }
            }
            // The forecast listener is attached whenever forecastInfo exists, even when the panel
            // ended up hidden.
            onForecastItemClick?.let {
                binding.detailsView.setClickAction(onForecastItemClick)
            }
        } else {
            hideAdditionalDetailsSection()
        }
    }

    private fun setCreditCardInfo(
        position: Int,
        accountItem: AccountItem,
        onCreditCardItemClick: View.OnClickListener?
    ) {
        // Hidden first; cards with cardModelChangedError are dropped, and the layout shows only if
        // some remain, getting the error flag and position.
        binding.creditCardLayout.isVisible = false
        accountItem.creditCardInfo?.filter { creditCardInfoItem ->
            creditCardInfoItem.cardModelChangedError.not()
        }?.let { creditCardInfo ->
            if (creditCardInfo.isNotEmpty()) {
                binding.creditCardLayout.isVisible = true
                binding.creditCardLayout.set(
                    creditCardInfo,
                    displayAccountInError(accountItem),
                    position,
                    onCreditCardItemClick
                )
            }
        }
    }

    private fun hideAdditionalDetailsSection() {
        binding.detailsView.isVisible = false
    }

    private fun showAdditionalDetailsSection() {
        binding.detailsView.isVisible = true
    }
}
