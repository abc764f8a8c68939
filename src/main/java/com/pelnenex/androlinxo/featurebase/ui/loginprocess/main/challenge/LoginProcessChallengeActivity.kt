/*
 * Shows a login challenge screen whose content comes from the extras of the launching intent.
 * onCreate first fills a ChallengeViewModel with the connection id, request id, credentials and
 * extra values, and registers observers. It then inflates the layout, checks that every required
 * child view exists, and wraps them in a ChallengeDetailsBinding. It hides every optional widget
 * and shows again only the ones that the credentials ask for. A timeout tick is posted on the
 * shared handler; onResume posts it again and onPause removes it, so at most one tick is pending.
 */
package com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.binding.ChallengeDetailsBinding
import app.binding.MessageTitleBinding
import challenge.ChallengeHandler
import challenge.ChallengeViewModel
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.accounts.customview.ChallengeConnectionDetailsView
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import compat.ColorResolver
import app.tracking.data.BaseEncoder.Companion.isOkCancel
import app.tracking.data.BaseEncoder.Companion.toInputType
import app.injection.InjectingViewModelFactory
import app.launch.AppUtils
import logging.AppLogger
import app.receiver.DispatchRunnable
import tracking.Tracker2
import app.transition.FunctionObserver
import app.ui.InjectingActivity
import views.setClickAction

class LoginProcessChallengeActivity: InjectingActivity(){
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * posted runnables run on the UI thread.
	 */
	val handler = Handler()
	/**
	 * The same runnable instance is posted, removed and posted again, so removeCallbacks can find
	 * it.
	 */
	private val timeoutRunnable = DispatchRunnable(this, 10)
    var tracker: Tracker2? = null

    /**
     * Assigned at the very start of onCreate, before any use, including onBackPressed.
     */
    lateinit var viewModel: ChallengeViewModel
    override fun onBackPressed() {
        // The challenge is declined before the activity finishes, so it is not left pending.
        viewModel.sendDeclined()
        super.onBackPressed()
    }

    /**
     * Assigned only when every required view is found; onResume reads it and depends on onCreate
     * having finished.
     */
    lateinit var binding: ChallengeDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model comes from this activity's ViewModelStore, so a recreated activity gets
        // the same instance, and the intent values are written over it again.
        val cls: Class<ChallengeViewModel> = ChallengeViewModel::class.java
        viewModel = ViewModelProvider(viewModelStore, InjectingViewModelFactory(), defaultViewModelCreationExtras).get(cls)
        // Both ids may be null when the extras are absent.
        viewModel.connectionId = intent.getStringExtra("BANK_CONNECTION_ID_EXTRA")
        viewModel.requestId = intent.getStringExtra("CHANNEL_DEFINITION_ID_EXTRA")
        if (viewModel.requestId.isNullOrEmpty()) {
            // Only logged: setup still goes on with the missing id.
            AppLogger.log("ChannelDefinitionId is null or empty. Challenge will not be processed successfully")
        }
        if (intent.getLongExtra("PAYMENT_REQUEST_ID_EXTRA", -1L) != -1L) {
            // the payment request id is not used on this screen
        }
        // A missing extra, or one that is not a List, gives an empty list, so the credential loop
        // below simply shows nothing.
        viewModel.credentials = (intent.getSerializableExtra("CHANNEL_DEFINITION_CREDENTIALS_EXTRA") as? List<ChannelDefinitionCredential>).orEmpty()
        viewModel.extras = intent.getStringArrayExtra("OPERATION_UPDATE_INFOS_VALUES_EXTRA") ?: emptyArray()
        val observer = viewModel.connectionDetails
        val viewAction =  ChallengeHandler(this, 0)
        // The connection details observer is registered before the layout exists. Data arrives
        // only after loadConnectionDetails is called at the end of onCreate.
        observer.observe(this, FunctionObserver(10, viewAction))
        window.statusBarColor = ColorResolver.getColor(this, android.R.color.transparent)
        window.decorView.systemUiVisibility = 8192
        super.onCreate(savedInstanceState)
        
        // The view is inflated without a parent and then becomes the content view whole.
        val view = layoutInflater.inflate(R.layout.loginprocess_challenge_activity, null, false)
        // id always holds the last ID looked up. If a lookup fails, the code falls out of the
        // nested checks with that ID still in id, and the exception at the end names it. For
        // example, a missing btOk leaves id == R.id.btOk.
        var id = R.id.btCancel
        val cancelButton = ViewBindings.findChildViewById<android.view.View>(view, id) as SmallButton?
        if (cancelButton != null) {
            id = R.id.btOk
            val okButton = ViewBindings.findChildViewById<android.view.View>(view, id) as SmallButton?
            if (okButton != null) {
                id = R.id.challengeConnectionDetailsView
                val challengeConnectionDetailsView = ViewBindings.findChildViewById<android.view.View>(view, id) as ChallengeConnectionDetailsView?
                if (challengeConnectionDetailsView != null) {
                    id = R.id.etId
                    val inputText = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatEditText?
                    if (inputText != null) {
                        id = R.id.header
                        val headerView = ViewBindings.findChildViewById<android.view.View>(view, id)
                        if (headerView != null) {
                            val messageTitleBinding = MessageTitleBinding.bind(headerView)
                            id = R.id.rlId
                            val inputLayout = ViewBindings.findChildViewById<android.view.View>(view, id) as RelativeLayout?
                            if (inputLayout != null) {
                                id = R.id.tvError
                                val errorText = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                if (errorText != null) {
                                    id = R.id.tvLabel
                                    val labelText = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                    if (labelText != null) {
                                        id = R.id.tvMask
                                        // tvMask is only checked for presence; it is not passed to
                                        // the binding.
                                        if (ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? != null) {
                                            id = R.id.tvTimeout
                                            val timeoutText = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                            if (timeoutText != null) {
                                                this.binding = ChallengeDetailsBinding(
                                                    view as RelativeLayout,
                                                    cancelButton,
                                                    okButton,
                                                    challengeConnectionDetailsView,
                                                    inputText,
                                                    messageTitleBinding,
                                                    inputLayout,
                                                    errorText,
                                                    labelText,
                                                    timeoutText
                                                )
                                                // Content is set before any widget is changed, so
                                                // the changes below apply to the views on screen.
                                                setContentView(binding.root)
                                                binding.messageBinding.titleText.setText(R.string.loginprocess_challenge_title)
                                                binding.btOk.setClickAction(ChallengeHandler(this, 1)
                                                )
                                                binding.btCancel.setClickAction(ChallengeHandler(this, 2)
                                                )
                                                // Every optional widget starts hidden, so only the
                                                // credential types decide what shows. With an empty
                                                // credential list, only the title and the connection
                                                // details view stay visible.
                                                binding.messageBinding.messageText.visibility = GONE
                                                binding.textOne.visibility = GONE
                                                binding.inputLayout.visibility = GONE
                                                binding.inputText.visibility = GONE
                                                binding.textThree.visibility = GONE
                                                binding.btOk.visibility = GONE
                                                binding.btCancel.visibility = GONE
                                                // Credentials are handled in list order. A later
                                                // credential of the same type writes over the text
                                                // of an earlier one.
                                                for (it in viewModel.credentials) {
                                                    when {
                                                        it.type == "TIMEOUT_MSG" -> {
                                                            binding.textThree.text = viewModel.formatLabel(it)
                                                            binding.textThree.visibility = VISIBLE
                                                            // The first tick is posted here only if a timeout
                                                            // value already exists. The first onResume then
                                                            // removes it and posts it again, so only one stays
                                                            // queued.
                                                            if (viewModel.timeoutLiveData.value != null) {
                                                                handler.postDelayed(timeoutRunnable, 1000)
                                                            }
                                                        }
                                                        it.type == "INFO_MSG" -> {
                                                             binding.messageBinding.messageText.text = viewModel.formatLabel(it)
                                                            binding.messageBinding.messageText.visibility = VISIBLE
                                                        }
                                                            it.type == "ERROR_MSG" -> {
                                                                binding.textOne.text = viewModel.formatLabel(it)
                                                                binding.textOne.visibility = VISIBLE
                                                            }
                                                                // The when branches are tried in order, so a
                                                                // credential that matches one of the message types
                                                                // above never reaches the OK/Cancel check.
                                                                it.isOkCancel() -> {
                                                                    // the label holds the OK text and, optionally, the cancel text separated by '|'
                                                                    val tmp = viewModel.formatLabel(it).split("|")
                                                                    // Splitting always gives at least one element, so
                                                                    // tmp[0] exists. For example, "Yes|No" sets OK to
                                                                    // "Yes" and Cancel to "No". "Yes" gives size 1, and
                                                                    // Cancel keeps its layout text. "A|B|C" gives size
                                                                    // 3, so Cancel is not set either.
                                                                    binding.btOk.text = tmp[0]
                                                                    if (tmp.size == 2) {
                                                                        binding.btCancel.text = tmp[1]
                                                                    }
                                                                    binding.btOk.visibility = VISIBLE
                                                                    binding.btCancel.visibility = VISIBLE
                                                                }
                                                                        it.type == "TEXT" || it.type == "NUMERIC_PWD" || it.type == "PWD" || it.type == "NUMERIC" || it.type == "DATE" -> {
                                                                            // The input type comes from the credential through
                                                                            // toInputType and AppUtils.toWindowFlags. It is set
                                                                            // before the cursor is placed.
                                                                            binding.inputText.inputType = AppUtils.toWindowFlags(it.toInputType())
                                                                            // Puts the cursor after any current text, or at 0
                                                                            // when the field is empty or its text is null.
                                                                            binding.inputText.setSelection(binding.inputText.text?.length ?: 0)
                                                                            // The same formatted label is used as both the hint
                                                                            // and the label text.
                                                                            binding.inputText.hint = viewModel.formatLabel(it)
                                                                            binding.textTwo.text = viewModel.formatLabel(it)
                                                                            binding.inputLayout.visibility = VISIBLE
                                                                            binding.inputText.visibility = VISIBLE
                                                                        }
                                                        else -> Unit
                                                    }

                                                }
                                                // Registered after the credential loop, so the
                                                // timeout text and its visibility are already set
                                                // when the first value arrives.
                                                viewModel.timeoutLiveData.observe(
                                                    this,
                                                    FunctionObserver(
                                                        10,
                                                        ChallengeHandler(this, 3)
                                                    )
                                                )

                                                // Details are loaded only when a connection id was
                                                // passed. Results come back through the
                                                // connectionDetails observer registered above.
                                                viewModel.connectionId?.let { viewModel.loadConnectionDetails(it) }

                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failed ID into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // The tick is posted again only when a timeout message is shown and a timeout value
        // exists. The earlier removeCallbacks stops a second copy from being queued next to one
        // posted in onCreate.
        if (binding.textThree.visibility == VISIBLE && viewModel.timeoutLiveData.value != null) {
            handler.removeCallbacks(timeoutRunnable)
            handler.postDelayed(timeoutRunnable, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // This stops a pending timeout tick while the screen is paused. onResume posts it
        // again when the timeout is shown.
        handler.removeCallbacks(timeoutRunnable)
    }


}
