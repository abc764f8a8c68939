/*
 * Shows a sync loader while it sends the credentials the user entered to the v2 API. The inputs
 * are the node and selected channels held in the activity-scoped LoginProcessViewModel. The RxJava
 * request runs on the io scheduler, and its success and error are delivered on the main thread to
 * ConnectResponseHandler codes 0 and 1. The close button uses code 2. The subscription's disposer
 * is kept so that onDestroyView can cancel it. `finishWithResult` ends the host activity with code
 * 200 or 400, and the sync params go back as an extra.
 */
package app.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.backpress.LoginProcessNavigator
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoginProcessViewModel
import bankid.UserInputCredential
import app.binding.TextImageBinding
import app.fragment.KeyedFragment
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.tracking.data.BaseEncoder
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v2.ApiInterface
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialBody
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialsBody
import logging.AppLogger
import schedulers.SchedulerProvider
import app.text.CommonUtils
import views.setClickAction
import androidx.viewbinding.ViewBindings

class UpdateCredentialFragment : KeyedFragment() {

    /**
     * Obtained in onViewCreated only when the fragment has an activity; `finishWithResult` reads
     * it.
     */
    lateinit var activityViewModel: LoginProcessViewModel
    lateinit var fragmentStepActions: FragmentStepActions
    /**
     * Set in onCreateView and cleared in onDestroyView; the `!!` reads in onViewCreated depend on
     * that order.
     */
    var binding: TextImageBinding? = null
    var loaderAnimation: AnimatedVectorDrawableCompat? = null
    lateinit var scheduler: SchedulerProvider
    /** The v2 API the new credentials are sent to (set by the DI). */
    lateinit var api: ApiInterface
    /**
     * Null until a request is subscribed, and reset to null once it has been disposed.
     */
    private var disposeUpdate: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentStepActions, otherwise attaching throws;
        // onViewCreated later uses it for the header and the navigator.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loginprocess_updatecredential_fragment, container, false)
        val root = view as ConstraintLayout
        // `missingId` always holds the ID being checked, so the exception names the first view
        // that is absent. If ivLoader is missing, for example, the message carries ivLoader's
        // resource name.
        var missingId = R.id.closeButton
        val closeButton = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (closeButton != null) {
            missingId = R.id.ivBadge
            val ivBadge = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (ivBadge != null) {
                missingId = R.id.ivLoader
                val ivLoader = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (ivLoader != null) {
                    missingId = R.id.llMainText
                    // llMainText and rlLoader are only checked for presence and are not kept in
                    // the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                        missingId = R.id.rlLoader
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, missingId) != null) {
                            missingId = R.id.tvCaption
                            val tvCaption = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvCaption != null) {
                                binding = TextImageBinding(root, closeButton, ivBadge, ivLoader, tvCaption)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The request is disposed first, so a late response cannot reach the handlers after the
        // view is torn down.
        disposeUpdate?.invoke()
        disposeUpdate = null
        // This clears only the fragment's own store; `activityViewModel` comes from the activity's
        // provider and is not affected.
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.imageOne.setImageDrawable(BaseEncoder.getDrawableCompat(R.drawable.bg_circle_sync))
        binding!!.textView.setTextColor(CommonUtils.getColorCompat(R.color.primaryPositive))
        binding!!.textView.text = getString(R.string.loginprocess_loader_caption)
        // With no context the animation stays null, so the image gets no drawable and `start()` is
        // skipped.
        loaderAnimation = context?.let { context ->
            AnimatedVectorDrawableCompat.create(context, R.drawable.loginprocess_progressbar_anim_vector)
        }

        binding!!.imageTwo.visibility = View.VISIBLE
        binding!!.imageTwo.setImageDrawable(loaderAnimation)
        loaderAnimation?.start()

        activity?.let { activity ->
            // The activity's own provider, so the fragment gets the instance the activity holds.
            activityViewModel = ViewModelProvider(activity)[LoginProcessViewModel::class.java]

            val node = activityViewModel.nodeModel
            val channelList = activityViewModel.selectedChannels

            // Both the node and the channel list are required; if either is null, an error
            // snackbar is shown and the activity finishes with a failure.
            if (channelList != null && node != null) {

                // Create args
                val countDown = java.util.ArrayList<UpdateCredentialBody>()
                // Only UserInputCredential channels are sent, each as its id and entered value; if
                // none match, the request still goes out with an empty list.
                val list = channelList.filterIsInstance<UserInputCredential>().map { channel ->
                    UpdateCredentialBody(
                        channel.id,
                        channel.credentialEntered
                    )
                }

                countDown.addAll(list)

                // A null connection id becomes an empty string, which is used both as the path
                // argument and inside the body.
                val accountGroupId = node.connectionId ?: ""
                val accountGroupKey = node.key

                val key: String = node.channelDefinitionId ?: ""

                // Create Call
                val call = api.updateCredentialsRx(
                    accountGroupId,
                    key,
                    UpdateCredentialsBody(accountGroupId, accountGroupKey?.id ?: "", countDown)
                )
                // Handler code 0 receives the success value and code 1 receives the throwable.
                val disposable = call.subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThread()).subscribe(
                    { ConnectResponseHandler(this, 0).invoke(it) },
                    { ConnectResponseHandler(this, 1).invoke(it) }
                )
                disposeUpdate = { disposable.dispose() }
            } else {
                showUpdateError()
            }
        } ?: run {
            // Reached only when the fragment has no activity.
            AppLogger.e("UpdateCredential errorActivityNull")
            finishWithResult(false)
        }

        // The header is hidden on every path, including after a failure has already finished the
        // activity.
        fragmentStepActions.setHeaderVisibility(false)

        binding!!.closeButton.setClickAction(ConnectResponseHandler(this,2))
    }

    fun finishWithResult(isSuccess: Boolean) {
        val resultIntent = Intent().putExtra(
            "UpdateCredentialSyncParamsExtra",
            activityViewModel.buildParams()
        )
        // The navigator must be a LoginProcessNavigator; if the weak reference is cleared or has
        // no activity, no result is set and nothing finishes.
        val activityHost = (fragmentStepActions.navigator as LoginProcessNavigator).activityWeakReference.get()
        activityHost?.activity?.let {
            // The result code is 200 for success and 400 otherwise, and the sync params extra is
            // attached either way.
            it.setResult(
                if (isSuccess) 200
                else 400,
                resultIntent
            )
            it.finish()
        }
    }

    fun showUpdateError() {
        activity?.let {
            SnackbarUtils.showWithDefaults(
                it,
                getString(R.string.settings_account_credentials_update_error),
                SnackbarType.ERROR,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
        // The activity finishes even when no snackbar could be shown because the activity is null.
        finishWithResult(false)
    }
}
