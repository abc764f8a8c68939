/*
 * Feeds the notification list's RecyclerView from a shared list of rows, picking one of four
 * layouts by each row's tag: an ad card, an info card, an empty state, or an alert.
 * getItemViewType returns the tag, and onCreateViewHolder turns it into an inflated layout and
 * holder. onBindViewHolder checks the same tag again to cast the row and fill the holder. Alert
 * rows can be flipped into a selected look by tapping their icon or category or by long-pressing.
 * The flip state lives on the item itself, so a rebind redraws the same look. Checks, deletes,
 * flips and ad opens are passed on to AccountActions together with the row's adapter position
 * where one is needed.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.components.ui.AmountFormatter;
import com.pelnenex.androlinxo.components.ui.AmountScreen;
import com.pelnenex.androlinxo.components.ui.click.ViewClickBinder;
import com.pelnenex.androlinxo.config.prefs.Preferences;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.domain.events.NotificationEventSink;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.helper.category.CategoryIcons;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.tracking.params.EventParamsBuilder;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity;
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertListContract.AccountActions;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertListContract.RecentNotificationStore;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertListModels.AdItem;
import alert.AlertItem;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertListModels.ItemType;
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity;
import com.pelnenex.androlinxo.model.CytaVoRow;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;
import com.pelnenex.data.shared.client.pfm.alert.AlertType;

import java.util.ArrayList;

import logging.api.Logger;

final class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to AmountFormatter only for LowBalance and HighBalance alerts respectively. Other
     * alert types are formatted without a threshold.
     */
    private final double lowBalanceThreshold;
    private final double highBalanceThreshold;
    @NonNull
    private final FragmentActivity activity;
    /**
     * Receives the user's actions on alert and ad rows. Positions handed to it come from
     * getAdapterPosition at the moment of the tap.
     */
    @NonNull
    private AccountActions alertActions;
    private final NotificationEventSink eventSink;
    private RecentNotificationStore recentNotificationStore;
    /**
     * Stored as given, not copied, so the owner's changes to this list show up here and must be
     * reported to the adapter. Each row's getTag picks its layout, and the row's class must match
     * it: AdItem for the ad tag, AlertItem for alert rows.
     */
    ArrayList<CytaVoRow> items;
    /**
     * session and navigator are used only by onInfoClicked, which hands the user info and the
     * Preferences to ActivityNavigator.open.
     */
    private final Session session;
    private Preferences navigator;

    /**
     * Keeps references to all arguments. items may be null, which getItemCount and getItemViewType
     * treat as an empty list.
     */
    AlertAdapter(@NonNull FragmentActivity activity, NotificationEventSink eventSink, RecentNotificationStore recentNotificationStore, @NonNull AccountActions alertActions,
                 ArrayList<CytaVoRow> items, double lowBalanceThreshold, double highBalanceThreshold, Session session, Preferences navigator) {
        // Store the context for easy access.
        this.activity = activity;
        this.eventSink = eventSink;
        this.alertActions = alertActions;
        this.recentNotificationStore = recentNotificationStore;
        this.items = items;
        this.lowBalanceThreshold = lowBalanceThreshold;
        this.highBalanceThreshold = highBalanceThreshold;
        this.session = session;
        this.navigator = navigator;
    }

    // Usually involves inflating a layout from XML and returning the holder.
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the row's tag from getItemViewType. Any value other than the three ordinals
        // tested here falls to the alert layout, including the -1 returned for an out-of-range
        // position. Example: a tag equal to ItemType.AlertEmpty.ordinal() inflates
        // item_alert_empty into an AlertEmptyHolder.
        if (viewType == ItemType.PelnenexAdCard.ordinal()) {
            // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
            // only so the row's layout params are resolved against it.
            View contactView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_alert_ad, parent, false);
            return new PelnenexAdViewHolder(contactView);
        } else if (viewType == ItemType.AlertInfo.ordinal()) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_alert_info, parent, false);
            return new InfoViewHolder(contactView);
        } else if (viewType == ItemType.AlertEmpty.ordinal()) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_alert_empty, parent, false);
            return new AlertEmptyHolder(contactView);
        } else {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_alert, parent, false);
            return new AlertViewHolder(contactView);
        }
    }

    // Involves populating data into the item through holder
    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These branches test the same ordinals as onCreateViewHolder. The casts hold only while
        // the tag matches the row class: AdItem for PelnenexAdCard, AlertItem for any other tag that
        // reaches the last branch.
        if (items.get(position).getTag() == ItemType.PelnenexAdCard.ordinal()) {
            // The ad's icon, title and message come from the item, while the bottom line is built
            // from two fixed strings.
            final AdItem item = (AdItem) items.get(position);

            PelnenexAdViewHolder adViewHolder = (PelnenexAdViewHolder) holder;
            adViewHolder.topIconImageView.setImageResource(item.iconRes);
            adViewHolder.topTitleTextView.setText(item.title);
            adViewHolder.topMessageTextView.setText(item.message);

            final String adBasicStaticSentence = AppContext.get().getString(ResourceIds.StringIds.ad_basic_sentence);
            final SpannableString adBasicStaticSentenceSpannable = new SpannableString(adBasicStaticSentence);
            final String adHighlightSentence = AppContext.get().getString(ResourceIds.StringIds.ad_highlight_sentence);
            final SpannableString adHighlightSentenceSpannable = new SpannableString(adHighlightSentence);
            int textColor = ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.ad_highlight);
            // The colour span covers the whole highlight sentence and none of the basic sentence.
            // Appending to the builder keeps the span and shifts it along. Example: a 20-character
            // basic sentence puts the coloured part at index 21 onward, after the single space.
            adHighlightSentenceSpannable.setSpan(new ForegroundColorSpan(textColor), 0, adHighlightSentenceSpannable.length(), 0);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(adBasicStaticSentenceSpannable);
            stringBuilder.append(" ");
            stringBuilder.append(adHighlightSentenceSpannable);

            adViewHolder.bottomMessageTextView.setText(stringBuilder);

            // The lambda captures this row's item, so the listener is set on every bind rather
            // than once per holder. That way a recycled holder reports the item it currently
            // shows.
            ViewClickBinder.bind(adViewHolder.cardContainerView, v -> onAdClicked(item, v));

        } else if (items.get(position).getTag() == ItemType.AlertInfo.ordinal()) {
            // Info row content is fixed and reads nothing from the item.
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.messageTextView.setText(ErrorFormatter.format(ResourceIds.StringIds.alert_info_message));
            infoViewHolder.iconView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_info));
            infoViewHolder.iconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.icon_tint));

            // rootView is the whole inflated row, so a tap anywhere on the card counts.
            ViewClickBinder.bind(infoViewHolder.rootView, v -> onInfoClicked(v));

        } else if (items.get(position).getTag() == ItemType.AlertEmpty.ordinal()) {
            // The empty row likewise sets only a fixed title and image.
            AlertEmptyHolder emptyViewHolder = (AlertEmptyHolder) holder;
            emptyViewHolder.emptyStateView.setTitle(activity.getString(ResourceIds.StringIds.alerts_empty_title));
            emptyViewHolder.emptyStateView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.img_empty_alerts));

        } else {
            final AlertItem item = (AlertItem) items.get(position);

            // The resets below undo what the requires-action branch further down hides or shows.
            // This is needed because a recycled holder still carries the state of the alert it
            // last displayed.
            final AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
            // Hide the action icon
            alertViewHolder.actionIconView.setVisibility(View.GONE);

            // Reset amount display : This element is hidden by an action
            alertViewHolder.amountTextView.setVisibility(View.VISIBLE);

            // Date is reset for the same reason, since requires-action alerts hide it.
            alertViewHolder.dateTextView.setVisibility(View.VISIBLE);

            // flip state: 0 normal, 1 animating, 2 flipped
            if (item.flipState == 2) {
                // Do not set the category color nor image, simply change the view's visibility
                alertViewHolder.categoryView.setVisibility(View.INVISIBLE);
                // Only state 2 draws the selected look. State 1, an unfinished flip, falls to the
                // else branch and is drawn unflipped. The accent canvas, check image and flipped
                // background here mirror what toggleFlip draws on reaching state 2, so change both
                // together.
                alertViewHolder.iconView.setVisibility(View.VISIBLE);

                final IconView iconView = alertViewHolder.iconView;
                iconView.setCanvasColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.accent));
                iconView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_check_selected));
                iconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.surface));

                ConstraintLayout constraintLayout = alertViewHolder.mainConstraintLayout;
                constraintLayout.setBackgroundColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.flipped_background));
            } else {
                // A warning icon replaces the category for alerts that need action or are
                // critical, and type must be non-null first. toggleFlip makes the same choice when
                // it returns to the normal look, so keep the two in step.
                if (item.type != null && (item.requiresAction() || item.isCritical())) {
                    alertViewHolder.categoryView.setVisibility(View.INVISIBLE);
                    alertViewHolder.iconView.setVisibility(View.VISIBLE);

                    final IconView iconView = alertViewHolder.iconView;
                    iconView.setCanvasColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.warning));
                    iconView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_warning));
                    iconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.icon_tint));
                } else {
                    alertViewHolder.categoryView.setVisibility(View.VISIBLE);
                    alertViewHolder.iconView.setVisibility(View.INVISIBLE);

                    final CategoryView categoryView = alertViewHolder.categoryView;
                    // With no category, both the icon and the category view end up invisible,
                    // leaving the slot empty.
                    if (item.category != null) {
                        categoryView.setColor(CategoryIcons.getColor(item.category));
                        categoryView.setImage(ContextCompat.getDrawable(activity, CategoryIcons.getIconRes(item.category, categoryView.getContext())));
                    } else {
                        categoryView.setVisibility(View.INVISIBLE);
                    }
                }
                ConstraintLayout constraintLayout = alertViewHolder.mainConstraintLayout;
                // The background is reset to surface because a recycled holder may still carry the
                // flipped background.
                constraintLayout.setBackgroundColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.surface));
            }

            // The category name line appears only when both the category and its name exist. The
            // requires-action branch below may overwrite it with a hint or hide it.
            if (item.category != null) {
                if(item.category.getName() != null) {
                    alertViewHolder.categoryTextView.setText(item.category.getName());
                    alertViewHolder.categoryTextView.setVisibility(View.VISIBLE);
                } else {
                    alertViewHolder.categoryTextView.setVisibility(View.GONE);
                }
            } else {
                alertViewHolder.categoryTextView.setVisibility(View.GONE);
            }
            alertViewHolder.dateTextView.setText(item.date);

            // Alerts without a type get blank label and account text and no amount, in the final
            // else branch.
            if (item.type != null) {
                String title = item.title;
                // Known types get a fixed localized title, and any other type keeps item.title.
                // TokenExpired and ChallengeRequired share one title.
                switch (item.type) {
                    case HighBalance:
                        title = activity.getString(ResourceIds.StringIds.alert_title_high_balance);
                        break;
                    case LowBalance:
                        title = AppContext.get().getString(ResourceIds.StringIds.alert_title_low_balance);
                        break;
                    case TooManyAttempts:
                        title = AppContext.get().getString(ResourceIds.StringIds.alert_title_too_many_attempts);
                        break;
                    case PasswordChangeRequired:
                        title = AppContext.get().getString(ResourceIds.StringIds.alert_title_password_change);
                        break;
                    case UserActionRequired:
                        title = AppContext.get().getString(ResourceIds.StringIds.alert_title_user_action);
                        break;
                    case TokenExpired:
                    case ChallengeRequired:
                        title = AppContext.get().getString(ResourceIds.StringIds.alert_title_token_expired);
                        break;
                    default:
                        break;
                }
                alertViewHolder.labelTextView.setText(title);

                // The check button is shown only when the alert points at a transaction.
                // onCheckToggled and onItemClicked test the same condition.
                if (item.searchParams != null && item.searchParams.transactionId != null) {
                    alertViewHolder.checkButtonView.setVisibility(View.VISIBLE);
                    alertViewHolder.checkButtonImageView.setVisibility(View.VISIBLE);
                    alertViewHolder.checkButtonTextView.setVisibility(View.VISIBLE);
                } else {
                    alertViewHolder.checkButtonView.setVisibility(View.GONE);
                    alertViewHolder.checkButtonImageView.setVisibility(View.GONE);
                    alertViewHolder.checkButtonTextView.setVisibility(View.GONE);
                }

                // Action-required alerts trade the amount and date for the action icon and an
                // optional hint.
                if (item.requiresAction()) {
                    alertViewHolder.actionIconView.setVisibility(View.VISIBLE);
                    alertViewHolder.actionIconView.setCanvasColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.warning));
                    @DrawableRes int actionDrawableId = ResourceIds.Drawable2.ic_action_required;
                    alertViewHolder.actionIconView.setImage(ContextCompat.getDrawable(AppContext.get(), actionDrawableId));
                    alertViewHolder.actionIconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.icon_tint));

                    alertViewHolder.amountTextView.setVisibility(View.GONE);
                    alertViewHolder.dateTextView.setVisibility(View.GONE);
                    alertViewHolder.categoryTextView.setVisibility(View.VISIBLE);
                    String text = "";
                    if (item.type == AlertType.TooManyAttempts) {
                        text = AppContext.get().getString(ResourceIds.StringIds.alert_hint_too_many_attempts);
                    } else if ((item.type == AlertType.TokenExpired) || (item.type == AlertType.ChallengeRequired)) {
                        text = AppContext.get().getString(ResourceIds.StringIds.alert_hint_token_expired);
                    }

                    // Only TooManyAttempts, TokenExpired and ChallengeRequired have a hint. For
                    // any other action type the text stays empty and the line is hidden,
                    // overriding the VISIBLE set just above.
                    if (text.isEmpty()) {
                        alertViewHolder.categoryTextView.setVisibility(View.GONE);
                    } else {
                        alertViewHolder.categoryTextView.setVisibility(View.VISIBLE);
                        alertViewHolder.categoryTextView.setText(text);
                    }

                    // The account line shows the raw item.title, while the label above shows the
                    // type's mapped title.
                    alertViewHolder.accountTextView.setText(item.title);
                } else {
                    alertViewHolder.amountTextView.setVisibility(View.VISIBLE);
                    // Balance alerts are formatted against their threshold. A LowBalance item uses
                    // lowBalanceThreshold with ColoredExpense, a HighBalance item uses
                    // highBalanceThreshold with ColoredHighBalance, and every other type uses
                    // ColoredIncome with no threshold. Example: with lowBalanceThreshold 50.0, a
                    // LowBalance amount goes to format(ColoredExpense, 50.0, true).
                    alertViewHolder.amountTextView.setText(
                            item.type == AlertType.LowBalance ? new AmountFormatter(item.amount, AmountScreen.TransactionsList).format(AmountFormatter.SpanColorType.ColoredExpense, lowBalanceThreshold, true)
                                    : item.type == AlertType.HighBalance ? new AmountFormatter(item.amount, AmountScreen.TransactionsList).format(AmountFormatter.SpanColorType.ColoredHighBalance, highBalanceThreshold, true)
                                    : new AmountFormatter(item.amount, AmountScreen.TransactionsList).format(AmountFormatter.SpanColorType.ColoredIncome));
                    alertViewHolder.accountTextView.setText(item.accountName);
                }
            } else {
                alertViewHolder.labelTextView.setText("");
                alertViewHolder.amountTextView.setVisibility(View.GONE);
                alertViewHolder.accountTextView.setText("");
            }

            // checked is a Boolean, and null is drawn as unchecked. This matches onCheckToggled,
            // which requests true for a null value.
            if (item.checked != null && item.checked) {
                alertViewHolder.checkedImageView.setVisibility(View.VISIBLE);

                alertViewHolder.checkButtonTextView.setText(AppContext.get().getString(ResourceIds.StringIds.alert_checked));
                alertViewHolder.checkButtonTextView.setTextColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.surface));
                alertViewHolder.checkButtonView.setBackgroundColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.checked_background));
                Drawable drawable = ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_checked);
                alertViewHolder.checkButtonImageView.setImageDrawable(drawable);
            } else {
                alertViewHolder.checkedImageView.setVisibility(View.GONE);

                alertViewHolder.checkButtonTextView.setText(AppContext.get().getString(ResourceIds.StringIds.alert_check));
                alertViewHolder.checkButtonTextView.setTextColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.accent));
                alertViewHolder.checkButtonView.setBackgroundColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.unchecked_background));
                Drawable drawable = ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_check);
                alertViewHolder.checkButtonImageView.setImageDrawable(drawable);
            }

            // All five click listeners and the long-press listener capture this item and holder,
            // so they are set again on every bind. Taps on the icon or the category and a
            // long-press on the row all end in toggleFlip.
            ViewClickBinder.bind(alertViewHolder.checkButtonView, v -> onCheckToggled(item, alertViewHolder, v));
            ViewClickBinder.bind(alertViewHolder.mainConstraintLayout, v -> onItemClicked(item, v));
            ViewClickBinder.bind(alertViewHolder.deleteButtonView, v -> onDeleteClicked(item, alertViewHolder, v));
            ViewClickBinder.bind(alertViewHolder.iconView, v -> onIconClicked(item, alertViewHolder, v));
            ViewClickBinder.bind(alertViewHolder.categoryView, v -> onCategoryClicked(item, alertViewHolder, v));
            alertViewHolder.mainConstraintLayout.setOnLongClickListener(v -> onItemLongClicked(item, alertViewHolder, v));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's tag as the view type. A null list or an out-of-range position gives
        // -1, which onCreateViewHolder maps to the alert layout.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position).getTag();
        } else {
            return -1;
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    // Stores and recycles views as they are scrolled off screen
    class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's root view, which InfoViewHolder uses as the whole-card click target.
         */
        protected View rootView;

        BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // ButterKnife.bind finds the binding class for the runtime class, so each subclass's
            // @BindView fields are filled here, inside super(). Those fields must therefore have
            // no initializers, because Java would run them after this constructor returns and
            // overwrite the bound views.
            ButterKnife.bind(this, itemView);
        }
    }

    // Stores and recycles views as they are scrolled off screen
    class PelnenexAdViewHolder extends BaseViewHolder {

        /**
         * These fields are package-private because AlertAdapter$PelnenexAdViewHolder_ViewBinding
         * assigns them directly.
         */
        @BindView(ResourceIds.ViewIds.cardContainerView)
        CardContainerView cardContainerView;

        @BindView(ResourceIds.ViewIds.topIconImageView)
        ImageView topIconImageView;

        @BindView(ResourceIds.ViewIds.topTitleTextView)
        TextView topTitleTextView;

        @BindView(ResourceIds.ViewIds.topMessageTextView)
        TextView topMessageTextView;

        @BindView(ResourceIds.ViewIds.bottomMessageTextView)
        TextView bottomMessageTextView;


        PelnenexAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Stores and recycles views as they are scrolled off screen
    class InfoViewHolder extends BaseViewHolder {

        @BindView(ResourceIds.ViewIds.messageTextView)
        TextView messageTextView;

        /**
         * Same id name as AlertViewHolder's iconView, but looked up in the info row's layout.
         */
        @BindView(ResourceIds.ViewIds.iconView)
        IconView iconView;

        InfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Stores and recycles views as they are scrolled off screen
    class AlertEmptyHolder extends BaseViewHolder {

        @BindView(ResourceIds.ViewIds.emptyStateView)
        EmptyStateView emptyStateView;

        AlertEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    // Stores and recycles views as they are scrolled off screen
    class AlertViewHolder extends BaseViewHolder {
        /**
         * Each field is written by AlertAdapter$AlertViewHolder_ViewBinding when the holder is
         * built. onBindViewHolder and toggleFlip use all of them without null checks.
         */
        @BindView(ResourceIds.ViewIds.mainConstraintLayout)
        ConstraintLayout mainConstraintLayout;
        @BindView(ResourceIds.ViewIds.deleteButtonView)
        View deleteButtonView;
        @BindView(ResourceIds.ViewIds.iconView)
        IconView iconView;
        @BindView(ResourceIds.ViewIds.categoryView)
        CategoryView categoryView;
        @BindView(ResourceIds.ViewIds.labelTextView)
        TextView labelTextView;
        @BindView(ResourceIds.ViewIds.categoryTextView)
        TextView categoryTextView;
        @BindView(ResourceIds.ViewIds.accountTextView)
        TextView accountTextView;
        @BindView(ResourceIds.ViewIds.amountTextView)
        TextView amountTextView;
        @BindView(ResourceIds.ViewIds.dateTextView)
        TextView dateTextView;
        @BindView(ResourceIds.ViewIds.actionIconView)
        IconView actionIconView;
        @BindView(ResourceIds.ViewIds.checkButtonImageView)
        ImageView checkButtonImageView;
        @BindView(ResourceIds.ViewIds.checkButtonView)
        View checkButtonView;
        @BindView(ResourceIds.ViewIds.checkedImageView)
        ImageView checkedImageView;
        @BindView(ResourceIds.ViewIds.checkButtonTextView)
        TextView checkButtonTextView;

        AlertViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void onAdClicked(AdItem item, View v) {
        // Logs the tap with a parameter pairing the screen name and the ad type's label, then
        // tells AccountActions an ad was opened. Only after that does it start InAppActivity.
        eventSink.logEvent(
                ResourceIds.EventIds.ad_card_clicked,
                new EventParamsBuilder().put(
                        activity.getString(ResourceIds.StringIds.alerts_screen_name),
                        activity.getString(new InAppAdLabels().getLabelRes(item.adType))
                ).build()
        );

        alertActions.onAdOpened();

        activity.startActivity(new Intent(activity, InAppActivity.class));
    }

    private void onCheckToggled(AlertItem item, AlertViewHolder holder, View v) {
        // Does nothing for alerts without a transaction id. The requested state is the negation of
        // checked, with null counted as false: null or false asks for true, and true asks for
        // false. The position comes from getAdapterPosition at tap time, which RecyclerView
        // reports as NO_POSITION (-1) while the holder has no current position.
        if (item.searchParams != null && item.searchParams.transactionId != null) {
            alertActions.toggleChecked(item.alertId, item.searchParams.transactionId, !Boolean.TRUE.equals(item.checked),
                    activity, holder.getAdapterPosition());
        }
    }

    private void onItemClicked(AlertItem item, View v) {
        Logger.debug("On AlertAdapter Clicked ! : ");
        // A connectionId above 0 wins over any transaction. Action-required connection alerts open
        // ConnectionSettingsActivity with the id as a string extra, and the others go to
        // AccountActions.openConnection. Example: connectionId 7 with requiresAction() true starts
        // ConnectionSettingsActivity with extraConnectionId "7".
        if (item.connectionId > 0) {
            if (item.requiresAction()) {
                Intent i = new Intent(activity, ConnectionSettingsActivity.class);
                Bundle b = new Bundle();
                b.putString("extraConnectionId", String.valueOf(item.connectionId));
                i.putExtras(b);
                activity.startActivity(i);
            } else {
                alertActions.openConnection(item.connectionId, recentNotificationStore);
            }
        } else if (item.searchParams != null && item.searchParams.transactionId != null) {
            // Without a connection, an alert with a transaction id opens one of two screens.
            // LowBalance opens the filtered transaction list with the whole search params, and any
            // other type opens that single transaction's detail. Alerts with neither a connection
            // nor a transaction do nothing.
            Intent i;
            if (item.type == AlertType.LowBalance && item.searchParams != null) {
                i = new Intent(activity, TransactionsListActivity.class);
                i.putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", item.searchParams);
            } else {
                i = new Intent(activity, TransactionDetailActivity.class);
                i.putExtra("PARAM_SINGLE_TRANSACTION_ID", item.searchParams.transactionId);
            }
            i.putExtra("from", ResourceIds.StringIds.alerts_origin);
            activity.startActivity(i);
        }
    }

    private void onDeleteClicked(AlertItem item, AlertViewHolder holder, View v) {
        // Deletion goes by alert id and the holder's current position. The recent count is read
        // only afterwards, so the store gets the count AccountActions reports after the delete
        // call.
        alertActions.deleteAlert(item.alertId, holder.getAdapterPosition());
        recentNotificationStore.setRecentNotificationNumber(alertActions.getRecentNotificationCount());
    }

    private void onIconClicked(AlertItem item, AlertViewHolder holder, View v) {
        // The icon, category and long-press handlers all end in toggleFlip, so each one toggles
        // the same state.
        toggleFlip(item, holder);
    }

    private void onCategoryClicked(AlertItem item, AlertViewHolder holder, View v) {
        toggleFlip(item, holder);
    }

    /**
     * Returning true marks the long-press as handled, so Android does not also deliver a click to
     * onItemClicked on release.
     */
    private boolean onItemLongClicked(AlertItem item, AlertViewHolder holder, View v) {
        toggleFlip(item, holder);
        return true; // consume the long click
    }

    private void onInfoClicked(View v) {
        // Logs the info-card tap before navigating with the session's current user info and the
        // stored Preferences.
        eventSink.logEvent(ResourceIds.EventIds.info_card_clicked);

        ActivityNavigator.open(activity, false, session.getUserInfo(), navigator);
    }

    /**
     * Runs a two-stage flip. Both views turn edge-on to 90 degrees over 200 ms, the content is
     * swapped while unseen, and then both turn from -90 back to 0 over another 200 ms. Taps during
     * the first stage are ignored because flipState stays 1 until the swap.
     */
    private void toggleFlip(AlertItem item, AlertViewHolder holder) {
        if (item.flipState == 1) {
            return;
        }

        // true when the item is flipped and goes back to its normal look
        final boolean showIcon = (item.flipState == 2);
        // Set to 1 before animating so further taps return early until the first half ends.
        item.flipState = 1;
        // Only categoryView's animation carries the listener, so the swap runs once per flip.
        // iconView's listener is set to null to drop any listener left on its reused animator.
        holder.iconView.animate().rotationY(90).setDuration(200).setListener(null);
        holder.categoryView.animate().rotationY(90).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                final IconView iconView = holder.iconView;
                final CategoryView categoryView = holder.categoryView;
                // showIcon true means returning to the normal look, using the same rules as
                // onBindViewHolder's unflipped branch.
                if (showIcon) {
                    if (item.requiresAction() || item.isCritical()) {
                        categoryView.setVisibility(View.INVISIBLE);
                        iconView.setVisibility(View.VISIBLE);

                        iconView.setCanvasColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.warning));
                        iconView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_warning));

                        iconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.icon_tint));
                    } else {
                        categoryView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.INVISIBLE);

                        if (item.category != null) {
                            categoryView.setColor(CategoryIcons.getColor(item.category));
                            categoryView.setImage(ContextCompat.getDrawable(activity, CategoryIcons.getIconRes(item.category, categoryView.getContext())));
                        } else {
                            // The colour is reset to 0 before hiding the view when the alert has
                            // no category.
                            categoryView.setColor(0);
                            categoryView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // setBackgroundResource with a colour resource id draws that colour.
                    holder.mainConstraintLayout.setBackgroundResource(ResourceIds.ColorResources.surface);
                    item.flipState = 0;
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    categoryView.setVisibility(View.INVISIBLE);

                    iconView.setCanvasColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.accent));
                    iconView.setImage(ContextCompat.getDrawable(activity, ResourceIds.Drawable2.ic_check_selected));
                    iconView.setImageTintColor(ContextCompat.getColor(AppContext.get(), ResourceIds.ColorResources.surface));
                    holder.mainConstraintLayout.setBackgroundResource(ResourceIds.ColorResources.flipped_background);
                    item.flipState = 2;
                }
                // Starting at -90 makes the second half turn in from the opposite edge, which
                // completes the flip.
                iconView.setRotationY(-90);
                iconView.animate().rotationY(0).setDuration(200).setListener(null);

                categoryView.setRotationY(-90);
                // The listener is cleared on categoryView's reused animator here. Otherwise the
                // onAnimationEnd above would run again when this half ends and flip the item back.
                categoryView.animate().rotationY(0).setDuration(200).setListener(null);

                // The new state is reported only for alerts with an id, together with the holder's
                // position at the end of the first half.
                if (item.alertId != null) {
                    alertActions.updateFlipState(item.alertId, item.flipState, holder.getAdapterPosition());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }
}
