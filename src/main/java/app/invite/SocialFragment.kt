/*
 * Runs a sharing and referral screen. In onViewCreated it wires view clicks and the sponsor text
 * field to ShareClickListener instances, gets a SponsorshipViewModel from an injecting factory,
 * and observes its LiveData through FunctionObserver wrappers. It also registers the view model on
 * EventBus and a local receiver for three profile and offer actions. onDestroyView undoes all
 * three registrations and clears the view model store. Opening the contact invite screen is gated
 * on the READ_CONTACTS permission, and a grant arriving in onRequestPermissionsResult leads back
 * into openInvites.
 */
package app.invite

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account4.FragmentInjector
import app.binding.SocialFragmentBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import compat.ColorResolver
import app.dialog.ResourceProvider
import app.injection.InjectingViewModelFactory
import app.launch.AppUtils
import app.receiver.ActionReceiver
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.social.model.SocialReferralModel
import app.sponsorship.SponsorshipViewModel
import tracking.Tracker2
import app.tracking.data.BaseEncoder
import app.transition.FunctionObserver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.text.CommonUtils
import com.google.android.material.snackbar.Snackbar
import views.setClickAction

class SocialFragment : MvpFragment<PresenterContract>() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! access outside that
     * window throws.
     */
    var binding: SocialFragmentBinding? = null

    @Inject
    lateinit var navigator: ResourceProvider

    @Inject
    lateinit var tracker: Tracker2

    var viewModel: SponsorshipViewModel? = null
    var listener: InviteMarker? = null
    /**
     * Obtained from the application instance when the fragment is constructed, so it is available
     * before attach.
     */
    val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(AppUtils.getAppInstance())
    /**
     * One receiver instance is shared by each view lifetime: it is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    val receiver: ActionReceiver = ActionReceiver(this, 9)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit tracker and navigator are set
        // before any later callback reads them.
        FragmentInjector.inject(this)
        // The cast leaves listener null when the host does not implement InviteMarker.
        listener = context as? InviteMarker
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = SocialFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        broadcastManager.unregisterReceiver(receiver)
        viewModel?.let {
            EventBus.getDefault().unregister(it)
        }
        // Clearing the store drops the current view model, so the next onViewCreated gets a fresh
        // instance from the provider instead of the one just unregistered from EventBus.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permissions and results are paired by index, and requestCode is not checked. The first
        // granted READ_CONTACTS entry reopens openInvites, which now finds the permission held; a
        // denial does nothing.
        var i = 0
        val count = permissions.size
        while (i < count) {
            val permission = permissions[i]
            if (permission == Manifest.permission.READ_CONTACTS && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                openInvites()
                break
            }
            ++i
        }
    }

    override fun onResume() {
        super.onResume()
        // The tracking event fires on every resume, including a return from InviteActivity.
        tracker.track(R.array.SharingScreenDisplayed)
        refreshSharingContent()
    }

    /**
     * Each step is skipped while viewModel is null. A null title or header becomes an empty
     * string, so observers of pendingDeal and dealStatus get a value on each resume.
     */
    fun refreshSharingContent() {
        viewModel?.let {
            it.pendingDeal.value = it.dynamicData.getSharingTitle() ?: ""
        }
        viewModel?.let {
            it.dealStatus.value = it.dynamicData.getSharingHeader() ?: ""
        }
        viewModel?.let {
            it.userProfileSource.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = activity
        fragmentActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Each event builds a new ShareClickListener from this fragment and an integer that
        // selects its handling.
        binding!!.rlShareMail.setClickAction { ShareClickListener(this, 5).invoke(it) }
        binding!!.rlReferrals.setClickAction { ShareClickListener(this, 6).invoke(it) }
        binding!!.btSponsor.setClickAction { ShareClickListener(this, 7).invoke(it) }
        // The listener receives the field's current text, or an empty string when the text is
        // null.
        binding!!.etSponsor.doAfterTextChanged { text -> ShareClickListener(this, 8).invoke(text?.toString().orEmpty()) }
        binding!!.rlFollowTwitter.setClickAction { ShareClickListener(this, 9).invoke(it) }
        binding!!.rlLikeFb.setClickAction { ShareClickListener(this, 10).invoke(it) }
        binding!!.rlShareSocialMedia.setClickAction { ShareClickListener(this, 11).invoke(it) }

        val factory = InjectingViewModelFactory()
        // The provider is scoped to this fragment's own store, which onDestroyView clears.
        val provider = ViewModelProvider(this, factory)
        val viewModel = provider.get(SponsorshipViewModel::class.java)
        this.viewModel = viewModel

        // Each observer is bound to viewLifecycleOwner and stops with the view. A LiveData
        // property that is null gets no observer.
        viewModel.sponsorshipCache?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 14)))
        viewModel.sponsorshipStatus?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 0)))
        viewModel.userProfileLiveData?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 1)))
        viewModel.sponsorshipItem?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 15)))
        viewModel.pendingDeal?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 4)))
        viewModel.dealStatus?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 3)))
        viewModel.dealState?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 2)))
        viewModel.sponsorHideBlock?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 13)))
        viewModel.eventMessage?.observe(viewLifecycleOwner, FunctionObserver(23, ShareClickListener(this, 12)))
        // Must stay paired with the unregister in onDestroyView, because each onViewCreated
        // registers the current view model once.
        EventBus.getDefault().register(viewModel)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_USER_PROFILE_UPDATED")
        intentFilter.addAction("ACTION_USER_PROPERTIES_UPDATED")
        intentFilter.addAction("ACTION_OFFERS_VALUES_UPDATED")
        broadcastManager.registerReceiver(receiver, intentFilter)
    }

    fun showReferralInfo(model: SocialReferralModel) {
        binding!!.llReferrals.visibility = View.VISIBLE
        binding!!.pbReferrals.visibility = View.GONE

        // The result is the string resource followed by the referral code in the premium colour,
        // and the code is also stored as the tag of rlReferrals.
        var builder = SpannableStringBuilder()
        builder.append(CommonUtils.getStringRes(R.string.share_referrals_mine))
        var code = SpannableString(model.code)
        code.setSpan(ForegroundColorSpan(CommonUtils.getColorCompat(R.color.primaryPremium)), 0, code.length, 0)
        builder.append(code)
        binding!!.tvReferrals.setText(builder, TextView.BufferType.SPANNABLE)
        binding!!.rlReferrals.tag = model.code
        binding!!.tvReferralsBonus.visibility = View.VISIBLE
        // numberOfPremiumMonths is substituted into the footer resource before the HTML is parsed.
        // For example, with 3 months the formatted markup contains 3 and is then rendered as
        // styled text.
        binding!!.tvReferralsBonus.text = Html.fromHtml(String.format(CommonUtils.getStringRes(R.string.share_pelnenex_footer), model.numberOfPremiumMonths), Html.FROM_HTML_MODE_LEGACY)
        binding!!.tvReferralsList.visibility = View.VISIBLE
    }

    /**
     * Builds top text, then the middle resource formatted with numberOfReferrals and coloured,
     * then last text. For example, 2 referrals yields top + coloured(formatted with 2) + last. It
     * then delegates to showReferralInfo, which reveals the list and hides the progress bar.
     */
    fun showReferralsSummary(model: SocialReferralModel, textResourceIdTop: Int, textResourceId: Int, textResourceIdLast: Int) {
        var builder = SpannableStringBuilder()
        builder.append(resources.getString(textResourceIdTop))
        var connectedToPelnenexText = resources.getString(textResourceId)
        connectedToPelnenexText = String.format(connectedToPelnenexText, model.numberOfReferrals)
        var spannableConnectedToPelnenexText = SpannableString(connectedToPelnenexText)
        spannableConnectedToPelnenexText.setSpan(ForegroundColorSpan(CommonUtils.getColorCompat(R.color.primaryPremium)), 0, spannableConnectedToPelnenexText.length, 0)
        builder.append(spannableConnectedToPelnenexText)
        builder.append(resources.getString(textResourceIdLast))
        binding!!.tvReferralsList.setText(builder, TextView.BufferType.SPANNABLE)
        showReferralInfo(model)
    }

    fun showSnackbar(textResourceId: Int) {
        val act = activity
        // Nothing is shown while detached. A null return from showWithDefaults also skips show.
        if (act != null) {
            val snackbar = SnackbarUtils.showWithDefaults(act, getString(textResourceId), SnackbarType.DEFAULT, Snackbar.LENGTH_LONG)

            snackbar?.show()
        }
    }

    fun openInvites() {
        val act = activity
        if (act != null) {
            // With the permission held, the invite activity starts and the method returns.
            // Otherwise the request uses code 1, and the answer arrives in
            // onRequestPermissionsResult.
            if (ColorResolver.checkSelfPermission(act, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(act, InviteActivity::class.java)
                startActivity(intent)
                return
            }
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
    }

    companion object {

        const val STATE_NONE = 0
    }
}
