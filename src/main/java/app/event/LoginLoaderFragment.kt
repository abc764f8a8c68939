/*
 * Shows the loading screen of a login process and drives its sync. On view creation it sets up the
 * header and close button, resets the local event subject, subscribes to the sync manager's
 * events, and then starts either AIS result handling or an add-bank sync. Sync events reach
 * SyncViewModel through SyncEventHandler, which queues them while onPause has set isPaused;
 * onResume replays that queue and, until the view model is loaded, subscribes to bank connection
 * states again. showStatus swaps the loader for an error state. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.event

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.accounts.detail3.SwitchFunction1
import app.dorsavik.SessionReader
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as ViewStateAnimation
import app.backpress.BackPressListener
import app.backpress.LoginProcessNavigator
import app.bank.nav.FragmentStepActions
import app.bank.nav.LoadingKey
import app.bank.nav.LoginProcessViewModel
import app.binding.DetailCardBinding
import app.callbacks.SwitchRunnable
import app.dialog.ResourceProvider
import app.fragment.KeyedFragment
import app.text.CommonUtils
import app.sync.ParamsBase
import app.sync.SyncManager
import tracking.Tracker2
import app.injection.InjectingViewModelFactory
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.sync.LoginProcessSyncKey
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.Slide
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import kotlinx.coroutines.launch
import schedulers.SchedulerProvider
import views.setClickAction

class LoginLoaderFragment : KeyedFragment(), LoadingKey, BackPressListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onAttach from the host context, so it must not be read before attachment.
     */
    lateinit var fragmentStepActions: FragmentStepActions
    var binding: DetailCardBinding? = null
    /**
     * The no-argument constructor posts to the looper of the thread that constructs the fragment;
     * pendingRunnable is removed from it on pause and when the second step starts.
     */
    val handler = Handler()
    var loaderDrawable: AnimatedVectorDrawableCompat? = null
    lateinit var res: ResourceProvider
    var pendingRunnable: SwitchRunnable? = null
    var sessionReader: SessionReader? = null
    var tracker: Tracker2? = null

    lateinit var viewModel: SyncViewModel
    var activityViewModel: LoginProcessViewModel? = null

    fun showStatus(status: String?, error: String?) {
        // The loader animation is stopped before the error views take its place.
        loaderDrawable?.stop()
        val binding = binding!!
        val sceneRoot = binding.container
        val transitionSet = TransitionSet()
            .addTransition(ChangeText().setChangeBehavior(3))
        val transition: Transition = Slide()
        transition.setDuration(300L)
        transition.addTarget(R.id.bBack)
        transition.setInterpolator(ViewStateAnimation())

        transitionSet.addTransition(transition)
        // Must run before the view changes below, because the transition captures the start state
        // at this call and animates to the state set afterwards.
        TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)

        binding.rightIcon.visibility = View.INVISIBLE
        binding.thirdText.text = status
        binding.fourthText.text = error
        binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(res.context, R.drawable.bg_circle_sync_error))
        binding.thirdText.setTextColor(ContextCompat.getColor(res.context, R.color.primaryNegative))

        // If there is no key, loginType is null, the comparison is true and the back button is
        // shown.
        val key = getKey<LoginProcessSyncKey>()
        // The back button is not offered during an AISP authentication
        if (key?.loginType != "intent_aisp_authentication_loginprocess_type") {
            binding.bBack.visibility = View.VISIBLE
            binding.bBack.setClickAction(LoginLoaderAction(this, 2))
        }
        // The close button's visibility is recomputed on every status change, not only when the
        // view is created.
        updateCloseButton()
    }

    /** The first step is over (GoToSecondStep): its loader animation and pending step stop before the second step slides in. */
    fun startSecondStepTransitions() {
        loaderDrawable?.stop()
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun updateCloseButton() {
        val key = getKey<LoginProcessSyncKey>()
        val type = key?.loginType
        // String?.equals on a null type returns false for both calls, so a missing key hides and
        // disables the close button.
        val showClose = type.equals("intent_add_bank_second_loginprocess_type") or type.equals("intent_aisp_authentication_loginprocess_type")

        with(binding!!.closeButton) {
            this.visibility = if(showClose) View.VISIBLE else View.GONE
            this.isEnabled = showClose
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentStepActions.
        fragmentStepActions = context as FragmentStepActions
    }

    override fun onBackPressed() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loginprocess_loader_fragment, container, false)
        binding = DetailCardBinding.bind(view)
        // The binding stays nullable so onDestroyView can drop the view references; every later
        // binding!! assumes the view still exists.
        return binding!!.root
    }

    override fun onDestroyView() {
        // View models of this fragment do not outlive its view
        viewModelStore.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        loaderDrawable?.stop()
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
        // From here on, SyncEventHandler stores sync events in pendingEvents instead of processing
        // them.
        viewModel.isPaused = true
        // This uses the same uuid that onResume subscribes with, so each pause undoes one resume
        // subscription.
        viewModel.unsubscribeBankConnectionState.unsubscribe(viewModel.uuid)
        super.onPause()
    }

    override fun onResume() {
        // Cleared first so that events replayed below, and any that arrive meanwhile, are
        // processed rather than queued.
        viewModel.isPaused = false
        if(!viewModel.isLoaded) {
            viewModel.dispatchAction(NoEvent.EMPTY)
            viewModel.subscribeBankConnectionState.subscribe(viewModel.uuid, SyncEventHandler(viewModel, 0))
        }

        // Events received while paused are handled now
        val array = viewModel.pendingEvents as ArrayList<ParamsBase>

        for(event in array) {
            viewModel.processEvent(event)
        }
        // The queue is emptied after the replay so no event is handled twice on the next resume.
        array.clear()
        super.onResume()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (CommonUtils.isEqualKey(
                "StealthMode", key
            ) || CommonUtils.isEqualKey("RoundedAmounts", key)
            || CommonUtils.isEqualKey("viewFilter", key)
        ) {
            // Each of these three preferences changes how rows are drawn, so the whole list is
            // redrawn.
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is stored in the fragment's own store, which onDestroyView clears; that
        // also cancels its viewModelScope.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory()).get(SyncViewModel::class.java)
        // Stored in the activity's store, so it is shared with the other login process screens; it
        // is null if the fragment has no activity.
        activityViewModel = activity?.let { ViewModelProvider(it).get(LoginProcessViewModel::class.java) }

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed, even
        // though the view model's data lives on.
        viewModel.stepLiveData.observe(viewLifecycleOwner, Observer(LoginLoaderAction(this, 0)))

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer(LoginLoaderAction(this, 1)))

        val key = getKey<LoginProcessSyncKey>()
        if(key?.loginType == "intent_add_bank_second_loginprocess_type"
            || key?.loginType == "intent_aisp_authentication_loginprocess_type") {
            binding!!.closeButton.setClickAction(LoginLoaderAction(this, 3))
        } else {
            with(binding!!.closeButton) {
                visibility = View.GONE
                isEnabled = false
            }
        }

        with(fragmentStepActions) {
            hideActionBar()
            setHeaderBackButtonVisibility(false)
            setSecureHeaderVisibility(true)
            val loginProcessNavigator = navigator as LoginProcessNavigator
            loginProcessNavigator.pendingKey = this@LoginLoaderFragment
        }

        val syncKey = getKey<LoginProcessSyncKey>()
        val userCredentialsParams = activityViewModel?.buildParams()
        val connectionString = syncKey?.intentExtra
        // Setting state to 1 reopens the gate in SyncEventHandler: only a state below 2 lets the
        // first NewAddedBankConnection set it to 2 and dispatch GoToSecondStep.
        viewModel.state = 1
        // Restart the local sync event stream
        viewModel.syncRepository.local.let {
            // The old subject is completed so its subscribers finish before a fresh subject
            // replaces it for this view.
            it.subject.onComplete()
            it.subject = io.reactivex.subjects.PublishSubject.create()
        }

        // Disposed with the view model; events pass through SyncEventHandler so they respect the
        // paused state. Subscribed here, on the main thread, before the sync below starts: a subject
        // subscribed on an IO thread could miss the sync's first event (a refused connection's error).
        val dispose = (viewModel.syncFlowInterface as SyncManager).events
            .map { it as ParamsBase }
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(SyncEventHandler(viewModel, 1)) { SwitchFunction1(5).invoke(it) }

        dispose?.let {
            viewModel.disposables.add(dispose)
        }

        if(connectionString != null) {
            // A connection string from the key means an AIS result is handled; the coroutine is
            // cancelled with viewModelScope when the view model is cleared.
            viewModel.viewModelScope.launch { AisResultHandler(connectionString, viewModel).handle() }
        } else {
            // Otherwise a new bank sync starts with the activity's credentials, which are null if
            // there was no activity.
            viewModel.startAddBankSync.syncConnection(userCredentialsParams, null)
        }
    }
}
