/*
 * Routes clicks from many screens through one View.OnClickListener: type picks a branch, and that
 * branch casts activity (an activity, fragment, view holder or view) to the single class it
 * expects and calls into it. Most branches take their payload from the clicked view's tag, such as
 * a DatesRange, an id string or a color. type and activity must be paired at construction, because
 * a mismatched cast throws ClassCastException, and any code without its own branch, such as 11, 12
 * or 16, is handled as a MessagingActivity click.
 */
package app.daterange2

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder
import android.util.Patterns
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity
import com.pelnenex.data.shared.client.PelnenexColor
import app.accountselect.AccountRowHolder
import app.color.ColorViewHolder
import app.viewselect.ViewSelectHolder
import app.snackbar.CustomSnackbar
import app.snackbar.SnackbarType
import app.tracking3.TrackerManager
import app.tracking.data.BaseEncoder
import app.callbacks3.ForecastUnsynchronizedFragment
import app.helpers2.IntentUtils
import app.ui.input.InputFieldView
import app.cytavo.AccountRowViewHolder
import app.settings.accounts.SettingsAccountsFragment
import app.personalized.CytaVoHolder
import app.invite.InviteContact
import app.model2.ViewDeleteEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import app.transactions3.DatesRange
import zendesk.classic.messaging.MessagingActivity

class ViewClickHandler(val activity: Any, val type: Int)
    : View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 -> {
                // Type 0 is a preset date row; its tag holds the DatesRange, and a null tag is
                // ignored by selectDate.
                val callbacks = (activity as DateRangeViewHolder).adapter.callbacks
                val date = v.tag as DatesRange?
                (callbacks as DatePickerPresenter).selectDate(date,true)
            }
            // The row's tag is the id of the view the user picks for the account.
            1 -> (activity as CytaVoHolder).adapter.presenter.saveViewId(v.tag as String)
            2 -> {
                val fragment = activity as SettingsAccountsFragment
                val accountId = v.tag as String
                val bundle = Bundle()
                bundle.putString("editAccountId", accountId)
                // Opens account settings for the account id from the row's tag, passed as
                // editAccountId with request code 213.
                IntentUtils.launchFragmentActivity(fragment, AccountSettingsActivity::class.java, 213, bundle)
            }
            3 -> ListAlvoLixFragment.refreshData(activity as ListAlvoLixFragment)
            // The tag may be null and is passed on as it is.
            4 -> (activity as AccountRowViewHolder).adapter.owner.onItemClicked(v.tag as String?)
            5 -> {
                // Type 5 flips the checkbox itself, reads the new state back and reports the
                // account id held in the checkbox wrapper's tag, not the clicked view's tag.
                val holder = activity as AccountRowHolder
                val right = holder.checkBox
                right.setChecked(!right.binding.checkBox.isChecked)
                val checked = right.binding.checkBox.isChecked
                val adapter = holder.adapter
                if (checked) {
                    adapter.presenter.onAccountChecked(right.tag as String?)
                } else {
                    adapter.presenter.onAccountUnchecked(right.tag as String?)
                }
            }
            6 -> (activity as ColorViewHolder).adapter.presenter.onColorSelected(v.tag as PelnenexColor?)
            7 -> {
                val presenter = (activity as ViewSelectHolder).adapter.presenter
                val tag = v.tag as String?
                // The view being deleted (its id is the presenter's accountId) hands its accounts
                // to the view the user picked; once the server has done it the views are loaded
                // again and the screens that wait for the deletion hear of it.
                presenter.viewModel.repository.deleteView(presenter.accountId, tag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of observeOn; on error only a log entry
                        // is written, so views are not reloaded and no ViewDeleteEvent is posted.
                        presenter.viewModel.loadAlvoLix(false)
                        EventBus.getDefault().post(ViewDeleteEvent())
                    }, { AppLogger.logException(it, "deleteView $tag") })
            }
            8 -> (activity as UpdateCredentialActivity).onBackPressed()
            9 -> {
                val inviteActivity = activity as InviteActivity
                var snackbar: BaseTransientBottomBar<*>? = null
                // The raw input is checked before trimming, while the trimmed address is what is
                // looked up and sent; an invalid address shows a long error snackbar and keeps the
                // text.
                if (Patterns.EMAIL_ADDRESS.matcher(inviteActivity.emailInput.text.toString()).matches()) {
                    val email = inviteActivity.emailInput.text.toString().trim { it <= ' ' }

                    // an empty list or an unknown address is sent as a new invitation
                    val contacts = inviteActivity.emailHelper?.contacts.orEmpty().filterIsInstance<InviteContact>()
                    val contact = if (contacts.size > 0)
                        contacts.firstOrNull { it.email == email }
                    else
                        null
                    // A known contact already invited gets an error and nothing is sent; a known
                    // one not yet invited is marked, sent and the contact list is refreshed.
                    if(contact != null){
                        if(contact.invited)
                        {
                            snackbar = CustomSnackbar.show(inviteActivity,inviteActivity.getString(R.string.already_email_sent),SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_SHORT)
                            inviteActivity.emailInput.setText("")
                        }else{
                            // Marking the contact first means a second tap on the same address
                            // takes the already-sent branch.
                            contact.invited = true
                            inviteActivity.sendInvite(email)
                            snackbar = CustomSnackbar.show(inviteActivity,inviteActivity.getString(R.string.email_sent) + email,SnackbarType.SUCCESS, BaseTransientBottomBar.LENGTH_SHORT)
                            inviteActivity.emailInput.setText("")
                            inviteActivity.emailHelper?.notifyDataSetChanged()
                            ((inviteActivity.getRootPresenter() as ObjectHolder).tracker as TrackerManager).trackEvent(R.array.SharingInviteEmailButtonPressed)
                        }
                    }else {
                        // A new address is sent and the send button is tinted with primarySystem
                        // and disabled, which the known-contact branch does not do.
                        inviteActivity.sendInvite(email)
                        snackbar = CustomSnackbar.show(inviteActivity,inviteActivity.getString(R.string.email_sent) + email,SnackbarType.SUCCESS, BaseTransientBottomBar.LENGTH_SHORT)
                        inviteActivity.emailInput.setText("")
                        inviteActivity.sendButton.clearColorFilter()
                        inviteActivity.sendButton.setColorFilter(BaseEncoder.getColorCompat(R.color.primarySystem))
                        inviteActivity.sendButton.isEnabled = false
                        ((inviteActivity.getRootPresenter() as ObjectHolder).tracker as TrackerManager).trackEvent(R.array.SharingInviteEmailButtonPressed)
                    }
                }else{
                    snackbar = CustomSnackbar.show(inviteActivity,inviteActivity.getString(R.string.settings_change_email_error_email_invalid),SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG)
                }
                // Shows the snackbar built by whichever branch ran; every branch sets one.
                snackbar?.show()
            }
            10 -> {(activity as TermsActivity).refuse()}
            // no action on click
            13 -> activity as ForecastUnsynchronizedFragment
            14 -> (activity as WebViewActivity).finish()
            15 -> (activity as RedirectWebViewActivity).finish()
            // Nothing happens when the view has no onTap handler.
            17 -> (activity as InputFieldView).onTap?.invoke()
            else -> MessagingActivity.onViewClicked(activity as MessagingActivity, v)
        }
    }
}
