/*
 * Feeds a RecyclerView from a nullable list of tagged items and uses each item's tag as its view
 * type: 0 is a promotional card, 1 an info row, 3 an empty state, and any other tag a full alert
 * row. onCreateViewHolder inflates a layout and looks up child views for each type.
 * onBindViewHolder casts both item and holder by the same tag, so an item's tag and its class must
 * agree. Alert rows get click listeners that call back into this adapter's flipCard and its
 * repository. An AlertItem's rank chooses the icon shown and gates the flip animation.
 */
package alertlist

import app.text.CommonUtils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.label.categoryColor
import app.account.label.iconResId
import compat.ColorResolver
import app.dialog.AmountContext
import app.dialog.AmountStyle
import app.dialog.FinancialValue
import tracking.Tracker2
import app.tracking.data.BaseEncoder
import basemodels.Tagged
import alert.AlertItem
import alert.TagItem
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.alert.AlertType

/**
 * activity resolves drawables and some strings. recentNotifier and repository are reached by the
 * click listeners through this adapter. lowBalance and highBalance are handed to amount formatting
 * for LowBalance and HighBalance alerts. items may be null, which counts as an empty list.
 */
class AlertsAdapter(val activity: FragmentActivity
                    , val tracker: Tracker2
                    , val recentNotifier: NotificationsListener
                    , val repository: ActivityPresenter
                    , var items: ArrayList<Tagged>?
                    , val lowBalance: Double
                    , val highBalance: Double
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list reports zero items, so RecyclerView has no positions to bind.
     */
    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else items!!.size
    }

    /**
     * Returns the item's tag, or -1 for a null list or a position outside 0 until size. For
     * example, position 5 in a 5-item list gives -1. -1 matches none of the special types, so
     * onCreateViewHolder treats it as an alert row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items != null && position > -1 && position < items!!.size) {
            val item = items!![position]
            item!!.tag
        } else {
            -1
        }
    }

    /**
     * Only acts on items whose rank is not 1, and rank 2 going in means checked. rank is set to 1
     * before the animations start, so a second tap during the 200 ms rotation does nothing. Both
     * views turn to 90 degrees, edge-on. Only the category animation gets a listener, and that
     * listener is given this adapter, the holder, the checked flag and the item.
     */
    fun flipCard(item: AlertItem, holder: AlertViewHolder?) {
        val rank = item.rank
        if (rank != 1) {
            val checked = rank == 2
            item.rank = 1
            // holder and its iconView must be non-null here despite the nullable parameter, or the
            // !! throws.
            holder!!.iconView!!.animate().rotationY(90f).setDuration(200).setListener(null)
            holder.categoryView!!.animate().rotationY(90f).setDuration(200).setListener(AlertToggleListener(this, holder, checked, item))
        }
    }

    /**
     * Layout choice must mirror the tag checks in onBindViewHolder. Types 0, 1 and 3 each have
     * their own layout and holder class. Every other type, -1 included, gets the alert row layout
     * and AlertViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val alertViewHolder: RecyclerView.ViewHolder
        val view: View
        if (viewType == 0) {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alert_pelnenex_ad_card_row, parent, false)

            // Child views are looked up once per holder here, so binding does not search the view
            // tree again.
            val cardYouViewHolder = BackstackManager(view, 0)
            cardYouViewHolder.cardContainerView = view.findViewById(R.id.cardContainerView)
            cardYouViewHolder.topIconImageView = view.findViewById(R.id.topIconImageView)
            cardYouViewHolder.topTitleTextView = view.findViewById(R.id.topTitleTextView)
            cardYouViewHolder.topMessageTextView = view.findViewById(R.id.topMessageTextView)
            cardYouViewHolder.bottomMessageTextView = view.findViewById(R.id.bottomMessageTextView)

            alertViewHolder = cardYouViewHolder
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alert_info_row, parent, false)

            // Info row holder: binding uses only messageTextView, iconView and the inherited
            // rootView.
            val alertInfoViewHolder = AlertsFragment(view, 0)
            alertInfoViewHolder.messageTextView = view.findViewById(R.id.messageTextView)
            alertInfoViewHolder.iconView = view.findViewById(R.id.iconView)

            alertViewHolder = alertInfoViewHolder
        } else if (viewType == 3) {

            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alert_empty, parent, false)

            // Empty-state holder, which only needs emptyStateView.
            val featuredAccountsActionListHolder = AccountCardAction(view, 0)
            featuredAccountsActionListHolder.emptyStateView = view.findViewById(R.id.emptyStateView)

            alertViewHolder = featuredAccountsActionListHolder
        } else {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alert_row, parent, false)

            // Every alert-row view that binding or the click listeners touch is resolved here. If
            // an id is missing from alert_row, the field stays null and a later !! in
            // onBindViewHolder throws.
            val alertRowHolder = AlertViewHolder(view, 0)
            alertRowHolder.mainConstraintLayout = view.findViewById(R.id.mainConstraintLayout)
            alertRowHolder.deleteButtonView = view.findViewById(R.id.deleteButtonView)
            alertRowHolder.iconView = view.findViewById(R.id.iconView)
            alertRowHolder.categoryView = view.findViewById(R.id.categoryView)
            alertRowHolder.labelTextView = view.findViewById(R.id.labelTextView)
            alertRowHolder.categoryTextView = view.findViewById(R.id.categoryTextView)
            alertRowHolder.accountTextView = view.findViewById(R.id.accountTextView)
            alertRowHolder.amountTextView = view.findViewById(R.id.amountTextView)
            alertRowHolder.dateTextView = view.findViewById(R.id.dateTextView)
            alertRowHolder.actionIconView = view.findViewById(R.id.actionIconView)
            alertRowHolder.checkButtonImageView = view.findViewById(R.id.checkButtonImageView)
            alertRowHolder.checkButtonView = view.findViewById(R.id.checkButtonView)
            alertRowHolder.checkedImageView = view.findViewById(R.id.checkedImageView)
            alertRowHolder.checkButtonTextView = view.findViewById(R.id.checkButtonTextView)

            alertViewHolder = alertRowHolder
        }
        return alertViewHolder
    }

    /**
     * Casts holder and item from the item's tag. A holder created for a different view type throws
     * ClassCastException. Alert rows reset visibilities and backgrounds on each bind because
     * holders are recycled and may still show a previous item's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // items must be non-null when a bind is requested; getItemCount reports 0 for null.
        val item = items!![position]
        val itemViewType = item!!.tag

        if (itemViewType == 0) {
            val cardYouItem = item as TagItem
            val cardYouViewHolder = holder as BackstackManager

            // index is passed to setImageResource, so it must hold a drawable resource id.
            cardYouViewHolder.topIconImageView.setImageResource(cardYouItem.index)
            cardYouViewHolder.topTitleTextView.setText(cardYouItem.label)
            cardYouViewHolder.topMessageTextView.setText(cardYouItem.detail)

            val part1 = CommonUtils.getStringRes(R.string.pelnenex_ad_card_discover_1)
            val spannablePart1 = SpannableString(part1)

            val part2 = CommonUtils.getStringRes(R.string.pelnenex_ad_card_discover_2)
            val spannablePart2 = SpannableString(part2)
            val color = CommonUtils.getColorCompat(R.color.primaryPremium)
            // The span covers 0 to part2's length, so only the second part is colored. The span
            // survives being appended to the builder.
            spannablePart2.setSpan(ForegroundColorSpan(color), 0, spannablePart2.length, 0)

            val builder = SpannableStringBuilder()
            builder.append(spannablePart1)
            builder.append(" ")
            builder.append(spannablePart2)

            cardYouViewHolder.bottomMessageTextView.text = builder

            // Promotional card and info row share AlertCardClickListener, told apart by 0 and 1.
            cardYouViewHolder.cardContainerView?.setOnClickListener(AlertCardClickListener(this, 0))
        } else if (itemViewType == 1) {
            val alertInfoViewHolder = holder as AlertsFragment

            alertInfoViewHolder.messageTextView!!.setText(BaseEncoder.getHtmlString(R.string.alert_discover_views))

            // Info row icon is a fixed drawable tinted with primaryNegative, and it does not
            // depend on the item.
            val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_groups)
            alertInfoViewHolder.iconView!!.image = drawable
            val color = CommonUtils.getColorCompat(R.color.primaryNegative)
            alertInfoViewHolder.iconView!!.imageTintColor = color

            alertInfoViewHolder.rootView?.setOnClickListener(AlertCardClickListener(this, 1))
        } else if (itemViewType == 3) {

            val androidccountCard = holder as AccountCardAction
            // The empty state sets only a title and an image and gets no click listener.
            androidccountCard.emptyStateView.setTitle(activity.getString(R.string.alert_empty_message))
            val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_empty_space_felicitations)
            androidccountCard.emptyStateView.image = drawable
        } else {
            val alert = item as AlertItem
            val alertViewHolder = holder as AlertViewHolder

            // A recycled holder may still have the action icon shown and amount or date hidden
            // from an action-required alert, so these three are reset before anything else.
            alertViewHolder.actionIconView!!.setVisibility(View.GONE)
            alertViewHolder.amountTextView!!.setVisibility(View.VISIBLE)
            alertViewHolder.dateTextView!!.setVisibility(View.VISIBLE)

            // The cast above smart-casts item to AlertItem, so rank, info and alertType are read
            // directly. rank 2 selects the checked look, and every other rank takes the alert or
            // category branch.
            val rank = item.rank
            val category = item.info
            val type = item.alertType

            // Checked look: a check icon on a primarySystem canvas with a tertiarySystem row
            // background. The category view is INVISIBLE rather than GONE, so it keeps its layout
            // space.
            if (rank == 2) {
                alertViewHolder.categoryView!!.setVisibility(View.INVISIBLE)
                alertViewHolder.iconView!!.setVisibility(View.VISIBLE)
                val color1 = CommonUtils.getColorCompat(R.color.primarySystem)
                alertViewHolder.iconView!!.canvasColor = color1
                val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_check)
                alertViewHolder.iconView!!.image = drawable
                val color = CommonUtils.getColorCompat(R.color.quaternarySystem)
                alertViewHolder.iconView!!.imageTintColor = color

                val color2 = CommonUtils.getColorCompat(R.color.tertiarySystem)
                alertViewHolder.mainConstraintLayout!!.setBackgroundColor(color2)
            } else {

                // The alert icon replaces the category for action-required alerts and for
                // LowBalance, HighBalance and BankFee types. A null type always goes to the
                // category branch. For example, a LowBalance alert with isActionRequired false
                // still gets the alert icon.
                if (type != null && (item.isActionRequired || type == AlertType.LowBalance || type == AlertType.HighBalance || type == AlertType.BankFee)) {

                    alertViewHolder.categoryView!!.setVisibility(View.INVISIBLE)
                    alertViewHolder.iconView!!.setVisibility(View.VISIBLE)
                    val color = CommonUtils.getColorCompat(R.color.secondaryNegative)
                    alertViewHolder.iconView!!.canvasColor = color
                    val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_alert_point)
                    alertViewHolder.iconView!!.image = drawable
                    val colorIcon = CommonUtils.getColorCompat(R.color.primaryNegative)
                    alertViewHolder.iconView!!.imageTintColor = colorIcon

                } else {

                    alertViewHolder.categoryView!!.setVisibility(View.VISIBLE)
                    alertViewHolder.iconView!!.setVisibility(View.INVISIBLE)
                    // Without category info, both the icon view and the category view end up
                    // INVISIBLE and leave an empty slot.
                    if (category != null) {
                        val categoryColor = category.categoryColor()
                        alertViewHolder.categoryView!!.color = categoryColor
                        // The icon resource id comes from the category, resolved with the category
                        // view's own context.
                        val drawable = ColorResolver.getDrawable(activity, category.iconResId(alertViewHolder.categoryView!!.context))
                        alertViewHolder.categoryView!!.image = drawable
                    } else {
                        alertViewHolder.categoryView!!.setVisibility(View.INVISIBLE)
                    }
                }

                // Applies to every row whose rank is not 2. This resets a recycled holder that
                // still carries the tertiarySystem background from a checked row.
                val color = CommonUtils.getColorCompat(R.color.quaternarySystem)
                alertViewHolder.mainConstraintLayout!!.setBackgroundColor(color)
            }

            // Category text shows only when info and its name are both present. The
            // action-required branch below may hide it again or overwrite it.
            if (category != null) {
                if (category.name != null) {
                    alertViewHolder.categoryTextView!!.setText(category.name)
                    alertViewHolder.categoryTextView!!.setVisibility(View.VISIBLE)
                } else {
                    alertViewHolder.categoryTextView!!.setVisibility(View.GONE)
                }
            } else {
                alertViewHolder.categoryTextView!!.setVisibility(View.GONE)
            }
            alertViewHolder.dateTextView!!.setText(item.postedDate)

            // With a type, the label becomes a localized string for the listed types and stays
            // item.label for the rest. For example, BankFee matches no branch and keeps
            // item.label.
            if (type != null) {

                var labelText: String? = item.label
                when (type) {
                    AlertType.LowBalance -> labelText = CommonUtils.getStringRes(R.string.alert_LowBalance)
                    AlertType.HighBalance -> labelText = activity.getString(R.string.alert_HighBalance)
                    AlertType.TooManyAttempts -> labelText = CommonUtils.getStringRes(R.string.alert_TooManyAttempts)
                    AlertType.PasswordChangeRequired -> labelText = CommonUtils.getStringRes(R.string.alert_PasswordChangeRequired)
                    AlertType.UserActionRequired -> labelText = CommonUtils.getStringRes(R.string.alert_UserActionRequired)
                    AlertType.TokenExpired, AlertType.ChallengeRequired -> labelText = CommonUtils.getStringRes(R.string.alert_Authentication)
                    else -> {}
                }
                alertViewHolder.labelTextView!!.setText(labelText)

                // The three check-button views show only when the alert targets a transaction id.
                // This matches AlertClickListener kind 0, which does nothing without one.
                if (item.target?.transactionId != null) {
                    alertViewHolder.checkButtonView!!.setVisibility(View.VISIBLE)
                    alertViewHolder.checkButtonImageView!!.setVisibility(View.VISIBLE)
                    alertViewHolder.checkButtonTextView!!.setVisibility(View.VISIBLE)
                } else {
                    alertViewHolder.checkButtonView!!.setVisibility(View.GONE)
                    alertViewHolder.checkButtonImageView!!.setVisibility(View.GONE)
                    alertViewHolder.checkButtonTextView!!.setVisibility(View.GONE)
                }

                // Action-required alerts swap amount and date for a next arrow. They reuse the
                // category line for an authentication message and put the raw label in the account
                // line.
                if (item.isActionRequired) {
                    alertViewHolder.actionIconView!!.setVisibility(View.VISIBLE)
                    val color = CommonUtils.getColorCompat(R.color.secondaryNegative)
                    alertViewHolder.actionIconView!!.canvasColor = color

                    val drawable = BaseEncoder.getDrawableCompat(R.drawable.ic_next)
                    alertViewHolder.actionIconView!!.image = drawable
                    val colorIcon = CommonUtils.getColorCompat(R.color.primaryNegative)
                    alertViewHolder.actionIconView!!.imageTintColor = colorIcon

                    alertViewHolder.amountTextView!!.setVisibility(View.GONE)
                    alertViewHolder.dateTextView!!.setVisibility(View.GONE)
                    alertViewHolder.categoryTextView!!.setVisibility(View.VISIBLE)

                    // Starts empty, so types other than TooManyAttempts, TokenExpired and
                    // ChallengeRequired hide the category line again. For example, an
                    // action-required PasswordChangeRequired alert shows no second line.
                    var authenticationMsg: String? = ""
                    if (type == AlertType.TooManyAttempts) {
                        authenticationMsg = CommonUtils.getStringRes(R.string.synchro_status_TooManyAttempts)
                    } else if (type == AlertType.TokenExpired || type == AlertType.ChallengeRequired) {
                        authenticationMsg = CommonUtils.getStringRes(R.string.alert_AuthenticationMessage)
                    }

                    if (authenticationMsg!!.isEmpty()) {
                        alertViewHolder.categoryTextView!!.setVisibility(View.GONE)
                    } else {
                        alertViewHolder.categoryTextView!!.setVisibility(View.VISIBLE)
                        alertViewHolder.categoryTextView!!.setText(authenticationMsg)
                    }
                    alertViewHolder.accountTextView!!.setText(item.label)
                } else {
                    alertViewHolder.amountTextView!!.setVisibility(View.VISIBLE)

                    // Amount formatting takes the item's amount in the transactions-list context.
                    // LowBalance and HighBalance pass their threshold from the constructor with
                    // their own colored styles. Every other type uses the income style.
                    val util = FinancialValue(item.amount, AmountContext.TransactionsList)

                    var amountFormattedText: SpannableString
                    if (type == AlertType.LowBalance) {
                        amountFormattedText = util.formatColored(AmountStyle.ColoredExpense, lowBalance, true, false)

                    } else if (type == AlertType.HighBalance) {
                        amountFormattedText = util.formatColored(AmountStyle.ColoredHighBalance, highBalance, true, false)

                    } else {
                        amountFormattedText = util.formatWithColorFormatting(AmountStyle.ColoredIncome)
                    }
                    alertViewHolder.amountTextView!!.setText(amountFormattedText)

                    // Non-action alerts show the account name where action-required ones show the
                    // label.
                    alertViewHolder.accountTextView!!.setText(item.accountName)
                }
            } else {
                // Untyped alerts clear the label and account text and hide the amount. The date
                // stays visible from the reset above, and the check button still follows the
                // transaction-id rule.
                alertViewHolder.labelTextView!!.setText("")

                alertViewHolder.amountTextView!!.setVisibility(View.GONE)
                alertViewHolder.accountTextView!!.setText("")
                val checkVisibility = if (item.target?.transactionId != null) View.VISIBLE else View.GONE
                alertViewHolder.checkButtonView!!.setVisibility(checkVisibility)
                alertViewHolder.checkButtonImageView!!.setVisibility(checkVisibility)
                alertViewHolder.checkButtonTextView!!.setVisibility(checkVisibility)
            }

            // Only checked == true shows the uncheck state; false and null both show the check
            // state. This matches AlertClickListener, where item.checked != true turns null into a
            // request to check.
            if (item.checked == true) {

                val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_uncheck)
                alertViewHolder.checkButtonImageView!!.setImageDrawable(drawable)
                alertViewHolder.checkedImageView!!.setVisibility(View.VISIBLE)
                alertViewHolder.checkButtonTextView!!.setText(CommonUtils.getStringRes(R.string.uncheck_transaction))
                val colorImage = CommonUtils.getColorCompat(R.color.quaternarySystem)
                alertViewHolder.checkButtonTextView!!.setTextColor(colorImage)
                val colorW = CommonUtils.getColorCompat(R.color.secondarySystem)
                alertViewHolder.checkButtonView!!.setBackgroundColor(colorW)

            } else {
                val drawable = ColorResolver.getDrawable(activity, R.drawable.ic_check_round)
                alertViewHolder.checkButtonImageView!!.setImageDrawable(drawable)
                alertViewHolder.checkedImageView!!.setVisibility(View.GONE)
                alertViewHolder.checkButtonTextView!!.setText(CommonUtils.getStringRes(R.string.check_transaction))
                val colorImage = CommonUtils.getColorCompat(R.color.primarySystem)
                alertViewHolder.checkButtonTextView!!.setTextColor(colorImage)
                val colorW = CommonUtils.getColorCompat(R.color.secondaryPositive)
                alertViewHolder.checkButtonView!!.setBackgroundColor(colorW)
            }

            // Listeners are built on every bind so each one captures the current item and holder.
            // The check button is kind 0, delete is kind 1, and icon and category are kinds 2 and
            // 3, both of which flip the card. A tap on the row goes to AlertRowClickListener and a
            // long press to AlertLongClickListener.
            alertViewHolder.checkButtonView?.setOnClickListener(AlertClickListener(this, item, alertViewHolder, 0))
            alertViewHolder.mainConstraintLayout?.setOnClickListener(AlertRowClickListener(this, item))
            alertViewHolder.deleteButtonView?.setOnClickListener(AlertClickListener(this, item, alertViewHolder, 1))
            alertViewHolder.iconView?.setOnClickListener(AlertClickListener(this, item, alertViewHolder, 2))
            alertViewHolder.categoryView?.setOnClickListener(AlertClickListener(this, item, alertViewHolder, 3))

            alertViewHolder.mainConstraintLayout!!.setOnLongClickListener(AlertLongClickListener(this, item, alertViewHolder))
        }
    }
}
