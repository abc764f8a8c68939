/*
 * Routes a view click to one of many handlers, chosen by an integer kind fixed at construction
 * together with an owner and a payload. onClick reads the owner and payload once, then either
 * passes them with the clicked view to a static member of another class or runs the steps inline
 * and returns. Each branch casts owner and payload to the types it expects, so the creator of a
 * listener must pair each kind with those types. A wrong pairing, or a null where a non-null type
 * is cast, throws at click time. Kinds with no branch, such as 7 and 12, fall to the last branch.
 */
package com.braze.ui.inappmessage.views

import androidx.fragment.app.FragmentActivity
import app.accounts.detail3.AccountDetailsAdapter
import app.accountdetail.AccountDetailFragment
import app.accounts.detail2.AccountDetailTabsViewModel
import accounttabs.Event
import alert.AlertItem
import alert.TagItem
import alertlist.AlertPresenter
import alertlist.AlertsAdapter
import allocation.AllocationCardListener
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.banking.cards.DeferredCardItem
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.widget.BannerImageCardView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.viewholder.AllocationCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailUIModel
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus
import app.binding.ScrollFormBinding
import databinding.TransferAddBeneficiariesBinding
import databinding.TransferAmountBinding
import databinding.TransferDestinationAccountsBinding
import app.binding.TransferSummaryBinding
import app.ui.DialogButton
import app.ui.DialogHelper
import app.email.EmailUpdatePresenter
import emailupdate.EmailUpdatePresenterImpl
import app.upcoming.UpcomingOccurrenceHolder
import app.upcoming.UpcomingTransactionHolder
import featuremanager.FeatureManager
import app.forecast5.ForecastListAdapter
import app.forecast6.UpcomingOccurrenceItem
import org.greenrobot.eventbus.EventBus
import alvolix.AlvoLixItemHolder
import alvolix.presenter.AlvoLixPresenter
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import app.signin.SignInFragment
import similar.SimilarTransactionsActions
import app.braberen.SnackyInfo
import app.tracking.data.BaseEncoder
import data.SignupEmailFragment
import tags.TagType
import app.tracking3.PropertyKeys
import app.tracking3.StrictStringMap
import app.tracking3.TrackerManager
import trackingkeys.TrackingKeys
import viewitems.PersonalizedViewItem
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

/**
 * The compiled click blocks (one branch a kind) that R8 had merged into ActionClickListener;
 * the screens hold these blocks inline in their source, nothing creates a listener of these
 * kinds, and the static members they call are the blocks themselves. Out of the build.
 */
class ActionClickListenerInternals(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * The owner and payload are read into locals once, and every branch works from them. Kotlin's
     * unsafe cast throws on a wrong type, and also on null when the target type is non-null.
     */
    override fun onClick(view: View) {
        val o = payload
        val owner = owner

        // Kinds 0 to 5 and 8 to 11 forward owner, payload and view to another class. Kind 6 and
        // kinds 13 onward do their work here, and each ends with an explicit return.
        when (kind) {
            0 -> InAppMessageFullView.I(owner as InAppMessageFullView, o as View, view)
            1 -> BannerImageCardView.I(owner as BannerImageCardView, o as BannerImageCard, view)
            2 -> CaptionedImageCardView.I(owner as CaptionedImageCardView, o as CaptionedImageCard, view)
            3 -> ShortNewsCardView.I(owner as ShortNewsCardView, o as ShortNewsCard, view)
            4 -> TextAnnouncementCardView.I(owner as TextAnnouncementCardView, o as TextAnnouncementCard, view)
            // The payload here must be a View.OnClickListener, and it goes with the Snackbar to
            // Snackbar.Code.
            5 -> Snackbar.Code(owner as Snackbar, o as View.OnClickListener, view)

            6 -> {
                // The presenter is cast twice, first to the interface and then to
                // EmailUpdatePresenterImpl, so an owner of any other implementation throws at the
                // second cast.
                val presenter = owner as EmailUpdatePresenter
                val status = o as String
                (presenter as EmailUpdatePresenterImpl).showStatus(status)
                return
            }
            8 -> MainPelnenexActivity.onDialogClick(owner as MainPelnenexActivity, o as Dialog, view)
            // Kind 9 carries the binding as owner and the fragment as payload. The transfer kinds
            // differ: 19 and 22 follow that order, while 20 and 21 carry the fragment as owner and
            // the binding as payload.
            9 -> AccountAllocationDetailsFragment.onAllocationClick(owner as ScrollFormBinding, o as AccountAllocationDetailsFragment, view)
            10 -> AllocationCardViewHolder.onCardClick(owner as AllocationCardListener, o as AllocationCardItem, view)
            11 -> TransactionDetailFragment.onDetailClick(owner as TransactionDetailFragment, o as TransactionDetailUIModel, view)
            13 -> {
                // Kind 13 opens a two-button confirmation dialog for a bulk categorisation on a
                // BrabeRenActivity.
                val owner = owner as BrabeRenActivity
                val snackUi = o as SnackyInfo
                val title = owner.getString(R.string.categorization_confirmation_popup_title)
                // snackUi.count both picks the plural form and fills the first format argument,
                // and categoryName fills the second. For example, a count of 1 selects the
                // singular form in English. Because of the safe call, the message is null when
                // resources is null.
                val message = owner.resources?.getQuantityString(
                    R.plurals.categorization_confirmation_popup_subtitle,
                    snackUi.count,
                    snackUi.count,
                    snackUi.categoryName
                )
                // The anonymous ArrayList subclass fills itself in its init block. Insertion order
                // is the button order: cancel first, built with SimilarTransactionsActions(owner,
                // 1), then confirm, built with SimilarTransactionsActions(owner, 2).
                val buttons = object : ArrayList<DialogButton>() {
                    init {
                        add(
                            DialogButton(
                                BaseEncoder.getString(R.string.cancel),
                                null,
                                SimilarTransactionsActions(owner, 1)
                            )
                        )
                        add(
                            DialogButton(
                                owner.getString(R.string.categorization_option_popup_confirm_message),
                                null,
                                SimilarTransactionsActions(owner, 2)
                            )
                        )
                    }
                }
                // The dialog receives the title, the possibly null message and the two buttons, in
                // that order.
                DialogHelper.showDialog(owner, title, message, buttons)
                return
            }
            14 -> {
                // The payload is the AuthStatus of a finished sign-in.
                val owner = owner as SignInFragment
                val property = o as AuthStatus
                with(owner) {
                    // The password field is cleared whatever the status. The !! throws if the
                    // fragment's binding is already null.
                    binding!!.password.setText(null)
                    // Only AuthStatus.Blocked leads to the blocked-account handling, and every
                    // other status stops after the field is cleared.
                    if (property == AuthStatus.Blocked) {
                        onAccountBlocked()
                    }
                }
                return
            }
            15 -> {
                val owner = owner as SignupEmailFragment
                // The payload is the suggested email string that the user tapped.
                val property = o as String
                with(owner) {
                    // The text is set before the availability check, so the check reads the chosen
                    // suggestion.
                    binding!!.input.setText(property)
                    checkEmailAvailability()
                }
                return
            }
            16 -> {
                val owner = owner as SignupEmailFragment
                with(owner) {
                    // Kind 16 only clears the email input and starts no availability check.
                    binding!!.input.setText(null)
                    AuthStatus.IdentifierAlreadyInUse
                }
                return
            }
            17 -> {
                // Kind 17 tracks a tap on a tag in the alerts list, records where the premium
                // screen was opened from, then opens InAppActivity.
                val owner = owner as AlertsAdapter
                val tag = o as TagItem
                // The properties are built in a HashMap and then copied into a StrictStringMap
                // with putAll. The map holds two entries: Origin is always the
                // notifications-centre value, and Name depends on the tag.
                val map = HashMap<String, String>()
                val context = owner.context
                val origin = context.getString(R.string.property_value_notifications_center)
                // This when is used as an expression, so it must cover every TagType, and a new
                // TagType value would stop it compiling. For example, a Groups tag yields
                // property_value_groups.
                val nameRes = when (tag.type) {
                    TagType.CustomCategories -> R.string.property_value_custom_categories
                    TagType.Groups -> R.string.property_value_groups
                    TagType.Pgc -> R.string.property_value_pgc
                    TagType.Forecast -> R.string.property_value_forecast
                    TagType.Search -> R.string.property_value_search
                    TagType.Undefined -> R.string.property_value_undefined
                }
                val name = context.getString(nameRes)
                map[TrackingKeys.keyOf(PropertyKeys.Origin)] = origin
                map[TrackingKeys.keyOf(PropertyKeys.Name)] = name
                val properties = StrictStringMap()
                properties.putAll(map)
                (owner.tracker as TrackerManager).trackWithProperties(R.array.SubmitPremiumBanners, properties)
                (owner.presenter as AlertPresenter)
                    .saveTrackingOrigin
                    .write(TrackingEvent.VIEW_PREMIUM, EventCategory.NOTIFICATIONS)
                // The premium screen is started only after the tracking call and the saved origin.
                context.startActivity(Intent(context, InAppActivity::class.java))
                return
            }
            18 -> {
                // Kind 18 picks one of three outcomes from the alert: connection settings, opening
                // the connection through the presenter, or transaction navigation.
                val owner = owner as AlertsAdapter
                val alert = o as AlertItem
                Timber.d("On AlertAdapter Clicked ! : ")
                val context = owner.context
                // Only a connectionId above 0 counts as a connection alert, so 0 and negative ids
                // go on to the transaction path.
                if (alert.connectionId > 0L) {
                    if (alert.needsConnectionSettings()) {
                        val intent = Intent(context, ConnectionSettingsActivity::class.java)
                        val bundle = Bundle()
                        // The id travels as a string, so 42L becomes "42" under the key
                        // extraConnectionId.
                        bundle.putString("extraConnectionId", alert.connectionId.toString())
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        (owner.presenter as AlertPresenter).openConnection(alert.connectionId, owner.host)
                    }
                } else {
                    // The alert's searchParams is copied into a local so that the null checks hold
                    // for the reads below. When either the params or their transactionId is null,
                    // the click does nothing.
                    val searchParams = alert.searchParams
                    if (searchParams != null && searchParams.transactionId != null) {
                        val intent: Intent
                        // A LowBalance alert opens the transaction list with the whole search
                        // params. Any other type opens the detail screen with only the transaction
                        // id.
                        if (alert.type == AlertType.LowBalance) {
                            intent = Intent(context, TransactionsListActivity::class.java)
                            intent.putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", searchParams)
                        } else {
                            intent = Intent(context, TransactionDetailActivity::class.java)
                            intent.putExtra("PARAM_SINGLE_TRANSACTION_ID", searchParams.transactionId)
                        }
                        // The "from" extra carries a string resource id as an Int, not the text
                        // itself.
                        intent.putExtra("from", R.string.property_value_notifications_screen)
                        context.startActivity(intent)
                    }
                }
                return
            }
            19 -> run {
                // Kinds 19 to 22 forward to the transfer fragments' static handlers. Each uses its
                // own owner and payload order, as the casts show.
                val owner = owner as TransferAddBeneficiariesBinding
                val item = o as TransferAddBeneficiariesFragment
                TransferAddBeneficiariesFragment.onAddBeneficiaryClick(owner, item, view)
                return
            }
            20 -> run {
                val owner = owner as TransferAmountFragment
                val item = o as TransferAmountBinding
                TransferAmountFragment.onAmountClick(owner, item, view)
                return
            }
            21 -> run {
                val owner = owner as TransferDestinationAccountsFragment
                val item = o as TransferDestinationAccountsBinding
                TransferDestinationAccountsFragment.onDestinationClick(owner, item, view)
                return
            }
            22 -> run {
                val owner = owner as TransferSummaryBinding
                val item = o as TransferSummaryFragment
                TransferSummaryFragment.onSummaryClick(owner, item, view)
                return
            }
            23 -> run {
                val owner = owner as AlvoLixItemHolder
                val item = o as PersonalizedViewItem
                // The click does nothing for an item that is already active, or when the
                // AlvoLix feature is off.
                if (!item.isActive) {
                    // The presenter, its feature checker and its view are cast to concrete
                    // classes, so other implementations throw here.
                    val presenter = owner.presenter as AlvoLixPresenter
                    val featureChecker = presenter.featureChecker
                    if ((featureChecker as FeatureManager).isFeatureEnabled(Feature.AlvoLix)) {
                        val items = presenter.items
                        // The switch flips items[0], not the clicked item, and an empty list
                        // throws IndexOutOfBoundsException here. The flip comes before the save so
                        // that preferences store the new value.
                        items[0].isActive = !items[0].isActive
                        // Every item is redrawn after the save, not just the one that changed.
                        presenter.preferences.setAlvoLixEnabled(items[0].isActive)
                        (presenter.view as ListPanelAlvoLixView).adapter.notifyDataSetChanged()
                    }
                }
                return
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = owner as (Boolean) -> Unit
                val button: CompoundButton = o as SwitchCompat
                // The callback gets the switch's checked state as read at the moment of the click.
                callback.invoke(button.isChecked)
                return
            }
            25 -> {
                val owner = owner as AccountDetailFragment
                val list = o as List<*>
                val tracker = owner.tracker
                (tracker as TrackerManager).track(R.array.SettingsDeleteBankAccountValidationButtonPressed)
                // The delete button is disabled before either deletion starts.
                owner.deleteButtonEnabled = false
                // Exactly one account goes through deleteAccount. Any other size, including an
                // empty list, goes through deleteAccounts.
                if (list.size == 1) {
                    AccountDetailFragment.deleteAccount(owner)
                } else {
                    AccountDetailFragment.deleteAccounts(owner)
                }
                return
            }
            26 -> {
                val owner = owner as ForecastListAdapter
                val item = o as UpcomingOccurrenceItem
                // The adapter's config decides what subscribers receive: the occurrence itself, or
                // only the upcoming transaction it belongs to. Each holder type reaches only the
                // subscribers of that type on the default EventBus.
                if (owner.config.showOccurrences) {
                    EventBus.getDefault().post(UpcomingOccurrenceHolder(item.occurrence))
                } else {
                    EventBus.getDefault().post(UpcomingTransactionHolder(item.occurrence.upcomingTransaction))
                }
                return
            }

            else -> {
                // Any kind without its own branch lands here and needs a Context owner and a
                // SelectorView payload. Otherwise the casts throw.
                val context = owner as Context
                val selectorView = o as SelectorView
                // The bottom sheet is shown only when the context is a FragmentActivity; any other context
                // ignores the click.
                if (context is FragmentActivity) {
                    // The sheet is shown under the tag "ModalBottomSheet" in the activity's
                    // support fragment manager.
                    selectorView.bottomSheet.show(context.supportFragmentManager, "ModalBottomSheet")
                }
                return
            }
        }
    }
}
